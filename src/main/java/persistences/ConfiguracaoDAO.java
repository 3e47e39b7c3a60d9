/*
 * Reads and updates rows of the configuracao table, whose only data column besides _id is
 * planotelainicial, through a database obtained from TabelaCopaDoMundoHelper. Each query and
 * update method calls open() first and close() before returning, so callers never handle the
 * connection. getInstance hands out one shared object, built with the first Context it receives.
 */
package persistences;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import helper.TabelaCopaDoMundoHelper;

import models.Configuracao;

public class ConfiguracaoDAO {
	/**
	 * Created lazily by getInstance; later calls ignore their Context argument and return this
	 * same object.
	 */
	private static ConfiguracaoDAO intance;
	private SQLiteDatabase db;
	private TabelaCopaDoMundoHelper dbHelper;
	
	private String[] allColumns = { 
			"_id",
			"planotelainicial"
	};
	
	public ConfiguracaoDAO(Context context) {
		this.dbHelper = new TabelaCopaDoMundoHelper(context);
	}
	
	public static ConfiguracaoDAO getInstance(Context context) {
		if (intance == null) {
			intance = new ConfiguracaoDAO(context);
		}
		return intance;
	} 

	public void open() {
		// Reopens when the field is still null or an earlier close() has closed it, so open() can
		// safely be called repeatedly.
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
 
        // Counts rows where the given column equals valorBusca but _id differs from id; e.g. value
        // "X" with id 5 is true only if some row other than row 5 also holds "X".
        Cursor cursor = db.query("configuracao", allColumns,
        		nomeColuna + " = ? AND " + "_id" + " <> ? ", 
        		whereArgs, null, null, null); 
        
        boolean existe=(cursor.getCount()>0);
        cursor.close();
        
        close();
        
        return existe;
	}
	
	public Configuracao buscar(long id) throws SQLException{
		open();
		
		String[] whereArgs = new String[] { String.valueOf(id) };
		
		Cursor cursor = db.query("configuracao", allColumns, 
				"_id" + " = ? ", 
				whereArgs, null, null, null);

		cursor.moveToFirst();
		
		Configuracao configuracao = null;
		
		// Acts as an if: the first row is read only when the query found one, then the loop
		// breaks; with no match the result stays null.
		while(cursor.getCount()  > 0 ) {
			configuracao = new Configuracao();
			configuracao.setId(cursor.getLong(cursor.getColumnIndex("_id")));
			configuracao.setPlanoTelaInicial(cursor.getString(cursor.getColumnIndex("planotelainicial")));
			break;
		}
		cursor.close();
		close();
		
		return configuracao;
	}
	
	public Configuracao editar(Configuracao configuracao) throws SQLException{
		open();
		
		ContentValues values = new ContentValues(); 
		// Only planotelainicial is written, matched by the object's id; if no row has that id
		// nothing changes and the same object is still returned.
		values.put("planotelainicial", configuracao.getPlanoTelaInicial());
		
		String[] whereArgs = new String[] { String.valueOf(configuracao.getId()) };
		db.update("configuracao", values, 
							"_id" + " = ? ", whereArgs);
		
		close();
		
		return configuracao;
	}

}
