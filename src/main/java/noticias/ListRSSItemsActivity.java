package noticias;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import br.com.MiteVan.WorldCupRussia2018Table.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import models.RSSFeed;
import models.RSSItem;

import utils.Constantes;
import utils.RSSParser;

/**
 * Lists the items of one RSS feed. The URL and the site label come from the opening intent, and
 * loading runs on a background task behind a modal dialog.
 */
public class ListRSSItemsActivity extends ListActivity {

    //Constantes para o parse do arquivo RSS/XML
    private static String TAG_TITLE = "title";
    private static String TAG_LINK = "link";
    private static String TAG_DESRIPTION = "description";
    private static String TAG_DESRIPTION_FULL = "description_full";
    private static String TAG_PUB_DATE = "pubDate";
    private static String TAG_GUID = "guid";


    // Dialog
    private Dialog pDialog;

    //Progress Bar barra de carregamento
    private ProgressBar progressBarCircular;

    //RSS. As noticias serao armazenadas no ArrayList
    RSSFeed rssFeed;

    //RSSItens. Quando solicitada a lista de noticias, ira preencher
    // os itens no ArayList
    ArrayList<HashMap<String, String>> rssItemList = new ArrayList<HashMap<String, String>>();

    //RSSParser recupera os itens do RSS para a URL passada
    RSSParser rssParser = new RSSParser();

    //RSSFeed recebe todos os itens recuperados da URL passada.
    List<RSSItem> rssItems = new ArrayList<RSSItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rss_item_list);

        // Criar uma solicitação de anúncio para o dispositivo de teste
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        // Anúncios de carga no AdView
        final AdView adView1 = (AdView) findViewById(R.id.adView1);
        adView1.loadAd(adRequest);

        //Pega a intent recebida
        Intent in = getIntent();

        //Pega parâmetros enviados pela intent
        String rss_link = in.getStringExtra(Constantes.TAG_URL);
        String site = in.getStringExtra(Constantes.TAG_SITE);

        //Label
        final TextView lblTituloListRss = (TextView) findViewById(R.id.lblTituloListRss);
        lblTituloListRss.setText(getString(R.string.lbl_titulo_noticias) + " - " + site);

        // The task starts before the click listener is set. That is fine, because rows only exist
        // once the adapter is set on the UI thread.
        new loadRSSFeedItems().execute(rss_link);

        //Seleciona o Lista de Itens
        ListView lv = getListView();

        //Define o evento ao clicar no item
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The click reads its values back from the row's TextViews, including the hidden
            // page_url and full description, so those views must stay in the row layout.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //Cria a intent da tela da notícia
                Intent in = new Intent(getApplicationContext(),
                        ExibeNoticiaActivity.class);

                //Recebe os dados da lista
                String page_url = ((TextView) view.findViewById(R.id.page_url))
                        .getText().toString();
                String data = ((TextView) view.findViewById(R.id.pub_date))
                        .getText().toString();
                String descricao = ((TextView) view
                        .findViewById(R.id.lbl_description_full)).getText()
                        .toString();
                String titulo = ((TextView) view.findViewById(R.id.title))
                        .getText().toString();

                //Envia parâmetros para o próximo intent
                in.putExtra("page_url", page_url);
                // site is captured from onCreate, so every item opened from this list carries the
                // same channel label.
                in.putExtra("canal", site);
                in.putExtra("titulo", titulo);
                in.putExtra("descricao", descricao);
                in.putExtra("data", data);

                //Chama a Activity
                startActivity(in);
            }
        });

    }

    /**
     * Carrega os itens do RSS em segundo plano e atualiza a lista na UI
     * quando as notícias estiverem disponíveis
     */
    class loadRSSFeedItems extends AsyncTask<String, String, String> {

        /**
         * Re-decodes the text as UTF-8 after reading the bytes as ISO-8859-1, which repairs text
         * that was decoded with the wrong charset, then converts HTML to plain text. contains("")
         * is always true, so the re-decode always runs, and a null url throws.
         */
        public String corrigiTexto(String texto, String url) {
            String resultado = texto;
            try {
                if (url.contains("")) {
                    resultado = new String(resultado.getBytes("ISO-8859-1"), "UTF-8");
                }
                resultado = Html.fromHtml(resultado).toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return resultado;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Theme_Panel and setCancelable(false) give a full-screen loading overlay that stays
            // until onPostExecute dismisses it.
            pDialog = new Dialog(ListRSSItemsActivity.this,
                    android.R.style.Theme_Panel);
            pDialog.setCancelable(false);
            pDialog.setContentView(R.layout.dialog_carregando);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            //Pega a URL do RSSFeed
            String rss_url = args[0];

            //Lista (array) de parâmetro RSSItem, preenchida pelo RSSParser
            rssItems = rssParser.getRSSFeedItems(rss_url);

            //Recebe todos os itens da lista, e os grava nos campos HashMap
            for (RSSItem item : rssItems) {
                HashMap<String, String> map = new HashMap<String, String>();

                map.put(TAG_TITLE, corrigiTexto(item.getTitle(), rss_url));
                map.put(TAG_LINK, item.getLink());
                try {
                    //Utiliza um controle pra quebrar o texto da data
                    SimpleDateFormat inputFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
                    SimpleDateFormat outputFormat = new SimpleDateFormat("EEE, dd/MM/yyyy HH:mm", new Locale("pt", "BR"));

                    //Formata as datas
                    Date inputDate = inputFormat.parse(item.getPubdate());
                    map.put(TAG_PUB_DATE, outputFormat.format(inputDate));
                } catch (ParseException e) {
                    // When parsing fails the item has no date key, so the date view stays empty,
                    // and the item is still listed.
                    e.printStackTrace();
                }

                String description = item.getDescription();
                //Atualiza o texto do intem no campo full
                map.put(TAG_DESRIPTION_FULL, corrigiTexto(description, rss_url));
                //Altera o texto no campo descrição, dependendo do tamanho do texto
                if (description.length() > 100)
                    description = description.substring(0, 97) + "..";
                map.put(TAG_DESRIPTION, corrigiTexto(description, rss_url));

                //Adiciona HashList na lista de iten de ArratList(rssItemList)
                rssItemList.add(map);

            }

            // The adapter is set on the UI thread from inside doInBackground, so the list can show
            // before onPostExecute closes the dialog.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //Atualiza na lista, os paramêtros recuperados da função doInBackground
                    ListAdapter adapter = new SimpleAdapter(
                            ListRSSItemsActivity.this, rssItemList,
                            R.layout.adapter_rss_item_list, new String[]{
                            TAG_LINK, TAG_TITLE, TAG_PUB_DATE,
                            TAG_DESRIPTION, TAG_DESRIPTION_FULL},
                            new int[]{R.id.page_url, R.id.title,
                                    R.id.pub_date, R.id.link,
                                    R.id.lbl_description_full});
                    //Atualiza a lista
                    setListAdapter(adapter);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(String args) {
            // Fecha o diálogo de carregamento
            pDialog.dismiss();

        }
    }
}
