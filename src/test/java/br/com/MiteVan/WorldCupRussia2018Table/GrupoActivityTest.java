/*
 * Drives GrupoActivity on a fresh database through its buttons and list rows, and checks the group
 * table and the JogosActivity screens it opens. Those screens list one team's games, one group's
 * games, all games by time, and the final phases. Paging wraps around in both directions, between
 * groups A to H and between teams. Rows come from BaseTeste.linha, which asks the list adapter for
 * each row view, so the checked values are the texts a user would see.
 */
package br.com.MiteVan.WorldCupRussia2018Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import utils.Constantes;

/** Jobs 2 to 8, 19 and 20: the group table and the games lists that it opens. */
public class GrupoActivityTest extends BaseTeste {

    @Test
    public void mostraGrupoAComTimesZerados() {
        // A new database opens on group A, with all four teams showing zero in every numeric
        // column.
        GrupoActivity a = abre(GrupoActivity.class, null);

        assertEquals("Grupo A", texto(a, R.id.lblGrupo));
        assertEquals(4, a.getListAdapter().getCount());
        HashSet<String> nomes = new HashSet<String>();
        int[] numeros = {R.id.row_grupo_time_pontos, R.id.row_grupo_time_jogos,
                R.id.row_grupo_time_vitorias, R.id.row_grupo_time_empates, R.id.row_grupo_time_derrotas,
                R.id.row_grupo_time_gols_pro, R.id.row_grupo_time_gols_contra, R.id.row_grupo_time_saldo_gols};
        for (int i = 0; i < 4; i++) {
            View row = linha(a, i);
            nomes.add(texto(row, R.id.row_grupo_time_nome));
            for (int id : numeros) {
                assertEquals("0", texto(row, id));
                // The first two rows are yellow and the other two white; the first and second of a
                // group are the teams that go on to the round of 16.
                assertEquals(i < 2 ? Color.YELLOW : Color.WHITE, ((TextView) row.findViewById(id)).getCurrentTextColor());
            }
        }
        // Only which four teams are shown is checked, not their order, since all four are level on
        // zero.
        assertEquals(new HashSet<String>(Arrays.asList("Brasil", "Croácia", "México", "Camarões")), nomes);

        // job 20: the ad view stand-in is in the layout and the interstitial never loads
        assertTrue(a.findViewById(R.id.adView1) instanceof AdView);
        assertFalse(Constantes.exibiuInterstitial);
    }

    @Test
    public void trocaDeGrupoDandoAVoltaESai() {
        GrupoActivity a = abre(GrupoActivity.class, null);

        // Anterior from group A wraps to group H, and Próximo from H comes back to A.
        clica(a, R.string.btn_anterior);
        assertEquals("Grupo H", texto(a, R.id.lblGrupo));
        clica(a, R.string.btn_proximo);
        assertEquals("Grupo A", texto(a, R.id.lblGrupo));
        clica(a, R.string.btn_proximo);
        assertEquals("Grupo B", texto(a, R.id.lblGrupo));

        clica(a, R.string.btn_sair);
        assertTrue(a.isFinishing());
    }

    @Test
    public void jogosDeUmTimePassandoPelos32() {
        GrupoActivity g = abre(GrupoActivity.class, null);
        // Tapping a team row starts JogosActivity for that team; abreProxima checks the started
        // intent and opens it.
        g.getListView().performItemClick(linha(g, 0), 0, g.getListAdapter().getItemId(0));
        JogosActivity a = abreProxima(g, JogosActivity.class);

        String time = texto(a, R.id.lblJogos);
        assertEquals(3, a.getListAdapter().getCount());
        // Each of the team's three group games has the team on one side or the other.
        for (int i = 0; i < 3; i++) {
            View row = linha(a, i);
            assertTrue(time.equals(texto(row, R.id.row_jogo_nome_casa)) || time.equals(texto(row, R.id.row_jogo_nome_visitante)));
        }

        // The team with id 1 is loaded directly, so paging starts from a known team: Anterior
        // wraps to Coreia do Sul, and Próximo returns to Brasil and then goes on to Croácia.
        a.atualizaJogosTime(1);
        clica(a, R.string.btn_anterior);
        assertEquals("Coreia do Sul", texto(a, R.id.lblJogos));
        clica(a, R.string.btn_proximo);
        assertEquals("Brasil", texto(a, R.id.lblJogos));
        clica(a, R.string.btn_proximo);
        assertEquals("Croácia", texto(a, R.id.lblJogos));
    }

    @Test
    public void jogosDoGrupoAbertoPassandoPelos8() {
        GrupoActivity g = abre(GrupoActivity.class, null);
        clica(g, R.string.btn_anterior);
        // Moving to group H first shows that the games list opens on the group that is on screen.
        clica(g, R.string.btn_jogos_grupo);
        JogosActivity a = abreProxima(g, JogosActivity.class);

        assertEquals("Grupo H", texto(a, R.id.lblJogos));
        // A group of four plays six games, one for each pair of teams (4 × 3 / 2).
        assertEquals(6, a.getListAdapter().getCount());
        clica(a, R.string.btn_proximo);
        assertEquals("Grupo A", texto(a, R.id.lblJogos));
        assertEquals("Brasil", texto(linha(a, 0), R.id.row_jogo_nome_casa));
        clica(a, R.string.btn_anterior);
        assertEquals("Grupo H", texto(a, R.id.lblJogos));

        clica(a, R.string.btn_voltar);
        assertTrue(a.isFinishing());
    }

    @Test
    public void todosOsJogosPorHorario() {
        GrupoActivity g = abre(GrupoActivity.class, null);
        clica(g, R.string.lbl_todos);
        JogosActivity a = abreProxima(g, JogosActivity.class);

        assertEquals("Todos os jogos", texto(a, R.id.lblJogos));
        // The 65 rows are in time order, with the group A opener first and the final at row 63.
        // The row_jogo_local text joins the phase, day/month with the time, and the city.
        assertEquals(65, a.getListAdapter().getCount());
        assertTrue(texto(linha(a, 0), R.id.row_jogo_local).startsWith("Grupo A - 14/06 18:00 - Moscow"));
        assertTrue(texto(linha(a, 63), R.id.row_jogo_local).startsWith("Final - 15/07 18:00"));
        // The extra last row stays hidden while no result is saved, as the champion row is in the
        // phases list.
        assertEquals(View.GONE, linha(a, 64).getVisibility());
        assertFalse(a.findViewById(R.id.btnVoltarJogo).isEnabled());
        assertFalse(a.findViewById(R.id.btnAvancarJogo).isEnabled());
    }

    @Test
    public void jogosDasFasesFinaisComRotulos() {
        GrupoActivity g = abre(GrupoActivity.class, null);
        clica(g, R.string.fases);
        JogosActivity a = abreProxima(g, JogosActivity.class);

        assertEquals("Fases finais", texto(a, R.id.lblJogos));
        // The 17 rows are the 16 knockout games (8 + 4 + 2, the third-place game and the final)
        // plus the champion row.
        assertEquals(17, a.getListAdapter().getCount());
        View oitava1 = linha(a, 0);
        // Before any result, a knockout slot shows where its team comes from, such as a group
        // place or the winner of an earlier game.
        assertEquals("1º Grupo A", texto(oitava1, R.id.row_jogo_nome_casa));
        assertEquals("2º Grupo B", texto(oitava1, R.id.row_jogo_nome_visitante));
        assertEquals("Vencedor Semifinal 1", texto(linha(a, 15), R.id.row_jogo_nome_casa));
        assertFalse(a.findViewById(R.id.btnAvancarJogo).isEnabled());
    }
}
