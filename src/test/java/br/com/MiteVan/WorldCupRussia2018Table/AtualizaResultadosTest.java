/*
 * Tests the results update that GrupoActivity starts from its Atualizar button. Each test serves a
 * file from a local HttpServer, points Constantes.URL_RESULTADOS at it, presses Atualizar and then
 * Confirmar, and waits for the toast the task shows. The toast tells whether the scores were
 * applied, the cup has not begun, or the file could not be read. The group table rows show whether
 * scores reached the database.
 */
package br.com.MiteVan.WorldCupRussia2018Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.Constantes;

/** Job 13: the results file read from its address and applied to the table. */
public class AtualizaResultadosTest extends BaseTeste {

    /**
     * Started per test by serve and stopped in para; cancelarNaoLeNada never starts one, which is
     * why para checks for null.
     */
    private HttpServer servidor;

    @After
    public void para() {
        if (servidor != null) {
            servidor.stop(0);
        }
    }

    /** Presses Atualizar and Confirmar, and waits for the task's toast. */
    private GrupoActivity atualiza(byte[] arquivo) throws Exception {
        servidor = serve(arquivo);
        // XMLParser reads this static when it opens the results file, so it must be set before
        // Confirmar is pressed.
        Constantes.URL_RESULTADOS = endereco(servidor);
        GrupoActivity a = abre(GrupoActivity.class, null);
        a.onClickAtualizaJogos(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmar).performClick();
        // The file is read by a task, so espera idles the main looper until a toast appears,
        // failing after 200 tries of 50 ms, about ten seconds.
        espera(() -> ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    @Test
    public void arquivoDoStubsAtualizaATabela() throws Exception {
        GrupoActivity a = atualiza(Files.readAllBytes(Paths.get("stubs/resultados.xml")));

        assertEquals(a.getString(R.string.result_atualizado), ShadowToast.getTextOfLatestToast());
        assertEquals("Brasil", texto(linha(a, 0), R.id.row_grupo_time_nome));
        assertEquals("4", texto(linha(a, 0), R.id.row_grupo_time_pontos));
        assertEquals("2", texto(linha(a, 0), R.id.row_grupo_time_jogos));
        assertEquals("Camarões", texto(linha(a, 1), R.id.row_grupo_time_nome));
    }

    /** Leaving the screen while the file is read: the results still land and nothing breaks. */
    @Test
    public void sairDuranteALeituraAindaAplicaOArquivo() throws Exception {
        servidor = serve(Files.readAllBytes(Paths.get("stubs/resultados.xml")));
        Constantes.URL_RESULTADOS = endereco(servidor);
        ActivityController<GrupoActivity> tela = Robolectric.buildActivity(GrupoActivity.class).setup();
        tela.get().onClickAtualizaJogos(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmar).performClick();
        // The screen is paused, stopped and destroyed right after Confirmar, while the served file
        // may still be in flight.
        tela.pause().stop().destroy();

        espera(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(tela.get().getString(R.string.result_atualizado), ShadowToast.getTextOfLatestToast());
        // A new GrupoActivity reads the table back from the database, so this shows the scores
        // were saved even though the first screen was gone.
        assertEquals("4", texto(linha(abre(GrupoActivity.class, null), 0), R.id.row_grupo_time_pontos));
    }

    @Test
    public void copaNaoComecouNaoAplicaNada() throws Exception {
        // With copacomecou at 0, the UPDATE_JOGO statement in the next jogo must not run: the
        // toast says the cup has not begun, and the first row keeps 0 points.
        String xml = "<jogos><jogo><copacomecou>0</copacomecou></jogo><jogo><UPDATE_JOGO>"
                + "UPDATE jogos SET resultado_casa = 3, resultado_visitante = 0 WHERE _id = 1"
                + "</UPDATE_JOGO></jogo></jogos>";
        GrupoActivity a = atualiza(xml.getBytes(StandardCharsets.UTF_8));

        assertEquals(a.getString(R.string.copa_nao_comecou), ShadowToast.getTextOfLatestToast());
        assertEquals("0", texto(linha(a, 0), R.id.row_grupo_time_pontos));
    }

    @Test
    public void arquivoVazioOuInalcancavelAvisaProblema() throws Exception {
        // An empty body fails to parse, and XMLParser then returns an empty document; the task
        // must report this as problema_arquivo.
        GrupoActivity a = atualiza(new byte[0]);
        assertEquals(a.getString(R.string.problema_arquivo), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // reset clears the last toast so that espera waits for a new one. With the server stopped,
        // the second fetch fails to connect, and it must give the same message.
        servidor.stop(0);
        a.onClickAtualizaJogos(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmar).performClick();
        espera(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.problema_arquivo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelarNaoLeNada() throws Exception {
        GrupoActivity a = abre(GrupoActivity.class, null);
        a.onClickAtualizaJogos(null);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btnCancelar).performClick();

        assertFalse(d.isShowing());
        // After Cancelar no task runs: 200 ms later no new dialog has replaced the closed one and
        // no toast was shown.
        Thread.sleep(200);
        assertEquals(d, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
