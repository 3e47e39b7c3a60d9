package utils;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CursorAdapter;

/**
 * Funcoes de apoio usadas pelas telas.
 */
public class Funcoes {

	/**
	 * Devolve o id de um resource pelo nome e tipo ("string", "drawable"...), ou 0 quando nao
	 * existe.
	 */
	public static int getResIdByName(String nome, Context context, String tipo) {
		// getIdentifier returns 0 when no resource has this name and type in the app's own
		// package.
		return context.getResources().getIdentifier(nome, tipo, context.getPackageName());
	}

	/**
	 * Verifica se ha uma conexao de rede ativa.
	 */
	public static boolean verificaConexao(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network this is null, so the null check must come first.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Passa o cursor novo da lista para a tela gerenciar; o da lista atual deixa de ser gerenciado
	 * e eh fechado.
	 */
	public static void trocaCursor(ListActivity tela, Cursor cursor) {
		// On the first call the screen has no adapter yet, so there is no old cursor to release.
		// The adapter is assumed to be a CursorAdapter.
		if (tela.getListAdapter() != null) {
			Cursor anterior = ((CursorAdapter) tela.getListAdapter()).getCursor();
			// The old cursor stops being managed before it is closed, so the activity never
			// handles a closed cursor.
			tela.stopManagingCursor(anterior);
			anterior.close();
		}
		tela.startManagingCursor(cursor);
	}
}
