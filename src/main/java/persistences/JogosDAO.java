/*
 * Persists games in the jogos table: both teams, kick-off time stored as "yyyy-MM-dd HH:mm" text,
 * venue, regular and penalty scores, and the owning group. Single-row lookups, updates,
 * listarIdJogos and executaSQL open the database, work and close it. The listar and
 * listarComCampeao variants return live Cursors without opening or closing, so the caller opens
 * first and closes afterwards. TimeDAO reads final-stage games through buscarJogoFaseFinal.
 */
package persistences;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import helper.TabelaCopaDoMundoHelper;

import models.Jogos;

import utils.FormatDate;

public class JogosDAO {
	private static JogosDAO intance;
	private SQLiteDatabase db;
	private TabelaCopaDoMundoHelper dbHelper;
	
	/**
	 * listarComCampeao builds its extra row with exactly one value per entry here, ten in all, so
	 * adding a column means widening that row too.
	 */
	private String[] allColumns = { 
			"_id", 
			"horario",
			"idCasa",
			"idVisitante",
			"local",
			"resultado_casa",
			"resultado_visitante",
			"resultado_casa_penaltis",
			"resultado_visitante_penaltis",
			"grupo_id"
	};
	
	public JogosDAO(Context context) {
		this.dbHelper = new TabelaCopaDoMundoHelper(context);
	}
	
	public static JogosDAO getInstance(Context context) {
		if (intance == null) {
			intance = new JogosDAO(context);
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

        Cursor cursor = db.query("jogos", allColumns,
        		nomeColuna + " = ? AND " + "_id" + " <> ? ", 
        		whereArgs, null, null, null); 
        
        boolean existe=(cursor.getCount()>0);
        cursor.close();
        
        close();
        
        return existe;
	}
	
	/**
	 * Returns the first game in cursor order whose grupo_id matches, or null if the group has
	 * none; any further games in that group are ignored.
	 */
	public Jogos buscarJogoFaseFinal(long idGrupoFaseFinal) throws SQLException{
		open();
		
		String[] whereArgs = new String[] { String.valueOf(idGrupoFaseFinal)};
		
		Cursor cursor = db.query("jogos", allColumns, 
				"grupo_id" + " = ? ", 
				whereArgs, null, null, null);

		cursor.moveToFirst();
		
		Jogos jogo = null;
		
		while(cursor.getCount()  > 0 ) {
			jogo = new Jogos();
			jogo.setId(cursor.getLong(cursor.getColumnIndex("_id")));
			jogo.setHorario(FormatDate.StrToDate(cursor.getString(cursor.getColumnIndex("horario"))));
			jogo.setIdCasa(cursor.getInt(cursor.getColumnIndex("idCasa")));
			jogo.setIdVisitante(cursor.getInt(cursor.getColumnIndex("idVisitante")));
			jogo.setLocal(cursor.getString(cursor.getColumnIndex("local")));
			// getString returns null for an SQL NULL, so for an unplayed game these score fields
			// are left unset on the new object instead of receiving the 0 that getInt would give.
			if (cursor.getString(cursor.getColumnIndex("resultado_casa")) != null ) {
				jogo.setResultado_casa(cursor.getInt(cursor.getColumnIndex("resultado_casa")));
			}
			if (cursor.getString(cursor.getColumnIndex("resultado_visitante")) != null ) {
				jogo.setResultado_visitante(cursor.getInt(cursor.getColumnIndex("resultado_visitante")));
			}
			// Penalty scores follow the same rule; they stay NULL until editar stores both of
			// them.
			if (cursor.getString(cursor.getColumnIndex("resultado_casa_penaltis")) != null ) {
				jogo.setResultado_casa_penaltis(cursor.getInt(cursor.getColumnIndex("resultado_casa_penaltis")));
			}
			if (cursor.getString(cursor.getColumnIndex("resultado_visitante_penaltis")) != null ) {
				jogo.setResultado_visitante_penaltis(cursor.getInt(cursor.getColumnIndex("resultado_visitante_penaltis")));
			}
			jogo.setGrupo_id(cursor.getInt(cursor.getColumnIndex("grupo_id")));
			break;
		}
		cursor.close();
		close();
		
		return jogo;
	}
	
	public Jogos buscar(long id) throws SQLException{
		open();
		
		String[] whereArgs = new String[] { String.valueOf(id) };
		
		Cursor cursor = db.query("jogos", allColumns, 
				"_id" + " = ? ", 
				whereArgs, null, null, null);

		cursor.moveToFirst();
		
		Jogos jogo = null;
		
		// Same mapping as buscarJogoFaseFinal, but keyed by _id, so at most one row can match.
		while(cursor.getCount()  > 0 ) {
			jogo = new Jogos();
			jogo.setId(cursor.getLong(cursor.getColumnIndex("_id")));
			jogo.setHorario(FormatDate.StrToDate(cursor.getString(cursor.getColumnIndex("horario"))));
			jogo.setIdCasa(cursor.getInt(cursor.getColumnIndex("idCasa")));
			jogo.setIdVisitante(cursor.getInt(cursor.getColumnIndex("idVisitante")));
			jogo.setLocal(cursor.getString(cursor.getColumnIndex("local")));
			if (cursor.getString(cursor.getColumnIndex("resultado_casa")) != null ) {
				jogo.setResultado_casa(cursor.getInt(cursor.getColumnIndex("resultado_casa")));
			}
			if (cursor.getString(cursor.getColumnIndex("resultado_visitante")) != null ) {
				jogo.setResultado_visitante(cursor.getInt(cursor.getColumnIndex("resultado_visitante")));
			}
			if (cursor.getString(cursor.getColumnIndex("resultado_casa_penaltis")) != null ) {
				jogo.setResultado_casa_penaltis(cursor.getInt(cursor.getColumnIndex("resultado_casa_penaltis")));
			}
			if (cursor.getString(cursor.getColumnIndex("resultado_visitante_penaltis")) != null ) {
				jogo.setResultado_visitante_penaltis(cursor.getInt(cursor.getColumnIndex("resultado_visitante_penaltis")));
			}
			jogo.setGrupo_id(cursor.getInt(cursor.getColumnIndex("grupo_id")));
			break;
		}
		cursor.close();
		close();
		
		return jogo;
	}
	
	public Jogos editar(Jogos jogo) throws SQLException{
		open();
		
		ContentValues values = new ContentValues();
		values.put("_id", jogo.getId());
		// horario is written back as "yyyy-MM-dd HH:mm" text. _id is also put into values, but the
		// where clause matches the same ID, so the row keeps it.
		values.put("horario", FormatDate.formataData(jogo.getHorario(), "yyyy-MM-dd HH:mm"));
		values.put("idVisitante", jogo.getIdVisitante());
		values.put("idCasa", jogo.getIdCasa());
		values.put("local", jogo.getLocal());
		values.put("resultado_casa", jogo.getResultado_casa());
		values.put("resultado_visitante", jogo.getResultado_visitante());
		// Penalty scores are written only when both are above -1; e.g. 4 and 3 are stored, while 4
		// and -1 stores neither and leaves the old column values in place. Regular scores are
		// always written.
		if (jogo.getResultado_casa_penaltis() > -1 && jogo.getResultado_visitante_penaltis() > -1) {
			values.put("resultado_casa_penaltis", jogo.getResultado_casa_penaltis());
			values.put("resultado_visitante_penaltis", jogo.getResultado_visitante_penaltis());
		}
		values.put("grupo_id", jogo.getGrupo_id());
		
		String[] whereArgs = new String[] { String.valueOf(jogo.getId()) };
		db.update("jogos", values, 
				"_id" + " = ? ", whereArgs);
		
		close();
		
		return jogo;
	}	

	/**
	 * Atualiza os times do jogo e limpa os resultados
	 */
	public Jogos editarTimesParticipantes(Jogos jogo) throws SQLException{
		open();
		
		ContentValues values = new ContentValues();
		values.put("_id", jogo.getId());
		values.put("idVisitante", jogo.getIdVisitante());
		values.put("idCasa", jogo.getIdCasa());
		// New teams invalidate the old score, so all four result columns become NULL; horario,
		// local and grupo_id keep their stored values.
		values.putNull("resultado_casa");
		values.putNull("resultado_visitante");
		values.putNull("resultado_casa_penaltis");
		values.putNull("resultado_visitante_penaltis");
		
		String[] whereArgs = new String[] { String.valueOf(jogo.getId()) };
		db.update("jogos", values, 
				"_id" + " = ? ", whereArgs);
		
		close();
		
		return jogo;
	}	
	
	/**
	 * Faz consulta genérica na tabela.
	 * O filtro usa "?" no lugar dos valores, que são passados no array
	 * para serem tratados da forma correta e evitar SQL injection.
	 */
	public Cursor listar(String comandoQuery, String[] parametrosWhere) {
		
		// comandoQuery is the where clause without the WHERE keyword; its ? placeholders are
		// filled from parametrosWhere in order.
		Cursor cursor = db.query("jogos", allColumns, 
					comandoQuery, 
					parametrosWhere, null, null, null);
		
		return cursor;
	}
	
	/**
	 * Listar jogos parametrizando o order by
	 */
	public Cursor listar(String comandoQuery, String[] parametrosWhere, String orderby) {
		
		// orderby is the ORDER BY clause without the keywords, e.g. "horario"; null leaves the
		// order to SQLite.
		Cursor cursor = db.query("jogos", allColumns, 
				comandoQuery, 
				parametrosWhere, null, null, orderby);
		
		return cursor;
	}
	
	/**
	 * Listar com uma última linha extra (id -1) para o aviso de campeão
	 */
	public Cursor listarComCampeao(String comandoQuery, String[] parametrosWhere) {
		
		Cursor cursor = db.query("jogos", allColumns, 
					comandoQuery, 
					parametrosWhere, null, null, null);
		
		// The extra row uses the same ten column names, with _id -1 and empty strings elsewhere.
		// MergeCursor yields the query rows first, so three matching games give four rows with the
		// marker last, and no matches give the marker alone.
		MatrixCursor matCursor  = new MatrixCursor(allColumns);
		matCursor.addRow (new Object[] {-1,"","","","","","","","",""});
		
		MergeCursor mergeCursor = new MergeCursor(new Cursor[] {cursor, matCursor});
		
		return mergeCursor;
	}
	
	public Cursor listarComCampeao(String comandoQuery, String[] parametrosWhere, String orderby) {
		
		Cursor cursor = db.query("jogos", allColumns, 
					comandoQuery, 
					parametrosWhere, null, null, orderby);
		
		// Same merge as above; the query rows are sorted by orderby, and the marker stays last
		// whatever the ordering.
		MatrixCursor matCursor  = new MatrixCursor(allColumns);
		matCursor.addRow (new Object[] {-1,"","","","","","","","",""});
		
		MergeCursor mergeCursor = new MergeCursor(new Cursor[] {cursor, matCursor});
		
		return mergeCursor;
	}	
	
	/**
	 * Listar somente os IDs dos jogos
	 */
	public long[] listarIdJogos(String comandoQuery, String[] parametrosWhere) {
		String[] colunas = new String[] {
					"_id"
			};
		
		// Unlike listar, this opens and closes the database itself, so the result is a plain array
		// that outlives the connection.
		open();
	
		Cursor cursor = db.query("jogos", colunas, 
					comandoQuery, 
					parametrosWhere, null, null, null);
		
		cursor.moveToFirst();
		// Sized from the row count; with no matches the array is empty and the loop never runs.
		// Each pass reads the current row, then advances.
		long[] result = new long[cursor.getCount()];
		
		for (int i = 0; i < cursor.getCount(); i++) {
			result[i] = cursor.getLong(cursor.getColumnIndex("_id"));
			cursor.moveToNext();
		}
		cursor.close();
		
		close();
		
		return result;
	}

	
	/**
	 * Executa um comando SQL qualquer
	 */
	public void executaSQL(String consulta) {
		open();
		
		// Runs a single statement that returns no rows; any values must already be inside the
		// string, because no arguments are bound.
		db.execSQL(consulta);
		
		close();
	}

}
