package utils;

/**
 * Valores compartilhados entre as telas do aplicativo.
 */
public class Constantes {

	// Indica se o anuncio de tela inteira ja foi exibido nesta execucao
	public static boolean exibiuInterstitial = false;

	// Chaves dos parametros enviados para a lista de noticias
	public static final String TAG_URL = "url";
	/**
	 * These keys name the Intent extras. Every sender and ListRSSItemsActivity must use the same
	 * strings.
	 */
	public static final String TAG_SITE = "site";

	// Endereco do arquivo de resultados (XMLParser, arquivo 1); aponta para o servidor desta
	// maquina, ver README
	public static String URL_RESULTADOS = "http://localhost:8000/resultados.xml";
}
