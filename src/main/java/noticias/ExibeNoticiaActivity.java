package noticias;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import br.com.MiteVan.WorldCupRussia2018Table.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows one news item using the extras set by the list screen. The extra keys must match the ones
 * put there exactly.
 */
public class ExibeNoticiaActivity extends Activity {

    //URL da notícia
    String page_url = "";

    /**
     * Metodo ao criar tela
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exibe_noticia);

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
        page_url = in.getStringExtra("page_url");
        String canal = in.getStringExtra("canal");
        String data = in.getStringExtra("data");
        String titulo = in.getStringExtra("titulo");
        String descricao = in.getStringExtra("descricao");

        //Seta labels
        final TextView lblData = (TextView) findViewById(R.id.lblData);
        lblData.setText(data);

        final TextView lblDescricao = (TextView) findViewById(R.id.lblDescricao);
        lblDescricao.setText(descricao);

        final TextView lblTitulo = (TextView) findViewById(R.id.lblTitulo);
        lblTitulo.setText(titulo);

        final TextView lblTituloExibeNoticia = (TextView) findViewById(R.id.lblTituloExibeNoticia);
        lblTituloExibeNoticia.setText(canal);
    }

    /**
     * Clique no botão para visitar o site
     *
     * @param view
     */
    public void onClickVisitarSite(View view) {
        // The same "page_url" key is used on the way out, so the web view screen must read that
        // key.
        Intent in = new Intent(getApplicationContext(), WebViewActivity.class);
        in.putExtra("page_url", page_url);
        startActivity(in);
    }
}
