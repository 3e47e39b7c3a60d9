package persistences;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import helper.TabelaCopaDoMundoHelper;

import models.Gols;

/**
 * Data access for the "gols" table. It follows the same open-per-call and close-before-return
 * pattern as the other DAOs.
 */
public class GolsDAO {
	private static GolsDAO intance;
	private SQLiteDatabase db;
	private TabelaCopaDoMundoHelper dbHelper;
	
	private String[] allColumns = { 
			"_id", 
			"id_jogo",
			"tempo",
			"time",
			"jogador"
	};
	
	public GolsDAO(Context context) {
		this.dbHelper = new TabelaCopaDoMundoHelper(context);
	}
	
	/**
	 * Lazy singleton. The first context passed in is the one used for the helper.
	 */
	public static GolsDAO getInstance(Context context) {
		if (intance == null) {
			intance = new GolsDAO(context);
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

        // The row whose _id equals id is excluded, so a record is not counted as a duplicate of
        // itself. Pass an id no row uses to check every row.
        Cursor cursor = db.query("gols", allColumns,
        		nomeColuna + " = ? AND " + "_id" + " <> ? ", 
        		whereArgs, null, null, null); 
        
        boolean existe=(cursor.getCount()>0);
        cursor.close();
        
        close();
        
        return existe;
	}
	
	public Gols buscar(long id) throws SQLException{
		open();
		
		String[] whereArgs = new String[] { String.valueOf(id) };
		
		Cursor cursor = db.query("gols", allColumns, 
				"_id" + " = ? ", 
				whereArgs, null, null, null);

		cursor.moveToFirst();
		
		Gols gols = null;
		
		// Runs at most once because of the break. Returns null when no goal has this _id.
		while(cursor.getCount()  > 0 ) {
			gols = new Gols();
			gols.setId(cursor.getLong(cursor.getColumnIndex("_id")));
			gols.setIdJogo(cursor.getLong(cursor.getColumnIndex("id_jogo")));
			gols.setIdTime(cursor.getLong(cursor.getColumnIndex("time")));
			gols.setJogador(cursor.getString(cursor.getColumnIndex("jogador")));
			gols.setTempo(cursor.getLong(cursor.getColumnIndex("tempo")));
			break;
		}
		cursor.close();
		close();
		
		return gols;
	}
	
	/**
	 * Faz consulta genérica na tabela.
	 * O filtro usa "?" no lugar dos valores, que são passados no array
	 * para serem tratados da forma correta e evitar SQL injection.
	 */
	public Cursor listar(String comandoQuery, String[] parametrosWhere) {
		
		// This method does not call open(), so the caller must open the database first. The
		// returned cursor needs the database to stay open while it is read.
		Cursor cursor = db.query("gols", allColumns, 
				comandoQuery, 
				parametrosWhere, null, null, null);
		
		return cursor;
	}

}
