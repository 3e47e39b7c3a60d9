package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Funcoes de apoio usadas pelas telas.
 */
public class Funcoes {

	/**
	 * Devolve o id de um resource pelo nome e tipo ("string", "drawable"...), ou 0 quando nao
	 * existe.
	 */
	public static int getResIdByName(String nome, Context context, String tipo) {
		return context.getResources().getIdentifier(nome, tipo, context.getPackageName());
	}

	/**
	 * Verifica se ha uma conexao de rede ativa.
	 */
	public static boolean verificaConexao(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
