/*
 * Starts the app from the splash screen, waits until the splash finishes, and opens the
 * GrupoActivity it started. It then prints the group table as a text grid and saves a PNG of the
 * window. Only the hand-over from the splash is checked; the rest is output. Native graphics mode
 * makes decor.draw paint real pixels into the bitmap.
 */
package br.com.MiteVan.WorldCupRussia2018Table;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the launcher's splash hands over to the group table, which is
 * printed and saved as target/grupo.png. Its name keeps it out of the plain test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciaApp extends BaseTeste {

    /**
     * Column ids in print order. The name is left-aligned in 20 characters, and each number is
     * right-aligned in 4 under the P to SG headings.
     */
    private static final int[] COLUNAS = {R.id.row_grupo_time_nome, R.id.row_grupo_time_pontos,
            R.id.row_grupo_time_jogos, R.id.row_grupo_time_vitorias, R.id.row_grupo_time_empates,
            R.id.row_grupo_time_derrotas, R.id.row_grupo_time_gols_pro, R.id.row_grupo_time_gols_contra,
            R.id.row_grupo_time_saldo_gols};

    @Test
    public void inicia() throws Exception {
        SplashInicialActivity splash = abre(SplashInicialActivity.class, null);
        // espera idles the main looper until the splash finishes itself, so any timer it posted
        // gets to run.
        espera(splash::isFinishing);
        GrupoActivity a = abreProxima(splash, GrupoActivity.class);

        StringBuilder tela = new StringBuilder("\n" + texto(a, R.id.lblGrupo) + "\n");
        tela.append(String.format("%-20s%4s%4s%4s%4s%4s%4s%4s%4s%n", "", "P", "J", "V", "E", "D", "GP", "GC", "SG"));
        for (int i = 0; i < a.getListAdapter().getCount(); i++) {
            View linha = linha(a, i);
            tela.append(String.format("%-20s", texto(linha, COLUNAS[0])));
            for (int c = 1; c < COLUNAS.length; c++) {
                tela.append(String.format("%4s", texto(linha, COLUNAS[c])));
            }
            tela.append('\n');
        }

        View decor = a.getWindow().getDecorView();
        // The bitmap has the decor view's current size, and ARGB_8888 keeps full colour for the
        // PNG.
        Bitmap imagem = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(imagem));
        // The path is relative to the working directory; FileOutputStream throws if target does
        // not exist.
        try (FileOutputStream saida = new FileOutputStream("target/grupo.png")) {
            imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        System.out.println(tela + "screenshot: target/grupo.png\n");
    }
}
