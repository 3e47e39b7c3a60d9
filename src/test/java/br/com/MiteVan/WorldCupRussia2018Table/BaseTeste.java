package br.com.MiteVan.WorldCupRussia2018Table;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import persistences.ConfiguracaoDAO;
import persistences.GolsDAO;
import persistences.GrupoDAO;
import persistences.JogosDAO;
import persistences.TimeDAO;
import utils.Constantes;

/** Shared set-up and steps of the tests: each test runs on a fresh app and database. */
@RunWith(RobolectricTestRunner.class)
public abstract class BaseTeste {

    /** The DAO singletons keep the Context of an earlier test's app: they are dropped here. */
    @Before
    public void zeraSingletons() throws Exception {
        // Every DAO holding a static instance must be listed here. Otherwise it keeps the Context
        // and database of an earlier test.
        for (Class<?> c : new Class<?>[] {TimeDAO.class, GrupoDAO.class, JogosDAO.class,
                GolsDAO.class, ConfiguracaoDAO.class}) {
            // The field is looked up by the name "intance". Renaming it in any DAO makes this
            // throw NoSuchFieldException.
            Field f = c.getDeclaredField("intance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Static fields survive between tests in the same JVM, so this flag is reset too.
        Constantes.exibiuInterstitial = false;
    }

    static <T extends Activity> T abre(Class<T> classe, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before any assertion.
        return Robolectric.buildActivity(classe, intent).setup().get();
    }

    /** Opens the activity that a finished step has started, as the system would. */
    static <T extends Activity> T abreProxima(Activity origem, Class<T> classe) {
        // Each call consumes one started intent, so a second call returns the next one or null.
        Intent intent = shadowOf(origem).getNextStartedActivity();
        org.junit.Assert.assertEquals(classe.getName(), intent.getComponent().getClassName());
        return abre(classe, intent);
    }

    /** Runs the main looper until the condition holds (background tasks and timers). */
    static void espera(BooleanSupplier condicao) throws InterruptedException {
        // Gives up after 200 rounds of 50 ms, about 10 seconds. Each round idles the main looper
        // so posted results and toasts run.
        for (int i = 0; i < 200 && !condicao.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        org.junit.Assert.assertTrue("condition not met in time", condicao.getAsBoolean());
    }

    /** Serves the bytes at http://localhost:PORT/arquivo on this machine. */
    static HttpServer serve(byte[] conteudo) throws IOException {
        // Port 0 lets the system pick a free port, which endereco reads back.
        HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        servidor.createContext("/arquivo", troca -> {
            // A length of 0 makes HttpServer use chunked encoding, so an empty array still gives
            // an empty body.
            troca.sendResponseHeaders(200, conteudo.length);
            troca.getResponseBody().write(conteudo);
            troca.close();
        });
        servidor.start();
        return servidor;
    }

    static String endereco(HttpServer servidor) {
        return "http://localhost:" + servidor.getAddress().getPort() + "/arquivo";
    }

    /** Presses the view of the activity that shows this label, as a user does. */
    static void clica(Activity a, int rotulo) {
        java.util.ArrayList<View> achados = new java.util.ArrayList<View>();
        // Matches views whose text contains the label, ignoring case. The first match is pressed,
        // and no match throws IndexOutOfBoundsException.
        a.getWindow().getDecorView().findViewsWithText(achados, a.getString(rotulo), View.FIND_VIEWS_WITH_TEXT);
        achados.get(0).performClick();
    }

    static View linha(ListActivity a, int posicao) {
        ListView lv = a.getListView();
        // Asks the adapter for a new row view, so rows off screen work and show the adapter's
        // current data.
        return lv.getAdapter().getView(posicao, null, lv);
    }

    static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps a row of the list and returns the dialog that it opens. */
    static Dialog toca(ListActivity a, int posicao) {
        ListView lv = a.getListView();
        // Calls the list's item click listener as a tap would.
        lv.performItemClick(linha(a, posicao), posicao, lv.getAdapter().getItemId(posicao));
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the result dialog and presses Confirmar. */
    static void informa(Dialog d, String casa, String visitante, String penCasa, String penVisitante) {
        ((TextView) d.findViewById(R.id.txtResultadoCasa)).setText(casa);
        ((TextView) d.findViewById(R.id.txtResultadoVisitante)).setText(visitante);
        ((TextView) d.findViewById(R.id.txtResultadoCasaPenaltis)).setText(penCasa);
        ((TextView) d.findViewById(R.id.txtResultadoVisitantePenaltis)).setText(penVisitante);
        // The fields are filled before Confirmar is pressed. An empty string stands for a blank
        // field.
        d.findViewById(R.id.btnConfirmar).performClick();
    }
}
