package adpters;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import utils.Constantes;

/**
 * Baixa e le os arquivos XML do aplicativo.
 */
public class XMLParser {

	// Arquivo de resultados dos jogos
	public static final int ARQUIVO_RESULTADOS = 1;

	/**
	 * Baixa o arquivo indicado e devolve o seu DOM. Quando o arquivo nao pode ser lido, devolve
	 * um documento vazio.
	 */
	public Document getDomElement(Context context, int arquivo) {
		DocumentBuilder db;
		try {
			// Each call builds its own DocumentBuilder. A configuration failure is rethrown
			// instead of becoming an empty document, so it is never mistaken for a failed
			// download.
			db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
		if (arquivo == ARQUIVO_RESULTADOS) {
			try (InputStream in = new URL(Constantes.URL_RESULTADOS).openStream()) {
				return db.parse(in);
			} catch (IOException | SAXException e) {
				Log.e("XMLParser", "arquivo de resultados: " + e.getMessage());
			}
		}
		// Reached for any other arquivo value and after a read or parse error. The caller gets an
		// empty Document with no root element, never null.
		return db.newDocument();
	}

	/**
	 * Texto do primeiro elemento com a tag dada, ou "" quando nao existe.
	 */
	public String getValue(Element item, String tag) {
		NodeList n = item.getElementsByTagName(tag);
		// getElementsByTagName searches every descendant, so a matching tag nested at any depth
		// counts, and only the first match is used.
		return n.getLength() > 0 ? n.item(0).getTextContent() : "";
	}
}
