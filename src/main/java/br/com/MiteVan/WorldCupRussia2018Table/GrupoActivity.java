package br.com.MiteVan.WorldCupRussia2018Table;

import adpters.GrupoAdapter;
import adpters.XMLParser;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import models.Grupo;

import noticias.AberturaNoticiasActivity;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import persistences.GrupoDAO;
import persistences.JogosDAO;
import persistences.TimeDAO;

import utils.Constantes;
import utils.Funcoes;

/**
 * Aplicativo da Copa do Mundo, aqui desenvolvemos toda a tabela de grupos
 * 
 */
public class GrupoActivity extends ListActivity {
	private InterstitialAd interstitial;
	private TimeDAO timeDAO;
	private GrupoDAO grupoDAO;
	private long grupoAberto;
	private Dialog pDialog;	
	private loadResutadosjogo tarefa;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_grupo);
		
		//parte do admob
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
						AdRequest.DEVICE_ID_EMULATOR).build();

		// Look up the AdView as a resource and load a request.
		AdView adView1 = (AdView) this.findViewById(R.id.adView1);
		adView1.loadAd(adRequest);
		
		// Create the interstitial
		if (!Constantes.exibiuInterstitial) {
			interstitial = new InterstitialAd(this);			
			interstitial.setAdUnitId(getString(R.string.id_editor_tela_inteira));
			// Begin loading your interstitial.					
			interstitial.loadAd(adRequest);
		}
		

		timeDAO = new TimeDAO(this);
		timeDAO.open();

		grupoDAO = new GrupoDAO(this);
		grupoDAO.open();

		atualizaGrupo(1L);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		Intent intent = new Intent(this, JogosActivity.class);
		Bundle params = new Bundle();
		// The clicked row id goes to JogosActivity under key "time"; the group button sends
		// "grupo", the finals button "fase", and the all-games button no key.
		params.putLong("time", id);
		intent.putExtras(params);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so the interstitial appears on the first resume after it has
		// finished loading, not necessarily when the screen first opens.
		displayInterstitial();		
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Uma atualizacao em andamento termina de gravar, mas nao mexe mais na lista desta tela
		if (tarefa != null) {
			tarefa.cancel(false);
		}
		grupoDAO.close();
		timeDAO.close();

		System.gc();
		Runtime.getRuntime().gc();
	}

	/**
	 * Metodo que devolve o nome de uma String passando o nome referente a ele,
	 * senso que o nome devera conter o mesmo nome do resource.strings. Exemplo:
	 * Para o brasil somente busca do resourse a string com nome
	 * 
	 * @param aString
	 *            nome do atributo presente em strings.xml
	 */
	private String getStringResourceByName(String aString) {
		String packageName = getPackageName();
		int resId = getResources().getIdentifier(aString, "string", packageName);
		// getIdentifier returns 0 when no string of that name exists, so the group name from the
		// database is shown as is.
		if (resId == 0) {
			return aString;
		} else {
			return getString(resId);
		}
	}

	/**
	 * Metodo responsavel pela atualizacao do grupo selecionado
	 * 
	 * @param idGrupo
	 *            Valor que significa o id do Grupo
	 */
	public void atualizaGrupo(long idGrupo) {
		// busca os times do grupo pelo id selecionado
		String[] whereValues = { String.valueOf(idGrupo) };

		// cursor recebe o retorno da lista de times
		Cursor cursor = timeDAO.listar("t.id_grupo = ? ", whereValues);

		Funcoes.trocaCursor(this, cursor);

		// Seta o adapter
		GrupoAdapter adapter = new GrupoAdapter(this, cursor);

		setListAdapter(adapter);

		// Busca o ListView para poder registrar para o menu de contexto
		ListView lista = (ListView) findViewById(android.R.id.list);
		registerForContextMenu(lista);

		Grupo grupo = grupoDAO.buscar(idGrupo);

		TextView txtGrupoNome = (TextView) findViewById(R.id.lblGrupo);
		txtGrupoNome.setText(getStringResourceByName(grupo.getNome()));

		// Stored only after the list and title are loaded; the arrow buttons and the group games
		// button read this value.
		grupoAberto = idGrupo;
	}
	
	public void onClickMovEsquerda(View v) {
		// Groups cycle through ids 1 to 8: from 8 this button wraps to 1, otherwise it moves to
		// the next id, e.g. 3 becomes 4.
		if (grupoAberto == 8) {
			grupoAberto = 1;
		} else {
			grupoAberto++;
		}
		atualizaGrupo(grupoAberto);
	}

	public void onClickMovDireita(View v) {
		// Mirror of the left button: 1 wraps to 8, otherwise the id drops by one.
		if (grupoAberto == 1) {
			grupoAberto = 8;
		} else {
			grupoAberto--;
		}
		atualizaGrupo(grupoAberto);
	}

	public void onClickSair(View v) {
		finish();
	}

	public void onClickTodosJogos(View v) {
		Intent intent = new Intent(this, JogosActivity.class);
		Bundle params = new Bundle();
		intent.putExtras(params);
		startActivity(intent);
	}

	public void onClickJogosGrupo(View v) {
		Intent intent = new Intent(this, JogosActivity.class);
		Bundle params = new Bundle();
		params.putLong("grupo", grupoAberto);
		intent.putExtras(params);
		startActivity(intent);
	}

	public void onClickJogosFinais(View v) {
		Intent intent = new Intent(this, JogosActivity.class);
		Bundle params = new Bundle();
		params.putLong("fase", 1L);
		intent.putExtras(params);
		startActivity(intent);
	}

	public void onClickAtualizaJogos(View v) {
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Panel);
		// Not cancelable, so only the two buttons close it; confirm starts a new task and keeps it
		// in tarefa for onDestroy.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_atualiza_result_jogo);

		// Se o botao confirmar for clicado

		Button btnConfirmar = (Button) dialog.findViewById(R.id.btnConfirmar);
		btnConfirmar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tarefa = new loadResutadosjogo();
				tarefa.execute();
				dialog.dismiss();
			}
		});

		// Se o botao cancelar for clicado
		Button btnCancelar = (Button) dialog.findViewById(R.id.btnCancelar);
		btnCancelar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}	

	public void onClickNoticias(View v) {
		Intent intent = new Intent(this, AberturaNoticiasActivity.class);
		startActivity(intent);
	}

	class loadResutadosjogo extends AsyncTask<String, String, String> {
		/**
		 * Antes de comecar background thread Mostra Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new Dialog(GrupoActivity.this, android.R.style.Theme_Panel);
			pDialog.setCancelable(false);
			pDialog.setContentView(R.layout.dialog_carregando);
			pDialog.show();
		}
		
		@Override
		protected void onPostExecute(String file_url){
			pDialog.dismiss();
		}

		/**
		 * Le o arquivo de resultados e atualiza os jogos no banco
		 * */
		@Override
		protected String doInBackground(String... args) {
			final boolean problemaCopia;
			final boolean copaComecou;
			final String KEY_JOGO = "jogo";
			final String KEY_UPDATE_JOGO = "UPDATE_JOGO";
			final String KEY_COPA_COMECOU = "copacomecou";
			XMLParser parser = new XMLParser();
			// DAO da propria tarefa: onDestroy fecha os da tela, talvez antes do fim da gravacao
			JogosDAO jogos = new JogosDAO(GrupoActivity.this);
			
			Document doc = parser.getDomElement(GrupoActivity.this, XMLParser.ARQUIVO_RESULTADOS);

			NodeList nl = doc.getElementsByTagName(KEY_JOGO);

			// O primeiro item indica se a copa comecou; os demais trazem o SQL de atualizacao.
			if (nl.getLength() != 0) {				
				// A value of "0" in copacomecou skips every update and leads to the
				// copa_nao_comecou message; any other value applies the statements.
				copaComecou = parser.getValue((Element) nl.item(0), KEY_COPA_COMECOU).equals("0");
				problemaCopia = false;
				if (!copaComecou) {
					// Starts at 1 because item 0 only carries the copacomecou flag; the statements
					// run in document order, one per remaining item.
					for (int i = 1; i < nl.getLength(); i++) {
						Element e = (Element) nl.item(i);
						String sql = parser.getValue(e, KEY_UPDATE_JOGO);
						jogos.executaSQL(sql);									
					}
				}
			} else {
				// A file with no jogo element is treated as a bad results file: nothing is written
				// and only the problema_arquivo message is shown.
				copaComecou = false;
				problemaCopia = true;
			}		
			
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!problemaCopia) {
						// After onDestroy the DAOs of this screen are closed, so the list is only
						// refreshed while the task is not cancelled; the message is still shown
						// either way.
						if (!isCancelled()) {
							atualizaGrupo(grupoAberto);
						}
						if (copaComecou) {
							Toast.makeText(GrupoActivity.this, R.string.copa_nao_comecou, Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(GrupoActivity.this, R.string.result_atualizado, Toast.LENGTH_LONG).show();
						}						
					} else {
						Toast.makeText(GrupoActivity.this, R.string.problema_arquivo, Toast.LENGTH_LONG).show();
					}
				}
			});
			return null;
		}
	}
	
	/**
	 * Responsavel por mostrar o interstitial caso ainda nao tenha sido exibido
	 * e ja esteja carregado.
	 */	
	public void displayInterstitial() {
		// The flag is tested first because interstitial is only created in onCreate while the flag
		// is false, so the short-circuit keeps isLoaded off a field that may be null. Setting the
		// flag before show limits the ad to one display until the splash resets it.
		if (!Constantes.exibiuInterstitial && interstitial.isLoaded()) {
			Constantes.exibiuInterstitial = true;			
			interstitial.show();
		}
	}
	
	
}
