/*
 * Checks how scores are saved and how they move teams through the bracket, on a fresh database in
 * each test. Some tests go through JogosActivity's list and its result dialog as a user would.
 * Others write straight through JogosDAO with placar and times and then call atualizaProximaFase,
 * so one bracket rule can be checked without the screens. As the tests use them, game 49 is a
 * round-of-16 game, 57 a quarter-final, 61 and 62 the semifinals, 63 the third-place game and 64
 * the final.
 */
package br.com.MiteVan.WorldCupRussia2018Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import models.Jogos;
import persistences.JogosDAO;
import persistences.TimeDAO;

/** Jobs 9 to 12 and the rules that move teams through the bracket. */
public class ResultadoJogoTest extends BaseTeste {

    /**
     * The extra is a long under "grupo" or "fase", which JogosActivity uses to pick the games it
     * lists.
     */
    static JogosActivity lista(String filtro, long valor) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JogosActivity.class);
        intent.putExtra(filtro, valor);
        return abre(JogosActivity.class, intent);
    }

    /**
     * BaseTeste drops the singleton before each test, so this binds to the current test's
     * application.
     */
    static JogosDAO jogos() {
        return JogosDAO.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Saves a score the way the dialog's Confirmar does, without the dialog. */
    static void placar(long idJogo, int casa, int visitante) {
        Jogos j = jogos().buscar(idJogo);
        j.setResultado_casa(casa);
        j.setResultado_visitante(visitante);
        j.setResultado_casa_penaltis(-1);
        j.setResultado_visitante_penaltis(-1);
        jogos().editar(j);
    }

    /**
     * Sets both teams of a game directly, as a knockout game gets them from an earlier round;
     * tests use this to seed the bracket or to plant stale teams.
     */
    static void times(long idJogo, long casa, long visitante) {
        Jogos j = jogos().buscar(idJogo);
        j.setIdCasa(casa);
        j.setIdVisitante(visitante);
        jogos().editarTimesParticipantes(j);
    }

    /**
     * Joins the group's names with spaces in the order TimeDAO.listar returns them, which is the
     * ranking. The nome column holds lowercase names, such as "brasil".
     */
    static String ordemDoGrupo(long idGrupo) {
        TimeDAO dao = new TimeDAO(RuntimeEnvironment.getApplication());
        dao.open();
        Cursor c = dao.listar("t.id_grupo = ? ", new String[] {String.valueOf(idGrupo)});
        StringBuilder ordem = new StringBuilder();
        while (c.moveToNext()) {
            ordem.append(c.getString(c.getColumnIndex("nome"))).append(' ');
        }
        dao.close();
        return ordem.toString().trim();
    }

    @Test
    public void resultadoInformadoAtualizaJogoTabelaEOitavas() {
        JogosActivity a = lista("grupo", 1);
        // Row 0 of group A's list is game 1, with Brasil at home, and toca returns the dialog that
        // the tap opens.
        Dialog d = toca(a, 0);
        assertTrue(d.isShowing());
        // Empty penalty fields are accepted for a group game.
        informa(d, "2", "0", "", "");

        assertFalse(d.isShowing());
        assertEquals("2", texto(linha(a, 0), R.id.txtResultadoCasa));
        assertEquals("0", texto(linha(a, 0), R.id.txtResultadoVisitante));
        GrupoActivity g = abre(GrupoActivity.class, null);
        assertEquals("Brasil", texto(linha(g, 0), R.id.row_grupo_time_nome));
        assertEquals("3", texto(linha(g, 0), R.id.row_grupo_time_pontos));
        // A 2-0 win gives 3 points and a goal difference of 2.
        assertEquals("2", texto(linha(g, 0), R.id.row_grupo_time_saldo_gols));
        // the leader of group A takes the home slot of the first round-of-16 game
        assertEquals(1, jogos().buscar(49).getIdCasa());
    }

    @Test
    public void classificacaoPorPontosSaldoEGolsPro() {
        placar(1, 2, 0); // brasil x croacia
        placar(2, 4, 3); // mexico x camaroes
        placar(4, 5, 0); // camaroes x croacia
        // Totals: Brasil won 2-0 and drew 0-0 (+2, 2 goals for); México won 4-3 and drew 0-0 (+1,
        // 4 goals for); Camarões lost 3-4 and won 5-0 (+4, but one win); Croácia has no points.
        placar(3, 0, 0); // brasil x mexico
        // camaroes has the best goal difference but fewer points; brasil and mexico are level on
        // points and brasil's goal difference beats mexico's goals for
        assertEquals("brasil mexico camaroes croacia", ordemDoGrupo(1));

        placar(7, 2, 1); // chile x australia
        placar(8, 1, 0); // espanha x holanda
        // Chile and Espanha each win by one goal; Chile is ahead on goals for, 2 to 1. The 13
        // characters are "chile espanha".
        assertEquals("chile espanha", ordemDoGrupo(2).substring(0, 13));
    }

    @Test
    public void grupoDefinidoLevaPrimeiroESegundoAsOitavas() {
        placar(1, 3, 0);
        placar(2, 1, 0);
        JogosActivity a = lista("grupo", 1);
        // Brasil (+3) leads the other winner (+1), so atualizaProximaFase(1) puts team 1 in game
        // 49 and team 3 in game 51.
        a.atualizaProximaFase(1);
        // grupoa: 1st to oitavafinal1 (home), 2nd to oitavafinal5 (visitor, game 51)
        assertEquals(1, jogos().buscar(49).getIdCasa());
        assertEquals(3, jogos().buscar(51).getIdVisitante());

        placar(8, 0, 2); // holanda leads group B
        placar(7, 1, 0);
        // Holanda (team 6) wins 2-0 and leads group B, and Chile's 1-0 makes team 7 second.
        a.atualizaProximaFase(2);
        assertEquals(6, jogos().buscar(51).getIdCasa());
        assertEquals(7, jogos().buscar(49).getIdVisitante());
    }

    @Test
    public void empateNoMataMataDecididoNosPenaltis() {
        times(49, 1, 6);
        times(57, 20, 21); // stale teams in the quarter-final
        JogosActivity a = lista("fase", 1);
        // 1-1 with penalties 3-4 means the visitor, team 6, goes through.
        informa(toca(a, 0), "1", "1", "3", "4");

        Jogos oitava = jogos().buscar(49);
        assertEquals(3, oitava.getResultado_casa_penaltis());
        assertEquals(4, oitava.getResultado_visitante_penaltis());
        Jogos quarta = jogos().buscar(57);
        assertEquals(6, quarta.getIdCasa());
        // Only the home slot of game 57 changes; the planted visitor, team 21, stays.
        assertEquals(21, quarta.getIdVisitante());
        // later rounds are emptied again
        assertEquals(0, jogos().buscar(61).getIdCasa());
        View row = linha(a, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.linearPenaltis).getVisibility());
        // Row 8 is game 57, the first game after the eight round-of-16 rows.
        assertEquals("Holanda", texto(linha(a, 8), R.id.row_jogo_nome_casa));
    }

    @Test
    public void semifinaisLevamVencedorAFinalEPerdedorAoTerceiroLugar() {
        times(61, 1, 2);
        placar(61, 0, 2);
        times(62, 3, 4);
        placar(62, 3, 1);
        JogosActivity a = lista("fase", 1);
        // Semifinal 61 is won by the visitor, team 2, and 62 by the home side, team 3; these calls
        // move the teams of both semifinals on.
        a.atualizaProximaFase(21);
        a.atualizaProximaFase(22);

        Jogos terceiro = jogos().buscar(63);
        assertEquals(1, terceiro.getIdCasa());
        assertEquals(4, terceiro.getIdVisitante());
        Jogos fin = jogos().buscar(64);
        assertEquals(2, fin.getIdCasa());
        // Game 61 fills the home slots and game 62 the visitor slots: losers 1 and 4 meet for
        // third place, and winners 2 and 3 play the final.
        assertEquals(3, fin.getIdVisitante());
    }

    @Test
    public void campeaoApareceNaUltimaLinhaQuandoAFinalTemVencedor() {
        times(64, 5, 25);
        JogosActivity a = lista("fase", 1);
        // Row 16 is the champion row, hidden while the final has no result.
        assertEquals(View.GONE, linha(a, 16).getVisibility());

        // Row 15 is the final. 0-0 with penalties 5-4 makes the home team, Espanha, champion.
        informa(toca(a, 15), "0", "0", "5", "4");
        View campeao = linha(a, 16);
        assertEquals(View.VISIBLE, campeao.getVisibility());
        assertEquals("Espanha - Campeão", texto(campeao, R.id.row_jogo_nome_casa));
        // The champion row reuses the game row layout: the home name field holds the label, and
        // the visitor field is hidden.
        assertEquals(View.GONE, campeao.findViewById(R.id.row_jogo_nome_visitante).getVisibility());
    }

    @Test
    public void errosDoPlacarNaoSalvamNada() {
        JogosActivity grupo = lista("grupo", 1);
        Dialog d = toca(grupo, 0);
        informa(d, "", "1", "", "");
        assertEquals(grupo.getString(R.string.msg_placar_vazio), ShadowToast.getTextOfLatestToast());
        // An empty home score is refused with a toast, and the dialog stays open.
        assertTrue(d.isShowing());

        times(49, 1, 6);
        JogosActivity fases = lista("fase", 1);
        d = toca(fases, 0);
        // In a knockout draw, both penalty fields are required and must differ; each error keeps
        // the dialog open.
        informa(d, "2", "2", "", "3");
        assertEquals(fases.getString(R.string.msg_penaltis_vazio), ShadowToast.getTextOfLatestToast());
        informa(d, "2", "2", "3", "3");
        assertEquals(fases.getString(R.string.msg_penaltis_igual), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());

        // New lists read from the database show that none of the three refused attempts was saved.
        assertEquals("", texto(linha(lista("grupo", 1), 0), R.id.txtResultadoCasa));
        assertEquals("", texto(linha(lista("fase", 1), 0), R.id.txtResultadoCasa));
    }

    @Test
    public void limparApagaOPlacarERefazAProximaFase() {
        JogosActivity a = lista("grupo", 1);
        informa(toca(a, 0), "1", "0", "", "");
        times(57, 20, 21);
        Dialog d = toca(a, 0);
        // The dialog opens already filled with the saved score.
        assertEquals("1", ((TextView) d.findViewById(R.id.txtResultadoCasa)).getText().toString());
        // Limpar empties game 1's score, removes Brasil's points, and empties the later rounds
        // again, including the teams planted in game 57.
        d.findViewById(R.id.btnLimpar).performClick();

        assertFalse(d.isShowing());
        assertEquals("", texto(linha(a, 0), R.id.txtResultadoCasa));
        assertEquals("0", texto(linha(abre(GrupoActivity.class, null), 0), R.id.row_grupo_time_pontos));
        assertEquals(0, jogos().buscar(57).getIdCasa());
    }

    /** Clearing one round-of-16 game keeps the team that the other one put in the quarter-final. */
    @Test
    public void limparUmaOitavaMantemOVencedorDaOutra() {
        times(49, 1, 6);
        times(50, 9, 13);
        JogosActivity a = lista("fase", 1);
        informa(toca(a, 0), "2", "0", "", "");
        // Brasil's 2-0 in game 49 puts team 1 in the home slot of game 57.
        assertEquals(1, jogos().buscar(57).getIdCasa());

        // Clearing game 50, which has no result, must leave the home slot of game 57 as it is; the
        // visitor slot stays empty.
        toca(a, 1).findViewById(R.id.btnLimpar).performClick();
        assertEquals(1, jogos().buscar(57).getIdCasa());
        assertEquals(0, jogos().buscar(57).getIdVisitante());
        assertEquals("Brasil", texto(linha(a, 8), R.id.row_jogo_nome_casa));
    }

    @Test
    public void cancelarNaoMudaNada() {
        JogosActivity a = lista("grupo", 1);
        Dialog d = toca(a, 0);
        ((TextView) d.findViewById(R.id.txtResultadoCasa)).setText("5");
        ((TextView) d.findViewById(R.id.txtResultadoVisitante)).setText("5");
        // The typed 5-5 is dropped on Cancelar, and a new list shows no result for game 1.
        d.findViewById(R.id.btnCancelar).performClick();

        assertFalse(d.isShowing());
        assertEquals("", texto(linha(lista("grupo", 1), 0), R.id.txtResultadoCasa));
    }
}
