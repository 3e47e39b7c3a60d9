package noticias;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Mostra a pagina da noticia ("page_url") em um WebView.
 */
public class WebViewActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The page opens inside this activity's own WebView and shows whatever address the caller
        // put in "page_url".
        webView.loadUrl(getIntent().getStringExtra("page_url"));
    }
}
