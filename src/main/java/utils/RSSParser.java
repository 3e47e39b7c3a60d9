package utils;

import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import adpters.XMLParser;

import models.RSSItem;

/**
 * Le os itens de um feed RSS.
 */
public class RSSParser {

    private final XMLParser parser = new XMLParser();

    /**
     * Baixa o feed e devolve os seus itens; lista vazia quando o feed nao pode ser lido. O texto
     * e lido byte a byte como ISO-8859-1: ListRSSItemsActivity.corrigiTexto o decodifica como
     * UTF-8.
     */
    public List<RSSItem> getRSSFeedItems(String rss_url) {
        List<RSSItem> itens = new ArrayList<RSSItem>();
        try (InputStream in = new URL(rss_url).openStream()) {
            // Feeding a Reader makes the parser ignore the XML declaration's encoding. ISO-8859-1
            // maps each byte to one char, so UTF-8 bytes survive for later decoding. For example,
            // "é" arrives as two characters.
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new InputStreamReader(in, "ISO-8859-1")));
            // The search covers the whole document, so items are found whether or not they sit
            // under channel.
            NodeList nl = doc.getElementsByTagName("item");
            for (int i = 0; i < nl.getLength(); i++) {
                Element e = (Element) nl.item(i);
                itens.add(new RSSItem(parser.getValue(e, "title"), parser.getValue(e, "link"),
                        parser.getValue(e, "description"), parser.getValue(e, "pubDate")));
            }
        } catch (Exception e) {
            // Network, configuration and parse errors are only logged. A parse failure happens
            // before the loop, so the list comes back empty.
            Log.e("RSSParser", "feed " + rss_url + ": " + e.getMessage());
        }
        return itens;
    }
}
