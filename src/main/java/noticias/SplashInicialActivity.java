package noticias;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import br.com.MiteVan.WorldCupRussia2018Table.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash screen that opens the news menu after TEMPOTOTAL milliseconds.
 */
public class SplashInicialActivity extends Activity {

    static final long TEMPOTOTAL = 1000; //Tempo da tela splash (em milissegundos)
    private Timer timer;

    /**
     * Metodo ao criar a atividade
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_inicial);
        TimerTask tarefa = new TimerTask() {
            @Override
            public void run() {
                // Every TEMPOTOTAL ms until the splash hands over; the check runs on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FechaSplash();
                    }
                });
            }
        };
        timer = new Timer();
        timer.scheduleAtFixedRate(tarefa, TEMPOTOTAL, TEMPOTOTAL);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Metodo ao fechar splash inicial
     */
    public void FechaSplash() {
        //Se está visivel, chama do outra interface
        ScrollView scrollView = (ScrollView) findViewById(R.id.ScrollMostraPergunta);
        // If the screen is not shown when the timer fires, for example because the user left,
        // the next tick tries again.
        if (scrollView.isShown()) {
            timer.cancel();
            Intent intent = new Intent(this, AberturaNoticiasActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
