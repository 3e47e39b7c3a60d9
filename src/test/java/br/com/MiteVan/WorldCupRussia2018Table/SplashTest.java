package br.com.MiteVan.WorldCupRussia2018Table;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import noticias.AberturaNoticiasActivity;

import org.junit.Test;

/** Jobs 1 and 18: each splash hands over after one second. */
public class SplashTest extends BaseTeste {

    @Test
    public void splashAbreATabelaDeGruposEFecha() throws Exception {
        SplashInicialActivity a = abre(SplashInicialActivity.class, null);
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
}
