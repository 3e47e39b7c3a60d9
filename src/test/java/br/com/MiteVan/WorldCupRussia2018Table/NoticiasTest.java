/*
 * Tests the news screens: the menu buttons and the extras they send, a feed list built from a feed
 * served on this machine, the item screen, and the WebView that opens the item's link.
 * listaServida sets the default time zone to GMT, so the +0000 date prints as 18:00. para restores
 * the zone and stops the server after each test.
 */
package br.com.MiteVan.WorldCupRussia2018Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

import noticias.AberturaNoticiasActivity;
import noticias.ExibeNoticiaActivity;
import noticias.ListRSSItemsActivity;
import noticias.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import utils.Constantes;

/** Jobs 14 to 17: the news menu, a feed's list, one item and its site. */
public class NoticiasTest extends BaseTeste {

    /**
     * Longer than 100 characters, so the list row cuts it while the item screen shows it whole.
     */
    private static final String DESCRICAO = "Texto longo da materia sobre o jogo, que passa de cem caracteres "
            + "para que a lista mostre o inicio dele e a tela da materia o texto inteiro.";

    private HttpServer servidor;
    /**
     * Taken when the test instance is created, before listaServida changes the default, so para
     * can put it back for later tests.
     */
    private final TimeZone fuso = TimeZone.getDefault();

    @After
    public void para() {
        TimeZone.setDefault(fuso);
        if (servidor != null) {
            servidor.stop(0);
        }
    }

    @Test
    public void menuEntregaEnderecoERotuloDeCadaSite() {
        AberturaNoticiasActivity a = abre(AberturaNoticiasActivity.class, null);
        for (int rotulo : new int[] {R.string.lbl_espn, R.string.lbl_esporte_interativo,
                R.string.lbl_lancenet, R.string.lbl_gazeta_esportiva}) {
            clica(a, rotulo);
            // getNextStartedActivity removes the intent it returns, so each loop pass reads the
            // intent of its own button press.
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(ListRSSItemsActivity.class.getName(), i.getComponent().getClassName());
            // Only the scheme of the address is checked; the site extra must equal the button's
            // own label.
            assertTrue(i.getStringExtra(Constantes.TAG_URL).startsWith("http"));
            assertEquals(a.getString(rotulo), i.getStringExtra(Constantes.TAG_SITE));
        }

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, pressing a site must only show sem_conexao and start nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        clica(a, R.string.lbl_lancenet);
        assertEquals(a.getString(R.string.sem_conexao), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Opens the list of a feed served on this machine, as the menu's buttons do with theirs. */
    private ListRSSItemsActivity listaServida() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        // The accented UTF-8 title must come back intact after RSSParser's ISO-8859-1 read and the
        // list's re-decoding. The second item has only a title, so its other fields are "".
        String feed = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss><channel>"
                + "<item><title>É campeã a Seleção</title><link>http://localhost/noticia</link>"
                + "<description>" + DESCRICAO + "</description>"
                + "<pubDate>Fri, 15 Jun 2018 18:00:00 +0000</pubDate></item>"
                + "<item><title>Sem data</title></item></channel></rss>";
        servidor = serve(feed.getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListRSSItemsActivity.class);
        intent.putExtra(Constantes.TAG_URL, endereco(servidor));
        intent.putExtra(Constantes.TAG_SITE, "ESPN");
        ListRSSItemsActivity a = abre(ListRSSItemsActivity.class, intent);
        // The feed is read off the main thread; espera idles the looper until the list adapter has
        // been set.
        espera(() -> a.getListAdapter() != null);
        return a;
    }

    @Test
    public void listaMostraTituloDataEDescricaoCortada() throws Exception {
        ListRSSItemsActivity a = listaServida();

        assertEquals("Notícias - ESPN", texto(a, R.id.lblTituloListRss));
        assertEquals(2, a.getListAdapter().getCount());
        View item = linha(a, 0);
        assertEquals("É campeã a Seleção", texto(item, R.id.title));
        // The date is shown in Portuguese, as the abbreviated weekday followed by dd/MM/yyyy
        // HH:mm.
        assertEquals("sex., 15/06/2018 18:00", texto(item, R.id.pub_date));
        // The first 97 characters plus "..", 99 in all.
        assertEquals(DESCRICAO.substring(0, 97) + "..", texto(item, R.id.link));
        // An item without pubDate shows an empty date rather than breaking the row.
        assertEquals("", texto(linha(a, 1), R.id.pub_date));
    }

    @Test
    public void itemAbreNoticiaEVisitarSiteCarregaOLink() throws Exception {
        ListRSSItemsActivity lista = listaServida();
        ListView lv = lista.getListView();
        // Tapping row 0 starts ExibeNoticiaActivity; abreProxima checks the intent and opens it.
        lv.performItemClick(linha(lista, 0), 0, 0);
        ExibeNoticiaActivity a = abreProxima(lista, ExibeNoticiaActivity.class);

        assertEquals("É campeã a Seleção", texto(a, R.id.lblTitulo));
        assertEquals("sex., 15/06/2018 18:00", texto(a, R.id.lblData));
        assertEquals(DESCRICAO, texto(a, R.id.lblDescricao));
        // The item screen shows the whole description, and its header shows the site name that the
        // list received.
        assertEquals("ESPN", texto(a, R.id.lblTituloExibeNoticia));

        clica(a, R.string.btn_visitar_site);
        WebViewActivity w = abreProxima(a, WebViewActivity.class);
        // WebViewActivity sets a bare WebView as its content, so that WebView is the first child
        // of android.R.id.content.
        WebView web = (WebView) ((android.view.ViewGroup) w.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric's WebView records the URL it was asked to load, so nothing needs to answer
        // at that address.
        assertEquals("http://localhost/noticia", shadowOf(web).getLastLoadedUrl());
    }
}
