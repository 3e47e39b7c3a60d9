/*
 * Tests the SQLite helper's seed and upgrade against the DAOs. Every helper and DAO is built on
 * the same Robolectric application context, so rows written through a raw database handle are read
 * back through a DAO. Tests insert rows with ContentValues, close the handle and then query
 * through the DAO. They check lookups by id, edits that keep the row id, and verificaExistencia,
 * which reports whether a value exists in a column on a row other than the given id.
 */
package persistences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import br.com.MiteVan.WorldCupRussia2018Table.BaseTeste;

import helper.TabelaCopaDoMundoHelper;

import models.Configuracao;
import models.Gols;
import models.Jogos;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 21 and 22: the database's seed and upgrade, and the DAO calls no screen makes. */
public class BancoDeDadosTest extends BaseTeste {

    /**
     * Sharing one context means each helper or DAO opened in a test sees the same database file.
     */
    private final Context contexto = RuntimeEnvironment.getApplication();

    @Test
    public void criacaoSemeiaGruposTimesEJogos() {
        SQLiteDatabase db = new TabelaCopaDoMundoHelper(contexto).getReadableDatabase();
        // Opening the database runs the seed, which yields 24 grupo rows, 32 time rows and 64
        // jogos rows.
        assertEquals(24, DatabaseUtils.queryNumEntries(db, "grupo"));
        assertEquals(32, DatabaseUtils.queryNumEntries(db, "time"));
        assertEquals(64, DatabaseUtils.queryNumEntries(db, "jogos"));
        // No match is seeded with a home score.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "jogos", "resultado_casa is not null"));
        db.close();
    }

    @Test
    public void atualizacaoTrocaDatasDe2013EMantemGruposDasOitavas() {
        TabelaCopaDoMundoHelper helper = new TabelaCopaDoMundoHelper(contexto);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Plants a 2013 date on match 1 and group 11 on match 51 so the upgrade has old values to
        // rewrite.
        db.execSQL("update jogos set horario = ? where _id = ?", new Object[] {"2013-06-12 17:00", 1});
        db.execSQL("update jogos set grupo_id = ? where _id = ?", new Object[] {11, 51});

        // Calls onUpgrade directly, from version 3 to the current version, on the already open
        // database.
        helper.onUpgrade(db, 3, TabelaCopaDoMundoHelper.DATABASE_VERSION);

        assertEquals("2014-06-12 17:00", DatabaseUtils.stringForQuery(db, "select horario from jogos where _id = 1", null));
        assertEquals("2018-06-15 17:00", DatabaseUtils.stringForQuery(db, "select horario from jogos where _id = 2", null));
        // Match 51 goes from group 11 to 13, while match 54 reads 12 after the upgrade.
        assertEquals(13, DatabaseUtils.longForQuery(db, "select grupo_id from jogos where _id = 51", null));
        assertEquals(12, DatabaseUtils.longForQuery(db, "select grupo_id from jogos where _id = 54", null));
        db.close();
    }

    @Test
    public void configuracaoEGolsLidosEAtualizados() {
        SQLiteDatabase db = new TabelaCopaDoMundoHelper(contexto).getWritableDatabase();
        ContentValues linha = new ContentValues();
        linha.put("planotelainicial", "grupos");
        // The row id returned by insert is the key later passed to buscar and verificaExistencia.
        long idConfiguracao = db.insert("configuracao", null, linha);
        linha = new ContentValues();
        linha.put("id_jogo", 1);
        linha.put("jogador", "Neymar");
        linha.put("time", 1);
        linha.put("tempo", 23);
        // The gols column "time" comes back through getIdTime.
        long idGol = db.insert("gols", null, linha);
        db.close();

        ConfiguracaoDAO configuracoes = new ConfiguracaoDAO(contexto);
        Configuracao c = configuracoes.buscar(idConfiguracao);
        assertEquals("grupos", c.getPlanoTelaInicial());
        c.setPlanoTelaInicial("jogos");
        configuracoes.editar(c);
        assertEquals("jogos", configuracoes.buscar(idConfiguracao).getPlanoTelaInicial());
        // Excluding id 0 matches no row, so the edited row itself counts and the call returns
        // true.
        assertTrue(configuracoes.verificaExistencia("planotelainicial", "jogos", 0));
        // Excluding the row's own id leaves no other configuracao row holding "jogos".
        assertFalse(configuracoes.verificaExistencia("planotelainicial", "jogos", idConfiguracao));

        Gols g = new GolsDAO(contexto).buscar(idGol);
        assertEquals(1, g.getIdJogo());
        assertEquals(1, g.getIdTime());
        assertEquals("Neymar", g.getJogador());
        assertEquals(23, g.getTempo());
        assertTrue(new GolsDAO(contexto).verificaExistencia("jogador", "Neymar", 0));
        assertFalse(new GolsDAO(contexto).verificaExistencia("jogador", "Neymar", idGol));
    }

    /** An edited record keeps its id, so a second edit lands on the same row. */
    @Test
    public void editarDuasVezesFicaNaMesmaLinha() {
        SQLiteDatabase db = new TabelaCopaDoMundoHelper(contexto).getWritableDatabase();
        ContentValues linha = new ContentValues();
        linha.put("planotelainicial", "grupos");
        long idPrimeira = db.insert("configuracao", null, linha);
        // Two rows with the same value get distinct ids, so a wrong update would show on the first
        // row.
        long idSegunda = db.insert("configuracao", null, linha);
        db.close();
        ConfiguracaoDAO configuracoes = new ConfiguracaoDAO(contexto);
        Configuracao c = configuracoes.buscar(idSegunda);
        c.setPlanoTelaInicial("jogos");
        configuracoes.editar(c);
        c.setPlanoTelaInicial("fases");
        // The second edit must reach the same row as the first, since the object keeps its id.
        configuracoes.editar(c);
        assertEquals("fases", configuracoes.buscar(idSegunda).getPlanoTelaInicial());
        // The first row stays untouched, holding "grupos".
        assertEquals("grupos", configuracoes.buscar(idPrimeira).getPlanoTelaInicial());

        JogosDAO jogos = new JogosDAO(contexto);
        Jogos j = jogos.buscar(50);
        j.setResultado_casa(1);
        j.setResultado_visitante(0);
        j.setResultado_casa_penaltis(-1);
        j.setResultado_visitante_penaltis(-1);
        // Scores are saved, then editarTimesParticipantes and a second editar run on the same
        // object.
        jogos.editar(j);
        j.setIdCasa(9);
        jogos.editarTimesParticipantes(j);
        jogos.editar(j);
        // Home team 9 survives both updates on match 50.
        assertEquals(9, jogos.buscar(50).getIdCasa());
        // Match 1 keeps its venue and home team 1, showing the edits did not spill onto other
        // rows.
        assertEquals("Moscow", jogos.buscar(1).getLocal());
        assertEquals(1, jogos.buscar(1).getIdCasa());
    }

    @Test
    public void verificaExistenciaIgnoraAPropriaLinha() {
        // "brasil" sits on row 1, so excluding 0 finds it and excluding 1 does not.
        assertTrue(new TimeDAO(contexto).verificaExistencia("nome", "brasil", 0));
        assertFalse(new TimeDAO(contexto).verificaExistencia("nome", "brasil", 1));
        // "grupoa" is on row 1, so excluding row 2 still finds it.
        assertTrue(new GrupoDAO(contexto).verificaExistencia("nome", "grupoa", 2));
        assertFalse(new GrupoDAO(contexto).verificaExistencia("nome", "grupoa", 1));
        // Group id 24 appears only on match 64, so excluding 64 returns false.
        assertTrue(new JogosDAO(contexto).verificaExistencia("grupo_id", "24", 0));
        assertFalse(new JogosDAO(contexto).verificaExistencia("grupo_id", "24", 64));
    }
}
