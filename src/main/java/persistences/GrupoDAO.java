/*
 * Looks up rows of the grupo table (name, game and team counts, ehfase flag) by name or by id,
 * checks for duplicate column values, and exposes a raw Cursor over filtered rows. The lookup and
 * check methods open the database, read, and close it again. listar neither opens nor closes, so
 * the caller calls open() beforehand and closes the returned Cursor and the database afterwards.
 * getInstance keeps one shared object created with the first Context.
 */
package persistences;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import helper.TabelaCopaDoMundoHelper;

import models.Grupo;

public class GrupoDAO {
	private static GrupoDAO intance;
	private SQLiteDatabase db;
	private TabelaCopaDoMundoHelper dbHelper;
	
	private String[] allColumns = { 
			"_id",
			"nome",
			"qtdejogos",
			"qtdetime",
			"ehfase"
	};
	
	public GrupoDAO(Context context) {
		this.dbHelper = new TabelaCopaDoMundoHelper(context);
	}
	
	public static GrupoDAO getInstance(Context context) {
		if (intance == null) {
			intance = new GrupoDAO(context);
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

        // Matches rows where the named column equals valorBusca and _id differs from id; e.g.
        // value "A" with id 2 is true only if another row also has "A".
        Cursor cursor = db.query("grupo", allColumns,
        		nomeColuna + " = ? AND " + "_id" + " <> ? ", 
        		whereArgs, null, null, null); 
        
        boolean existe=(cursor.getCount()>0);
        cursor.close();
        
        close();
        
        return existe;
	}
	
	/**
	 * Returns the first row whose nome equals the argument exactly, or null when there is none; if
	 * several rows share the name, SQLite decides which comes first.
	 */
	public Grupo buscar(String nome) throws SQLException{
		open();
		
		String[] whereArgs = new String[] { nome };
		
		Cursor cursor = db.query("grupo", allColumns, 
				"nome" + " = ? ", 
				whereArgs, null, null, null);

		cursor.moveToFirst();
		
		Grupo grupo = null;
		
		// Runs at most once and only when a row exists, so an empty cursor after moveToFirst is
		// never read.
		while(cursor.getCount()  > 0 ) {
			grupo = new Grupo();
			grupo.setId(cursor.getLong(cursor.getColumnIndex("_id")));
			grupo.setNome(cursor.getString(cursor.getColumnIndex("nome")));
			grupo.setQtdeJogos(cursor.getInt(cursor.getColumnIndex("qtdejogos")));
			grupo.setQtdeTimes(cursor.getInt(cursor.getColumnIndex("qtdetime")));
			grupo.setEhfase(cursor.getString(cursor.getColumnIndex("ehfase")));
			break;
		}
		cursor.close();
		close();
		
		return grupo;
	}
	
	public Grupo buscar(long id) throws SQLException{
		open();
		
		String[] whereArgs = new String[] { String.valueOf(id) };
		
		Cursor cursor = db.query("grupo", allColumns, 
				"_id" + " = ? ", 
				whereArgs, null, null, null);

		cursor.moveToFirst();
		
		Grupo grupo = null;
		
		while(cursor.getCount()  > 0 ) {
			grupo = new Grupo();
			grupo.setId(cursor.getLong(cursor.getColumnIndex("_id")));
			grupo.setNome(cursor.getString(cursor.getColumnIndex("nome")));
			grupo.setQtdeJogos(cursor.getInt(cursor.getColumnIndex("qtdejogos")));
			grupo.setQtdeTimes(cursor.getInt(cursor.getColumnIndex("qtdetime")));
			grupo.setEhfase(cursor.getString(cursor.getColumnIndex("ehfase")));
			break;
		}
		cursor.close();
		close();
		
		return grupo;
	}
	
	/**
	 * Faz consulta genérica na tabela.
	 * O filtro usa "?" no lugar dos valores, que são passados no array
	 * para serem tratados da forma correta e evitar SQL injection.
	 */
	public Cursor listar(String comandoQuery, String[] parametrosWhere) {
		
		// Queries through whatever db currently holds, so open() must come first. The Cursor is
		// left open for the caller to read and close.
		Cursor cursor = db.query("grupo", allColumns, 
				comandoQuery, 
				parametrosWhere, null, null, null);
		
		return cursor;
	}

}
