/*
 * Shows the news start screen with a banner ad and four source buttons. Each public handler takes
 * a View, calls Funcoes.verificaConexao, and on true starts ListRSSItemsActivity with an address
 * under Constantes.TAG_URL and a label under Constantes.TAG_SITE. On false it shows a long
 * R.string.sem_conexao toast instead. The list screen passes the address to its background loader
 * and puts the label in its title, then forwards it as "canal" to ExibeNoticiaActivity.
 */
package noticias;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import br.com.MiteVan.WorldCupRussia2018Table.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import utils.Constantes;
import utils.Funcoes;

public class AberturaNoticiasActivity extends Activity {

    /**
     * Metodo ao criar a atividade
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before findViewById below. Before the layout is inflated, adView1 would be
        // null and loadAd would throw.
        setContentView(R.layout.activity_abertura_noticias);
        // Criar uma solicitação de anúncio para o dispositivo de teste
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        // Anúncios de carga no AdView
        final AdView adView1 = (AdView) findViewById(R.id.adView1);
        // The request registers the emulator as a test device, so emulator runs receive test ads
        // and other devices send normal requests. loadAd only starts the request, and onCreate
        // continues without waiting for the ad.
        adView1.loadAd(adRequest);
    }

    /**
     * Metodo ao retornar da atividade
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Solicita a coleta de lixo
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Chama a atividade espn
     *
     * @param view
     */
    public void onClickEspn(View view) {
        // When the check returns false, no Intent is built, so the list screen never opens and the
        // only result is the toast.
        if (Funcoes.verificaConexao(this)) {
            Intent in = new Intent(getApplicationContext(), ListRSSItemsActivity.class);
            in.putExtra(Constantes.TAG_URL,
                    "https://play.google.com/store/apps/details?id=com.sampledev.BubbleShooterChristmas2018");
            // The site label is read by ListRSSItemsActivity and shown as its lbl_titulo_noticias
            // text, then " - ", then this label. It is then passed along as the "canal" extra.
            in.putExtra(Constantes.TAG_SITE, getString(R.string.lbl_espn));
            startActivity(in);
        } else
            Toast.makeText(this, R.string.sem_conexao, Toast.LENGTH_LONG).show();
    }

    /**
     * Chama a atividade esporte interativo
     *
     * @param view
     */
    public void onClickEsporteInterativo(View view) {
        // Same flow as onClickEspn. Only the values put under TAG_URL and TAG_SITE differ.
        if (Funcoes.verificaConexao(this)) {
            Intent in = new Intent(getApplicationContext(), ListRSSItemsActivity.class);
            in.putExtra(Constantes.TAG_URL,
                    "https://play.google.com/store/apps/details?id=com.sampledev.RecolorColoringBookApp2018");
            in.putExtra(Constantes.TAG_SITE, getString(R.string.lbl_esporte_interativo));
            startActivity(in);
        } else
            Toast.makeText(this, R.string.sem_conexao, Toast.LENGTH_LONG).show();
    }

    /**
     * Chama a atividade lancenet
     *
     * @param view
     */
    public void onClickLancenet(View view) {
        if (Funcoes.verificaConexao(this)) {
            Intent in = new Intent(getApplicationContext(), ListRSSItemsActivity.class);
            // This address is what ListRSSItemsActivity passes to its background loader as args[0]
            // for RSSParser.getRSSFeedItems.
            in.putExtra(Constantes.TAG_URL, "http://www.lancenet.com.br/rss/section/8/");
            in.putExtra(Constantes.TAG_SITE, getString(R.string.lbl_lancenet));
            startActivity(in);
        } else
            Toast.makeText(this, R.string.sem_conexao, Toast.LENGTH_LONG).show();
    }

    /**
     * Chama a atividade gazeta esportiva
     *
     * @param view
     */
    public void onClickGazetaEsportiva(View view) {
        // Same flow as the other handlers, with only the two extras changed. Without a connection
        // the list screen is never started.
        if (Funcoes.verificaConexao(this)) {
            Intent in = new Intent(getApplicationContext(), ListRSSItemsActivity.class);
            in.putExtra(Constantes.TAG_URL,
                    "https://play.google.com/store/apps/details?id=com.sampledev.guessthefootballers");
            in.putExtra(Constantes.TAG_SITE, getString(R.string.lbl_gazeta_esportiva));
            startActivity(in);
        } else
            Toast.makeText(this, R.string.sem_conexao, Toast.LENGTH_LONG).show();
    }
}
