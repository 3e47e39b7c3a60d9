/*
 * Reads teams from the time table and ranks them within their groups from the scores in jogos.
 * listar builds the standings with one raw SQL query. getPrimeiroColocadoGrupo and
 * getSegundoColocadoGrupo take the first and second rows of that ranking. getGanhadorFaseFinal and
 * getPerdedorFaseFinal decide a final-stage game fetched through JogosDAO, then load the team with
 * buscar. buscar and the placement methods open and close the database; listar relies on db being
 * open already.
 */
package persistences;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import helper.TabelaCopaDoMundoHelper;

import models.Jogos;
import models.Time;

public class TimeDAO {
	private static TimeDAO intance;
	private SQLiteDatabase db;
	private TabelaCopaDoMundoHelper dbHelper;
	/**
	 * Kept so the final-stage methods can reach the JogosDAO singleton.
	 */
	private Context context;
	
	private String[] allColumns = { 
			"_id",
			"nome", 
			"tecnico"
	};
	
	public TimeDAO(Context context) {
		this.dbHelper = new TabelaCopaDoMundoHelper(context);
		this.context = context;
	}
	
	public static TimeDAO getInstance(Context context) {
		if (intance == null) {
			intance = new TimeDAO(context);
		}
		return intance;
	} 

	public void open() {
		if (db == null ||  !db.isOpen()){
			db = dbHelper.getWritableDatabase();
		}
	}

	public void close() {
		if (db != null){
			db.close();
		}
	}
	
	/**
	 * Valida se já existe uma linha com esse mesmo valor na coluna
	 * 
	 * @param id ID da linha atualmente sendo editada, ignorada na busca
	 * @return true se existir
	 * @throws SQLException
	 */
	public boolean verificaExistencia(String nomeColuna, String valorBusca, long id) throws SQLException {
		
		open();
		
		String[] whereArgs = new String[] { String.valueOf(valorBusca), 
				String.valueOf(id)
		};

        Cursor cursor = db.query("time", allColumns,
        		nomeColuna + " = ? AND " + "_id" + " <> ? ", 
        		whereArgs, null, null, null); 
        
        boolean existe=(cursor.getCount()>0);
        cursor.close();
        
        close();
        
        return existe;
	}
	
	public Time buscar(long id) throws SQLException{
		open();
		
		String[] whereArgs = new String[] { String.valueOf(id) };
		
		Cursor cursor = db.query("time", allColumns, 
				"_id" + " = ? ", 
				whereArgs, null, null, null);

		cursor.moveToFirst();
		
		Time time = null;
		
		while(cursor.getCount()  > 0 ) {
			time = new Time();
			time.setId(cursor.getLong(cursor.getColumnIndex("_id")));
			time.setNome(cursor.getString(cursor.getColumnIndex("nome")));
			time.setTecnico(cursor.getString(cursor.getColumnIndex("tecnico")));
			break;
		}
		cursor.close();
		close();
		
		return time;
	}
	
	/**
	 * Returns the team with the lower regular score; on a draw the penalties decide, e.g. 1-1 with
	 * penalties 3-4 gives the home team. Equal penalties as well yield null.
	 */
	public Time getPerdedorFaseFinal(long idGrupoFaseFinal) throws SQLException {
		Time time = null;
		open();
		
		// buscarJogoFaseFinal and buscar each open and close their own connection to read their
		// row.
		Jogos jogo = JogosDAO.getInstance(context).buscarJogoFaseFinal(
				idGrupoFaseFinal);
		
		if (jogo.getResultado_casa() < jogo.getResultado_visitante()) {
			time = buscar(jogo.getIdCasa());
		} else if (jogo.getResultado_visitante() < jogo.getResultado_casa()) {
			time = buscar(jogo.getIdVisitante());
		} else if (jogo.getResultado_visitante() == jogo.getResultado_casa()) {
			if (jogo.getResultado_casa_penaltis() < jogo.getResultado_visitante_penaltis()) {
				time = buscar(jogo.getIdCasa());
			} else if (jogo.getResultado_visitante_penaltis() < jogo.getResultado_casa_penaltis()) {
				time = buscar(jogo.getIdVisitante());
			}
		}
		
		return time;
	}	
	
	/**
	 * Mirrors the loser logic: the higher regular score wins and a draw falls to penalties, e.g.
	 * 2-2 with 5-4 gives the home team. Equal penalties return null.
	 */
	public Time getGanhadorFaseFinal(long idGrupoFaseFinal) throws SQLException {
		Time time = null;
		open();
		
		Jogos jogo = JogosDAO.getInstance(context).buscarJogoFaseFinal(
				idGrupoFaseFinal);
		
		if (jogo.getResultado_casa() > jogo.getResultado_visitante()) {
			time = buscar(jogo.getIdCasa());
		} else if (jogo.getResultado_visitante() > jogo.getResultado_casa()) {
			time = buscar(jogo.getIdVisitante());
		} else if (jogo.getResultado_visitante() == jogo.getResultado_casa()) {
			if (jogo.getResultado_casa_penaltis() > jogo.getResultado_visitante_penaltis()) {
				time = buscar(jogo.getIdCasa());
			} else if (jogo.getResultado_visitante_penaltis() > jogo.getResultado_casa_penaltis()) {
				time = buscar(jogo.getIdVisitante());
			}
		}
		close();
		
		return time;
	}
	
	public Time getPrimeiroColocadoGrupo(long idGrupo) throws SQLException {
		open();
		
		String[] whereArgs = new String[] { String.valueOf(idGrupo)};
		 
        // The filter needs its trailing space because listar appends "group by" right after it;
        // the t. prefix is the team alias inside that query.
        Cursor cursor = listar("t." + "id_grupo" + " = ? ", 
        		whereArgs); 

        // listar orders by points, then goal difference, then goals for, so the first row is the
        // group leader; null comes back when the group has no ranked team.
        cursor.moveToFirst();
        
        Time time = null;
        
        while(cursor.getCount()  > 0 ) {
        	time = new Time();
        	time.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        	time.setNome(cursor.getString(cursor.getColumnIndex("nome")));
        	time.setTecnico(cursor.getString(cursor.getColumnIndex("tecnico")));
        	break;
        }
        cursor.close();
        close();
        
        return time;
	}
	
	public Time getSegundoColocadoGrupo(long idGrupo) throws SQLException {
		open();
		
		String[] whereArgs = new String[] { String.valueOf(idGrupo)};
		 
        Cursor cursor = listar("t." + "id_grupo" + " = ? ", 
        		whereArgs); 

        // Position 1 is the second row in the same ordering. Returns null if the group has fewer
        // than two teams.
        cursor.moveToPosition(1);
        
        Time time = null;
        
        while(cursor.getCount()  > 1 ) {
        	time = new Time();
        	time.setId(cursor.getLong(cursor
        			.getColumnIndex("_id")));
        	time.setNome(cursor
        			.getString(cursor.getColumnIndex("nome")));
        	time.setTecnico(cursor
        			.getString(cursor.getColumnIndex("tecnico")));
        	break;
        }
        cursor.close();
        close();
        
        return time;
	}
	
	/**
	 * Lista a classificação da tabela dos times, conforme seu desempenho
	 * no Grupo em que participou.
	 * 
	 * @param comandoWhere filtro da cláusula where, terminado em espaço
	 * @param parametrosWhere valores dos "?" do filtro
	 */
	public Cursor listar(String comandoWhere, String[] parametrosWhere) {
		/* Obter a classificação dos times: */
		String sql = 
				"select t._id, t.nome, t.tecnico, t.id_grupo, " +
							"sum(tot.vitoria) vitorias, " +
							"sum(tot.empate) empate, " +
							"sum(tot.derrota) derrota, " +
							"sum(tot.pontos) pontos, " +
							"sum(tot.gols_pro) gols_pro, " +
							"sum(tot.gols_contra) gols_contra, " +
							"(sum(tot.gols_pro) - sum(tot.gols_contra)) saldo, " +
							"(sum(tot.jogo)) jogos " +
				"from ( " +
						"select j.idcasa _id, j.grupo_id, " +
							"(case when j.resultado_casa > j.resultado_visitante then 3 " +
								"when j.resultado_casa = j.resultado_visitante then 1 " +
								"else 0 end) pontos, " +
							"(j.resultado_casa) gols_pro, " +
							"(j.resultado_visitante) gols_contra, " +
							"(case when j.resultado_casa > j.resultado_visitante then 1 else 0 end) vitoria, " +
							"(case when j.resultado_casa = j.resultado_visitante then 1 else 0 end) empate, " +
							"(case when j.resultado_casa < j.resultado_visitante then 1 else 0 end) derrota, " +
							"(case when j.resultado_casa is not null then 1 else 0 end) jogo " +
						"from jogos\tj " +
						"where grupo_id in (select _id from grupo where ehfase = 'F') " +
						"union all " +
						"select j.idVisitante _id, j.grupo_id, " +
							"(case when j.resultado_casa < j.resultado_visitante then 3 " +
								"when j.resultado_casa = j.resultado_visitante then 1 " +
								"else 0 end) pontos, " +
							"(j.resultado_visitante) gols_pro, " +
							"(j.resultado_casa) gols_contra, " +
							"(case when j.resultado_casa < j.resultado_visitante then 1 else 0 end) vitoria, " +
							"(case when j.resultado_casa = j.resultado_visitante then 1 else 0 end) empate, " +
							"(case when j.resultado_casa > j.resultado_visitante then 1 else 0 end) derrota, " +
							"(case when j.resultado_visitante is not null then 1 else 0 end) jogo " +
						"from jogos\tj " +
						"where grupo_id in (select _id from grupo where ehfase = 'F') " +
						") tot " +
				"join time t on (t._id = tot._id and t.id_grupo = tot.grupo_id) " +
				"where "+ comandoWhere +
				"group by tot._id, t.nome " +
				"order by pontos desc, saldo desc, gols_pro desc";

		// The subquery lists every game twice, once from the home side and once from the away
		// side, so each team gets its own row per game with 3, 1 or 0 points and its goals for and
		// against. E.g. a 2-1 home win gives the home team 3 points, 2 for and 1 against, and
		// gives the visitor 0 points and a loss. Only games in groups whose ehfase is 'F' count,
		// and only for teams whose id_grupo equals that game's group. NULL scores add 0 points and
		// 0 games, since comparisons with NULL fall to else.
		Cursor cursor = db.rawQuery(sql, parametrosWhere);
		
		// Rows carry _id, nome, tecnico, id_grupo and the summed columns; the caller closes the
		// Cursor. Teams tied on points, saldo and gols_pro come back in no fixed order.
		return cursor;
	}

}
