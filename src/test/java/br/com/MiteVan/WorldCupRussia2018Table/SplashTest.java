/*
 * Robolectric tests for the two splash screens. Each test opens a splash, waits until it finishes
 * and checks which screen it opened next; the last test holds a splash off screen past its delay
 * to show that the handover waits for visibility.
 */
package br.com.MiteVan.WorldCupRussia2018Table;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.List;

import noticias.AberturaNoticiasActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs 1 and 18: each splash hands over after one second. */
public class SplashTest extends BaseTeste {

    @Test
    public void splashAbreATabelaDeGruposEFecha() throws Exception {
        SplashInicialActivity a = abre(SplashInicialActivity.class, null);
        // Nothing has been started right after opening, so the handover waits for the delay.
        assertNull(shadowOf(a).getNextStartedActivity());

        espera(a::isFinishing);
        abreProxima(a, GrupoActivity.class);
    }

    @Test
    public void splashDeNoticiasAbreOMenu() throws Exception {
        noticias.SplashInicialActivity a = abre(noticias.SplashInicialActivity.class, null);

        espera(a::isFinishing);
        abreProxima(a, AberturaNoticiasActivity.class);
    }

    /** A splash that is not on screen at the first tick hands over once it is shown. */
    @Test
    public void splashEsperaAparecerParaPassarATela() throws Exception {
        for (Class<? extends Activity> classe : List.of(SplashInicialActivity.class,
                noticias.SplashInicialActivity.class)) {
            ActivityController<? extends Activity> tela = Robolectric.buildActivity(classe).create().start().resume();
            // Sleeping 1.5 seconds and idling the main looper lets any due delayed task run before
            // the check.
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(tela.get().isFinishing());

            // Making the activity visible is what lets the pending handover proceed, so it
            // finishes afterwards.
            tela.visible();
            espera(tela.get()::isFinishing);
        }
    }
}
