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
                // cancel() stops the fixed-rate task, so the hand-off runs only once, 1000 ms
                // after start. The Timer thread itself is never cancelled.
                cancel();
                // This runs on the Timer thread, not on the UI thread.
                FechaSplash();
            }
        };
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(tarefa, TEMPOTOTAL, TEMPOTOTAL);
    }

    /**
     * Metodo ao fechar splash inicial
     */
    public void FechaSplash() {
        //Se está visivel, chama do outra interface
        ScrollView scrollView = (ScrollView) findViewById(R.id.ScrollMostraPergunta);
        // If the screen is no longer shown when the timer fires, for example because the user
        // left, no navigation happens and the splash stays open.
        if (scrollView.isShown()) {
            Intent intent = new Intent(this, AberturaNoticiasActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
