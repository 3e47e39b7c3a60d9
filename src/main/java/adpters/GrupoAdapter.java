/*
 * Binds each row of a group standings cursor to the row_listagem_grupo layout: newView inflates
 * the row and hands it straight to bindView, which fills in the team name, the flag and eight
 * statistics from named cursor columns. The team's "nome" value is the key for both its display
 * string and its flag drawable, through Funcoes.getResIdByName. Rows at cursor positions 0 and 1
 * get yellow text and the rest get the branco colour, so the highlight depends on the cursor
 * already being in standing order.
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
import android.widget.TextView;

import br.com.MiteVan.WorldCupRussia2018Table.R;

import utils.Funcoes;

public class GrupoAdapter extends CursorAdapter {

	private Context context;

	public GrupoAdapter(Context context, Cursor cursor) {
		super(context, cursor);

		this.context = context;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ImageView viwBandeira = (ImageView) view
				.findViewById(R.id.row_grupo_time_bandeira);
		TextView txtTimeNome = (TextView) view.findViewById(R.id.row_grupo_time_nome);

		// Every column is fetched by name, and getColumnIndex yields -1 for a missing column, so
		// the query behind the cursor must supply nome, pontos, jogos, vitorias, empate, derrota,
		// gols_pro, gols_contra and saldo.
		String nomeTime = cursor.getString(cursor.getColumnIndex("nome"));

		txtTimeNome.setText(Funcoes.getResIdByName(nomeTime, context, "string"));
		viwBandeira.setImageResource(Funcoes.getResIdByName(nomeTime, context,
				"drawable"));

		TextView txtPontos = (TextView) view.findViewById(R.id.row_grupo_time_pontos);
		// Counts are read as long and shown as plain decimal text, so 7 points becomes "7".
		txtPontos.setText(String.valueOf(cursor.getLong(cursor.getColumnIndex("pontos"))));

		TextView txtJogos = (TextView) view.findViewById(R.id.row_grupo_time_jogos);
		txtJogos.setText(String.valueOf(cursor.getLong(cursor.getColumnIndex("jogos"))));

		TextView txtVitorias = (TextView) view.findViewById(R.id.row_grupo_time_vitorias);
		txtVitorias.setText(String.valueOf(cursor.getLong(cursor.getColumnIndex("vitorias"))));

		TextView txtEmpates = (TextView) view.findViewById(R.id.row_grupo_time_empates);
		txtEmpates.setText(String.valueOf(cursor.getLong(cursor.getColumnIndex("empate"))));

		TextView txtDerrotas = (TextView) view.findViewById(R.id.row_grupo_time_derrotas);
		txtDerrotas.setText(String.valueOf(cursor.getLong(cursor.getColumnIndex("derrota"))));


		TextView txtGolsPro = (TextView) view.findViewById(R.id.row_grupo_time_gols_pro);
		txtGolsPro.setText(String.valueOf(cursor.getLong(cursor.getColumnIndex("gols_pro"))));

		TextView txtGolsContra = (TextView) view.findViewById(R.id.row_grupo_time_gols_contra);
		txtGolsContra.setText(String.valueOf(cursor.getLong(cursor.getColumnIndex("gols_contra"))));

		TextView txtSaldoGols = (TextView) view.findViewById(R.id.row_grupo_time_saldo_gols);
		txtSaldoGols.setText(String.valueOf(cursor.getLong(cursor.getColumnIndex("saldo"))));

		// The first two teams of the group are highlighted
		if (cursor.getPosition() < 2) {
			txtTimeNome.setTextColor(Color.YELLOW);
			txtPontos.setTextColor(Color.YELLOW);
			txtJogos.setTextColor(Color.YELLOW);
			txtVitorias.setTextColor(Color.YELLOW);
			txtEmpates.setTextColor(Color.YELLOW);
			txtDerrotas.setTextColor(Color.YELLOW);
			txtGolsPro.setTextColor(Color.YELLOW);
			txtGolsContra.setTextColor(Color.YELLOW);
			txtSaldoGols.setTextColor(Color.YELLOW);
		}else{
			// Both colours must be set on every bind because list rows are recycled: a view first
			// bound at position 0 and reused for position 3 would otherwise keep its yellow text.
			txtTimeNome.setTextColor(context.getResources().getColor(R.color.branco));
			txtPontos.setTextColor(context.getResources().getColor(R.color.branco));
			txtJogos.setTextColor(context.getResources().getColor(R.color.branco));
			txtVitorias.setTextColor(context.getResources().getColor(R.color.branco));
			txtEmpates.setTextColor(context.getResources().getColor(R.color.branco));
			txtDerrotas.setTextColor(context.getResources().getColor(R.color.branco));
			txtGolsPro.setTextColor(context.getResources().getColor(R.color.branco));
			txtGolsContra.setTextColor(context.getResources().getColor(R.color.branco));
			txtSaldoGols.setTextColor(context.getResources().getColor(R.color.branco));
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// The layout is inflated without a parent and filled at once, so the returned view is
		// already complete.
		View view = LayoutInflater.from(context).inflate(
				R.layout.row_listagem_grupo, null);

		bindView(view, context, cursor);

		return view;
	}

}
