/*
 * Binds rows of a game cursor to the row_listagem_jogos layout, either as a game between two teams
 * or, for a row whose _id is negative, as a single champion line derived from game 64. The
 * constructor reads jogoFase once from the hosting JogosActivity, and bindView calls back into
 * that activity for placeholder team labels and group names, so the adapter only works with a
 * JogosActivity context. Team names are resolved through TimeDAO and turned into string and
 * drawable resources by DefiniTime, which falls back to a raw label when no resource matches.
 */
package adpters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.MiteVan.WorldCupRussia2018Table.JogosActivity;
import br.com.MiteVan.WorldCupRussia2018Table.R;

import java.util.Date;

import models.Grupo;
import models.Jogos;
import models.Time;

import persistences.GrupoDAO;
import persistences.JogosDAO;
import persistences.TimeDAO;

import utils.FormatDate;
import utils.Funcoes;

public class JogoAdapter extends CursorAdapter {
	
	/**
	 * Captured at construction; when true, each game line is prefixed with its group name.
	 */
	private boolean jogoFase;
	
	public JogoAdapter(Context context, Cursor cursor) {
		super(context, cursor);
		
		// The cast throws ClassCastException for any other Context, so the adapter must be created
		// by a JogosActivity.
		jogoFase = ((JogosActivity)context).getJogoFase();
		
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		
		// A row with a negative id shows the champion of the final instead of a game
		if ( cursor.getLong(cursor.getColumnIndex("_id")) > -1 ){
			// Every widget is made visible and the home name is set back to size 15 and white
			// because a recycled view may last have shown the champion line, which hides most
			// widgets and enlarges the home name in yellow.
			view.setVisibility(View.VISIBLE);
			
			ImageView viwBandeiraCasa = (ImageView) view
					.findViewById(R.id.row_jogo_bandeira_casa);
			viwBandeiraCasa.setVisibility(View.VISIBLE);
			
			TextView txtTimeNomeCasa = (TextView) view.findViewById(R.id.row_jogo_nome_casa);
			txtTimeNomeCasa.setTextSize(15);
			txtTimeNomeCasa.setTextColor(Color.WHITE);
			txtTimeNomeCasa.setVisibility(View.VISIBLE);
			
			TextView edtResultadoVisitante = (TextView) view.findViewById(R.id.txtResultadoVisitante);
			edtResultadoVisitante.setVisibility(View.VISIBLE);
			
			ImageView viwBandeiraVisitante = (ImageView) view
					.findViewById(R.id.row_jogo_bandeira_visitante);
			viwBandeiraVisitante.setVisibility(View.VISIBLE);
			
			TextView txtTimeNomeVisitante = (TextView) view.findViewById(R.id.row_jogo_nome_visitante);
			// Restored like the home name, since a placeholder label shrinks it to 14.
			txtTimeNomeVisitante.setTextSize(15);
			txtTimeNomeVisitante.setVisibility(View.VISIBLE);
			
			TextView edtResultadoCasa = (TextView) view.findViewById(R.id.txtResultadoCasa);
			edtResultadoCasa.setVisibility(View.VISIBLE);

			TextView txtLocal = (TextView) view.findViewById(R.id.row_jogo_local);
			txtLocal.setVisibility(View.VISIBLE);
			
			
			// A null team means the slot is not decided yet; the activity then supplies a label
			// for the grupo_id, with 1 for the home side and 2 for the visitor.
			Time timeCasa = TimeDAO.getInstance(context).buscar(cursor.getLong(cursor.getColumnIndex("idCasa")));
			if (timeCasa != null){
				DefiniTime(viwBandeiraCasa, txtTimeNomeCasa, timeCasa.getNome(), context);
			}else{
				DefiniTime(viwBandeiraCasa, txtTimeNomeCasa, ((JogosActivity)view.getContext()).getLabelTimeFinais(cursor.getInt(cursor.getColumnIndex("grupo_id")), 1, context), context);
			}			

			Time timeVisitante = TimeDAO.getInstance(context).buscar(cursor.getLong(cursor.getColumnIndex("idVisitante")));
			if (timeVisitante != null){
				DefiniTime(viwBandeiraVisitante, txtTimeNomeVisitante, timeVisitante.getNome(), context);
			}else{
				DefiniTime(viwBandeiraVisitante, txtTimeNomeVisitante, ((JogosActivity)view.getContext()).getLabelTimeFinais(cursor.getInt(cursor.getColumnIndex("grupo_id")), 2, context), context);
			}
			
			// The time-and-place text is the formatted horario and the local column joined by " -
			// "; in phase mode the group's display name, looked up through the activity, comes
			// first.
			Date data = FormatDate.StrToDate(cursor.getString(cursor.getColumnIndex("horario")));
			
			if (jogoFase){
				
				Grupo grupo = GrupoDAO.getInstance(context).buscar(cursor.getInt(cursor.getColumnIndex("grupo_id")));
				
				txtLocal.setText( ((JogosActivity)view.getContext()).getStringResourceByName(grupo.getNome(), context) + " - " + FormatDate.formataData(data, "dd/MM HH:mm") + " - " + cursor.getString(cursor.getColumnIndex("local")) );
				
			}else{
				txtLocal.setText( FormatDate.formataData(data, "dd/MM HH:mm") + " - " + cursor.getString(cursor.getColumnIndex("local")) );
			}
			
			
			// Scores are cleared first so a recycled row never keeps another game's result, and
			// the null check on getString separates an unplayed score stored as NULL from a real
			// 0, which getInt alone would not distinguish.
			edtResultadoCasa.setText("");
			if (cursor.getString(cursor.getColumnIndex("resultado_casa")) != null){
				edtResultadoCasa.setText( String.valueOf(cursor.getInt(cursor.getColumnIndex("resultado_casa")) ) );
			}
			
			edtResultadoVisitante.setText("");
			if (cursor.getString(cursor.getColumnIndex("resultado_visitante")) != null){
				edtResultadoVisitante.setText( String.valueOf(cursor.getInt(cursor.getColumnIndex("resultado_visitante")) ) );
			}
			
	
			LinearLayout linearPenaltis = (LinearLayout) view.findViewById(R.id.linearPenaltis);
			// The penalty block is shown only when both shoot-out scores are present, and it is
			// hidden otherwise so that a recycled row drops it.
			if ( (cursor.getString(cursor.getColumnIndex("resultado_casa_penaltis")) != null) && 
					(cursor.getString(cursor.getColumnIndex("resultado_visitante_penaltis")) != null) ){
				
				TextView lblResultadoCasaPenaltis = (TextView) view.findViewById(R.id.txtResultadoCasaPenaltis);
				TextView lblResultadoVisitantePenaltis = (TextView) view.findViewById(R.id.txtResultadoVisitantePenaltis);
				
				lblResultadoCasaPenaltis.setText( String.valueOf(cursor.getInt(cursor.getColumnIndex("resultado_casa_penaltis")) ) );
				lblResultadoVisitantePenaltis.setText( String.valueOf(cursor.getInt(cursor.getColumnIndex("resultado_visitante_penaltis")) ) );
				linearPenaltis.setVisibility(View.VISIBLE);
			}else{
				linearPenaltis.setVisibility(View.GONE);
			}
			
		}else{
			// The champion is decided from game 64: more goals wins, and on equal goals the
			// penalty shoot-out decides, so 1-1 with penalties 4-3 gives the home team. Equal
			// goals and equal penalties leave idTimeCampeao at 0.
			Jogos jogoFinal = JogosDAO.getInstance(context).buscar(64);
			long idTimeCampeao = 0;
			if (jogoFinal.getResultado_casa() > jogoFinal.getResultado_visitante()){
				idTimeCampeao = jogoFinal.getIdCasa();
			}else{
				if (jogoFinal.getResultado_casa() < jogoFinal.getResultado_visitante()){
					idTimeCampeao = jogoFinal.getIdVisitante();
				}else{
					if (jogoFinal.getResultado_casa() == jogoFinal.getResultado_visitante()){
						if (jogoFinal.getResultado_casa_penaltis() > jogoFinal.getResultado_visitante_penaltis()){
							idTimeCampeao = jogoFinal.getIdCasa();
						}else{
							if (jogoFinal.getResultado_casa_penaltis() < jogoFinal.getResultado_visitante_penaltis()){
								idTimeCampeao = jogoFinal.getIdVisitante();
							}																			
						}
					}
				}				
			}

			// With no champion the whole row is hidden. Otherwise only the home slot is used: it
			// shows the champion's flag and its name joined to the campeao string, at size 20 in
			// yellow, and every other widget is set to GONE.
			if (idTimeCampeao > 0){
				
				view.setVisibility(View.VISIBLE);
				
				ImageView viwBandeiraCasa = (ImageView) view.findViewById(R.id.row_jogo_bandeira_casa);
				TextView txtTimeNomeCasa = (TextView) view.findViewById(R.id.row_jogo_nome_casa);				
				
				Time timeCasa = TimeDAO.getInstance(context).buscar(idTimeCampeao);
				txtTimeNomeCasa.setTextSize(20);
				txtTimeNomeCasa.setTextColor(Color.YELLOW);
				txtTimeNomeCasa.setText( context.getString(Funcoes.getResIdByName(timeCasa.getNome(), context, "string")) + " - " + 
						context.getString(Funcoes.getResIdByName("campeao", context, "string")) );
				viwBandeiraCasa.setImageResource(Funcoes.getResIdByName(timeCasa.getNome(), context, "drawable"));
				
				
				TextView edtResultadoVisitante = (TextView) view.findViewById(R.id.txtResultadoVisitante);
				edtResultadoVisitante.setVisibility(View.GONE);
				
				ImageView viwBandeiraVisitante = (ImageView) view.findViewById(R.id.row_jogo_bandeira_visitante);
				viwBandeiraVisitante.setVisibility(View.GONE);
				
				TextView txtTimeNomeVisitante = (TextView) view.findViewById(R.id.row_jogo_nome_visitante);
				txtTimeNomeVisitante.setVisibility(View.GONE);
				
				TextView edtResultadoCasa = (TextView) view.findViewById(R.id.txtResultadoCasa);
				edtResultadoCasa.setVisibility(View.GONE);
	
				TextView txtLocal = (TextView) view.findViewById(R.id.row_jogo_local);
				txtLocal.setVisibility(View.GONE);
				
				LinearLayout linearPenaltis = (LinearLayout) view.findViewById(R.id.linearPenaltis);
				linearPenaltis.setVisibility(View.GONE);				

			}else{
				view.setVisibility(View.GONE);			
			}
			
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.row_listagem_jogos, null);

		bindView(view, context, cursor);

		return view;
	}

	
	/**
	 * Uses nomeTime as a resource key: a non-zero string id means the team is known, so its string
	 * and same-named drawable are shown. A zero id means nomeTime is already display text, such as
	 * a placeholder label, and it is shown as is at size 14 over a transparent image.
	 */
	private void  DefiniTime(ImageView viwBandeira, TextView txtTimeNome, String nomeTime, Context context){
		int idString = Funcoes.getResIdByName(nomeTime, context, "string");
		if (idString != 0 ){
			txtTimeNome.setText( idString );
			viwBandeira.setImageResource(Funcoes.getResIdByName(nomeTime, context,
					"drawable"));
		}else{
			txtTimeNome.setTextSize(14);
			txtTimeNome.setText(nomeTime);
			viwBandeira.setImageResource(android.R.color.transparent);
		}
	}
	

}
