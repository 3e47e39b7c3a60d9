package br.com.MiteVan.WorldCupRussia2018Table;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import java.util.Timer;
import java.util.TimerTask;

import utils.Constantes;

/**
 * Splash Inicial do aplicativo o codigo foge um pouco do padrao, onde o ScrollView
 * eh o que realmente precisa mostrar ao usuario, enquanto a tela que contem o logo sera fechado
 * 
 *
 */
public class SplashInicialActivity extends Activity {
	static final long TEMPOTOTAL = 1000; 
	private Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		setContentView(R.layout.activity_splash_inicial);
		
		// Reset on each launch through the splash so GrupoActivity may show the interstitial once
		// again.
		Constantes.exibiuInterstitial = false;
		
		TimerTask tarefa = new TimerTask() {			
			@Override
			public void run() {
				// The TimerTask runs on the timer thread, so the views are touched only from the
				// UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						FechaSplash();
					}
				});
			}
		};
				
		timer = new Timer();
		// First tick after 1000 ms, then every 1000 ms until FechaSplash finds the scroll view
		// shown.
		timer.scheduleAtFixedRate(tarefa, TEMPOTOTAL, TEMPOTOTAL);
	}

	@Override
	protected void onDestroy() {
		// Stops the ticks if the screen closes before the scroll view appears.
		timer.cancel();
		super.onDestroy();
	}
	
	public void FechaSplash(){		
		ScrollView scrollView = (ScrollView)findViewById(R.id.ScrollMostraPergunta);
		if (scrollView.isShown()){
			timer.cancel();
			Intent intent = new Intent(SplashInicialActivity.this, GrupoActivity.class);
			startActivity(intent);			
			finish();
		}
	
	}


}
