/*
 * Lists games from the local database, filtered by one team, by one group, by the knockout rounds
 * or not at all, and lets the user enter or clear a game's score in a dialog. onCreate picks the
 * filter from the intent extras and records it in timeAberto, grupoAberto or ehFase, and
 * atualizaFiltro later re-runs whichever filter is recorded so the list shows new scores. Saving a
 * score calls atualizaProximaFase, which finds the team that advances from the game's group or
 * round. It passes that team to realizaAtuzalicaoFasesFinais, which writes it into the right slot
 * of the next knockout game and then resets the teams of the later-round games. The two DAOs held
 * in fields are opened in onCreate and closed in onDestroy, while most single-record lookups go
 * through the DAOs' getInstance accessors.
 */
package br.com.MiteVan.WorldCupRussia2018Table;

import adpters.JogoAdapter;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Date;

import models.Grupo;
import models.Jogos;
import models.Time;

import persistences.GrupoDAO;
import persistences.JogosDAO;
import persistences.TimeDAO;

import utils.FormatDate;
import utils.Funcoes;

/**
 * Extends ListActivity, so the layout's android.R.id.list is the list the atualiza methods fill,
 * and row clicks arrive in onListItemClick.
 */
public class JogosActivity extends ListActivity {
    /**
     * Opened in onCreate before any list query and closed in onDestroy; it supplies the cursors
     * for all four list modes.
     */
    private JogosDAO jogosDAO;
    /**
     * Opened in onCreate and closed in onDestroy alongside jogosDAO; the team lookups in this
     * class go through TimeDAO.getInstance instead.
     */
    private TimeDAO timeDAO;
    /**
     * Id of the team whose games are listed, or 0 when the list is not filtered by team;
     * atualizaFiltro and the two navigation handlers test it before grupoAberto.
     */
    private long timeAberto = 0;
    /**
     * Id of the group whose games are listed, or 0 when not filtered by group; it is only
     * consulted when timeAberto is 0.
     */
    private long grupoAberto = 0;
    /**
     * Nonzero only when onCreate chose the knockout-round list from the fase extra; atualizaFiltro
     * tests it after the team and group ids.
     */
    private long ehFase;

    /** Chamado quando a atividade é inicialmente criada. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide adView1, lblJogos, btnVoltarJogo, btnAvancarJogo and the
        // android.R.id.list view that the methods below look up.
        setContentView(R.layout.activity_jogos);
        // Criar uma solicitação do anúncio.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        // Iniciar o carregamento do anúncio.
        AdView adView = (AdView) this.findViewById(R.id.adView1);
        // The request built above registers the emulator as a test device, so the emulator
        // receives test ads.
        adView.loadAd(adRequest);

        jogosDAO = new JogosDAO(this);
        // The DAO must be open before the atualiza call below, because that call builds the list
        // cursor through it.
        jogosDAO.open();

        timeDAO = new TimeDAO(this);
        timeDAO.open();

        Intent intent = getIntent();
        Bundle params = intent.getExtras();

        // Bundle.getLong returns 0 for an absent key, and 0 is what the chain below treats as "not
        // given".
        long idTime = params.getLong("time");
        long idGrupo = params.getLong("grupo");
        // This local hides the field of the same name, so the field only changes on the phase
        // branch and otherwise keeps its default of 0.
        long ehFase = params.getLong("fase");

        // Priority is team, then group, then knockout phase, then all games; for example time=5
        // with grupo=2 shows team 5's games and ignores the group.
        if (idTime !=0){
            atualizaJogosTime(idTime);
        } else if (idGrupo !=0){
            atualizaJogosGrupo(idGrupo);
        } else if(ehFase !=0){
            this.ehFase = ehFase;
            atualizaJogosFase();
        } else {
            atualizaJogos();
        }

    }

    /** Chamado quando a atividade retornará a partir da atividade para cima */
    @Override
    protected void onResume() {
        /*
         * Notifica que as tabelas do banco de dados podem ter mudado.
         */
        BaseAdapter adapter = (BaseAdapter) this.getListAdapter();
        // getListAdapter is non-null here because onCreate always ends by setting a JogoAdapter,
        // and onResume runs after onCreate.
        adapter.notifyDataSetChanged();

        super.onResume();
    }

    /**
     * Executar qualquer limpeza se o aplicativo for destruído, como cursores, a conexão de banco de dados,
     *chamado do ciclo de vida.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null checks let cleanup run even if onCreate stopped before both DAOs were created.
        if (jogosDAO != null) {
            jogosDAO.close();
        }
        if (timeDAO != null) {
            timeDAO.close();
        }
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    /**
     * Este método é acionado quando o usuário clica em uma linha da lista
     * e abre o diálogo para informar o resultado do jogo.
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {

        super.onListItemClick(l, v, position, id);
        // Its adapter is the JogoAdapter installed by the most recent atualiza call, so the cursor
        // below belongs to the current filter.
        ListView listView = (ListView) findViewById(android.R.id.list);

        // Obter uma visão do ListAdapter.
        JogoAdapter listAdapter = (JogoAdapter) listView.getAdapter();

        // Obter o cursor da visão.
        Cursor cursor = listAdapter.getCursor();

        // Id do jogo no banco de dados.
        long idJogo = cursor.getInt(cursor.getColumnIndex("_id"));

        // For a game that passes this check, its group is loaded; a group whose ehfase is "T" is
        // handled as a knockout round in the rest of this method.
        if (idJogo > -1) {
            final Grupo g = GrupoDAO.getInstance(this).buscar(cursor.getLong(cursor.getColumnIndex("grupo_id")));

            long idCasa = cursor.getLong(cursor.getColumnIndex("idCasa"));
            long idVisitante = cursor.getLong(cursor.getColumnIndex("idVisitante"));

            // Group-stage games always open the dialog; knockout games open it only when both team
            // ids are set, so a round-of-16 game still waiting on idCasa = 0 ignores the tap.
            if ((g.getEhfase().equals("T") && idCasa!=0l && idVisitante!=0l)||
                    (!g.getEhfase().equals("T"))){
                // Non-cancelable, so back and outside taps do nothing; only Confirmar, Limpar and
                // Cancelar dismiss it.
                final Dialog dialog = new Dialog(this, android.R.style.Theme_Panel);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_resultado_jogo);

                // Propeties do jogo.
                ImageView viwBandeiraCasa = (ImageView) dialog.findViewById(R.id.row_jogo_bandeira_casa);
                TextView txtTimeNomeCasa = (TextView) dialog.findViewById(R.id.row_jogo_nome_casa);
                TextView txtTreinadorCasa = (TextView) dialog.findViewById(R.id.row_jogo_treinador_casa);

                // Definir propriedades
                Time tCasa = TimeDAO.getInstance(this).buscar(cursor.getLong(cursor.getColumnIndex("idCasa")));

                if (tCasa != null){
                    DefiniTime(viwBandeiraCasa, txtTimeNomeCasa, tCasa.getNome(), this);
                    txtTreinadorCasa.setText(tCasa.getTecnico());
                } else {
                    // Slot 1 asks getLabelTimeFinais for the home placeholder; DefiniTime then
                    // shows that text without a flag unless it also happens to match a string
                    // resource name.
                    DefiniTime(viwBandeiraCasa, txtTimeNomeCasa, getLabelTimeFinais(cursor.getInt(cursor.getColumnIndex("grupo_id")), 1, this), this);
                }

                // Propeties do jogo visitante.
                ImageView viwBandeiraVisitante = (ImageView) dialog.findViewById(R.id.row_jogo_bandeira_visitante);
                TextView txtTimeNomeVisitante = (TextView) dialog.findViewById(R.id.row_jogo_nome_visitante);
                TextView txtTreinadorVisitante = (TextView) dialog.findViewById(R.id.row_jogo_treinador_visitante);

                // Definir propriedades
                Time tVisitante = TimeDAO.getInstance(this).buscar(cursor.getLong(cursor.getColumnIndex("idVisitante")));

                if (tVisitante != null){
                    DefiniTime(viwBandeiraVisitante, txtTimeNomeVisitante, tVisitante.getNome(), this);
                    txtTreinadorVisitante.setText(tVisitante.getTecnico());
                } else {
                    // Slot 2 asks for the visitor placeholder, for example the "second of group B"
                    // label for oitavafinal1.
                    DefiniTime(viwBandeiraVisitante, txtTimeNomeVisitante, getLabelTimeFinais(cursor.getInt(cursor.getColumnIndex("grupo_id")), 2, this), this);
                }

                // Data e local do jogo.
                TextView txtLocal = (TextView) dialog.findViewById(R.id.row_jogo_local);
                // The stored horario string is parsed to a Date so it can be reformatted as
                // day/month and time.
                Date data = FormatDate.StrToDate(cursor.getString(cursor.getColumnIndex("horario")));

                // Knockout games prefix the round name, resolved as a string resource or shown raw
                // when no resource matches.
                if (g.getEhfase().equals("T")){
                    txtLocal.setText(getStringResourceByName(g.getNome(), this)
                            + " - "
                            + FormatDate.formataData(data, "dd/MM HH:mm")
                            + " - "
                            + cursor.getString(cursor.getColumnIndex("local")));
                } else {
                    txtLocal.setText(FormatDate.formataData(data, "dd/MM HH:mm")
                            + " - "
                            + cursor.getString(cursor.getColumnIndex("local")));
                }

                // Resultado
                final EditText txtResultadoCasa = (EditText) dialog.findViewById(R.id.txtResultadoCasa);
                // A null stored score means the game has no result yet, so the field starts empty
                // rather than showing text.
                String resultadoCasa = cursor.getString(cursor.getColumnIndex("resultado_casa"));
                if (resultadoCasa == null){
                    txtResultadoCasa.setText("");
                }else{
                    txtResultadoCasa.setText(resultadoCasa);
                }

                final EditText txtResultadoVisitante = (EditText) dialog.findViewById(R.id.txtResultadoVisitante);
                String resultadoVisitante = cursor.getString(cursor.getColumnIndex("resultado_visitante"));
                if (resultadoVisitante == null){
                    txtResultadoVisitante.setText("");
                }else{
                    txtResultadoVisitante.setText(resultadoVisitante);
                }

                // Resultado pênaltis.
                final TextView lblPenaltis = (TextView) dialog.findViewById(R.id.lblPenaltis);
                final EditText txtResultadoVisitantePenaltis = (EditText) dialog.findViewById(R.id.txtResultadoVisitantePenaltis);
                final EditText txtResultadoCasaPenaltis = (EditText) dialog.findViewById(R.id.txtResultadoCasaPenaltis);

                // Both penalty fields are emptied before the check below, so they never keep text
                // from an earlier state of the views.
                txtResultadoCasaPenaltis.setText("");
                txtResultadoVisitantePenaltis.setText("");

                // The stored scores are compared as strings; "1" and "1" show the penalty fields
                // with any saved penalties, while a group-stage 1-1 keeps them hidden.
                if (g.getEhfase().equals("T") && resultadoCasa != null && resultadoVisitante != null && resultadoCasa.equals(resultadoVisitante)){

                    txtResultadoCasaPenaltis.setVisibility(View.VISIBLE);
                    txtResultadoVisitantePenaltis.setVisibility(View.VISIBLE);
                    lblPenaltis.setVisibility(View.VISIBLE);

                    String resultadoCasaPenaltis = cursor.getString(cursor.getColumnIndex("resultado_casa_penaltis"));

                    if (resultadoCasaPenaltis != null) {
                        txtResultadoCasaPenaltis.setText(resultadoCasaPenaltis);
                    }

                    String resultadoVisitantePenaltis = cursor.getString(cursor.getColumnIndex("resultado_visitante_penaltis"));

                    if (resultadoVisitantePenaltis != null) {
                        txtResultadoVisitantePenaltis.setText(resultadoVisitantePenaltis);
                    }
                }else{
                    txtResultadoCasaPenaltis.setVisibility(View.GONE);
                    txtResultadoVisitantePenaltis.setVisibility(View.GONE);
                    lblPenaltis.setVisibility(View.GONE);
                }

                // Re-evaluated on each key release so the penalty fields appear or disappear as
                // the scores are typed; returning false lets the EditText still process the key.
                txtResultadoCasa.setOnKeyListener(new View.OnKeyListener() {

                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {

                        if (KeyEvent.ACTION_UP == event.getAction()) {
                            // Fetched from the dialog, so it is the same view as the outer
                            // txtResultadoVisitante.
                            EditText txtResultadoVisitante= (EditText) dialog.findViewById(R.id.txtResultadoVisitante);

                            String resultadoCasa = ((EditText)v).getText().toString();
                            String resultadoVisitante = txtResultadoVisitante.getText().toString();

                            // Em fase final com empate, exibe os campos de pênaltis.
                            if (g.getEhfase().equals("T") && !resultadoCasa.equals("") && !resultadoVisitante.equals("") && resultadoCasa.equals(resultadoVisitante)){
                                txtResultadoCasaPenaltis.setVisibility(View.VISIBLE);
                                txtResultadoVisitantePenaltis.setVisibility(View.VISIBLE);
                                lblPenaltis.setVisibility(View.VISIBLE);
                            }else{
                                txtResultadoCasaPenaltis.setVisibility(View.GONE);
                                txtResultadoVisitantePenaltis.setVisibility(View.GONE);
                                lblPenaltis.setVisibility(View.GONE);
                            }

                        }
                        return false;
                    }
                });

                // Mirror of the home listener, reading this field as the visitor score and the
                // home field from the dialog.
                txtResultadoVisitante.setOnKeyListener(new View.OnKeyListener() {

                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {

                        if (KeyEvent.ACTION_UP == event.getAction()) {

                            EditText txtResultadoCasa= (EditText) dialog.findViewById(R.id.txtResultadoCasa);

                            String resultadoVisitante = ((EditText)v).getText().toString();
                            String resultadoCasa = txtResultadoCasa.getText().toString();

                            // Em fase final com empate, exibe os campos de pênaltis.
                            if (g.getEhfase().equals("T") && !resultadoCasa.equals("") && !resultadoVisitante.equals("") && resultadoCasa.equals(resultadoVisitante)){
                                txtResultadoCasaPenaltis.setVisibility(View.VISIBLE);
                                txtResultadoVisitantePenaltis.setVisibility(View.VISIBLE);
                                lblPenaltis.setVisibility(View.VISIBLE);
                            }else{
                                txtResultadoCasaPenaltis.setVisibility(View.GONE);
                                txtResultadoVisitantePenaltis.setVisibility(View.GONE);
                                lblPenaltis.setVisibility(View.GONE);
                            }
                        }
                        return false;
                    }
                });

                // Campo Confirmar.
                Button btnConfirmar = (Button) dialog.findViewById(R.id.btnConfirmar);
                // The checks run in order: both scores present, then a knockout tie needs both
                // penalty scores, then those penalty scores must differ, and only then the save.
                btnConfirmar.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        final TextView edtResultadoCasa = (TextView) dialog.findViewById(R.id.txtResultadoCasa);
                        final TextView edtResultadoVisitante = (TextView) dialog.findViewById(R.id.txtResultadoVisitante);

                        final TextView edtResultadoVisitantePenaltis = (TextView) dialog.findViewById(R.id.txtResultadoVisitantePenaltis);
                        final TextView edtResultadoCasaPenaltis = (TextView) dialog.findViewById(R.id.txtResultadoCasaPenaltis);

                        // If either main score is blank, msg_placar_vazio is shown and focus
                        // returns to the home score.
                        if (!edtResultadoCasa.getText().toString().equals("") && !edtResultadoVisitante.getText().toString().equals("")){
                            // Knockout tie with a penalty field blank, for example 1-1 with only
                            // the home penalties typed, is rejected with msg_penaltis_vazio.
                            if (g.getEhfase().equals("T") && (edtResultadoCasaPenaltis.getText().toString().equals("") || edtResultadoVisitantePenaltis.getText().toString().equals("")) && edtResultadoCasa.getText().toString().equals(edtResultadoVisitante.getText().toString())){
                                Toast msg = Toast.makeText(JogosActivity.this, R.string.msg_penaltis_vazio, Toast.LENGTH_LONG);
                                edtResultadoCasaPenaltis.requestFocus();
                                msg.show();
                            }
                            else if(g.getEhfase().equals("T") && edtResultadoCasa.getText().toString().equals(edtResultadoVisitante.getText().toString()) && edtResultadoCasaPenaltis.getText().toString().equals(edtResultadoVisitantePenaltis.getText().toString())){
                                Toast msg = Toast.makeText(JogosActivity.this, R.string.msg_penaltis_igual, Toast.LENGTH_LONG);
                                edtResultadoCasaPenaltis.requestFocus();
                                msg.show();
                            }else{
                                // The game is reloaded by idJogo and its main scores are
                                // overwritten from the fields.
                                Jogos j = JogosDAO.getInstance(JogosActivity.this).buscar(idJogo);
                                j.setResultado_casa(Integer.parseInt(edtResultadoCasa.getText().toString()));
                                j.setResultado_visitante(Integer.parseInt(edtResultadoVisitante.getText().toString()));

                                // Penalties are stored only for a knockout tie; otherwise both
                                // become -1, for example a 3-1 result saves -1 and -1.
                                if (g.getEhfase().equals("T") && j.getResultado_visitante() == j.getResultado_casa()){
                                    j.setResultado_visitante_penaltis(Integer.parseInt(edtResultadoVisitantePenaltis.getText().toString()));
                                    j.setResultado_casa_penaltis(Integer.parseInt(edtResultadoCasaPenaltis.getText().toString()));
                                } else {
                                    j.setResultado_visitante_penaltis(-1);
                                    j.setResultado_casa_penaltis(-1);
                                }

                                // Saved before atualizaProximaFase, which receives only the group
                                // id and so must find the new score already stored to work out who
                                // advances.
                                JogosDAO.getInstance(JogosActivity.this).editar(j);

                                // Pushes the qualifier or winner of this game's group or round
                                // into the next knockout game.
                                atualizaProximaFase(j.getGrupo_id());

                                // Rebuilds the list with a fresh cursor so the new score and any
                                // changed knockout teams appear.
                                atualizaFiltro();

                                dialog.dismiss();
                            }
                        } else{
                            Toast msg = Toast.makeText(JogosActivity.this, R.string.msg_placar_vazio, Toast.LENGTH_LONG);
                            edtResultadoCasa.requestFocus();
                            msg.show();
                        }

                    }
                });

                // Botão para limpar.
                Button btnLimpar = (Button) dialog.findViewById(R.id.btnLimpar);
                btnLimpar.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // The game is reloaded and passed unchanged to editarTimesParticipantes,
                        // then the next round is recomputed and the list refreshed, exactly as
                        // after a save.
                        Jogos j = JogosDAO.getInstance(JogosActivity.this).buscar(idJogo);
                        JogosDAO.getInstance(JogosActivity.this).editarTimesParticipantes(j);
                        atualizaProximaFase(j.getGrupo_id());

                        atualizaFiltro();

                        dialog.dismiss();
                    }
                });

                // Campo abortar.
                Button btnCancelar = (Button) dialog.findViewById(R.id.btnCancelar);
                btnCancelar.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // Dismiss the dialog
                        dialog.dismiss();
                    }
                });
                // Everything above only prepares the dialog; nothing is shown until this call.
                dialog.show();
            }
        }
    }

    /**
     * Uses nomeTime as a resource name: a matching string resource gives the displayed name, and
     * the drawable of the same name gives the flag.
     */
    private void DefiniTime(ImageView viwBandeira, TextView txtTimeNome, String nomeTime, Context context) {
        int idString = Funcoes.getResIdByName(nomeTime, context,"string");

        if (idString != 0){
            txtTimeNome.setText(idString);
            viwBandeira.setImageResource(Funcoes.getResIdByName(nomeTime, context,"drawable"));
        }else{
            // With no matching resource the raw text is shown at 14 sp, and the flag is replaced
            // by a transparent color.
            txtTimeNome.setTextSize(14);
            txtTimeNome.setText(nomeTime);
            viwBandeira.setImageResource(android.R.color.transparent);
        }
    }

    /**
     * Returns the string resource named aString in this app's package, or aString itself when no
     * such resource exists.
     */
    private String getStringResourceByName(String aString) {
        String packageName = getPackageName();
        int resId = getResources().getIdentifier(aString, "string", packageName);
        if (resId == 0) {
            return aString;
        } else {
            return getString(resId);
        }
    }

    // Atualiza a lista de jogos.
    public void atualizaJogosTime(long idTime) {
        // Recorded so atualizaFiltro and the navigation buttons can reload or step from this team.
        timeAberto = idTime;
        // The id is passed twice because the selection has two placeholders, matching the team as
        // home or as visitor.
        String[] selectionArgs = {String.valueOf(idTime), String.valueOf(idTime)};
        Cursor cursor = jogosDAO.listar("idCasa = ? OR idVisitante = ?", selectionArgs);
        // The activity manages the cursor, and the one it replaces is closed.
        Funcoes.trocaCursor(this, cursor);

        // Configure os adapatadores.
        setListAdapter(new JogoAdapter(this, cursor));

        Time t = TimeDAO.getInstance(this).buscar(idTime);

        // Altera as duas informações do campo de acordo com a nova posição
        TextView txtGrupoNome = (TextView) findViewById(R.id.lblJogos);
        //Verifica o nome do time antes de definir o label
        if(t.getNome().equals("bosniaherzergovina")|| t.getNome().equals("coreiadosul") || t.getNome().equals("costadomarfim") || t.getNome().equals("estadosunidos")|| t.getNome().equals("costarica")){
            txtGrupoNome.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
        }else{
            txtGrupoNome.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f);
        }
        // The title shows the team name resolved as a string resource, or the raw name when none
        // exists.
        txtGrupoNome.setText(getStringResourceByName(t.getNome()));
    }

    // Atualiza a lista de jogos.
    public void atualizaJogosGrupo(long idGrupo) {
        // Recorded so atualizaFiltro and the navigation buttons can reload or step from this
        // group.
        grupoAberto = idGrupo;
        String[] selectionArgs = {String.valueOf(idGrupo)};
        Cursor cursor = jogosDAO.listar("grupo_id = ?", selectionArgs);
        Funcoes.trocaCursor(this, cursor);

        // Configure os adapatadores.
        setListAdapter(new JogoAdapter(this, cursor));

        // The group is loaded only to resolve its name for the title.
        Grupo g = GrupoDAO.getInstance(this).buscar(idGrupo);

        // Altera as duas informações do campo de acordo com a nova posição
        TextView txtGrupoNome = (TextView) findViewById(R.id.lblJogos);
        txtGrupoNome.setText(getStringResourceByName(g.getNome()));

    }

    // Atualiza a lista de jogos.
    public void atualizaJogos() {
        String[] selectionArgs = {};
        // Empty selection with no arguments lists every game, ordered by kickoff time ascending.
        Cursor cursor = jogosDAO.listarComCampeao("", selectionArgs, "horario ASC ");
        Funcoes.trocaCursor(this, cursor);

        // Configure os adapatadores.
        setListAdapter(new JogoAdapter(this, cursor));

        TextView txtGrupoNome = (TextView) findViewById(R.id.lblJogos);
        txtGrupoNome.setText(getResources().getString(R.string.lbl_todos));

        Button btnVoltar = (Button) findViewById(R.id.btnVoltarJogo);
        // With no team or group to step through, both navigation buttons are disabled and their
        // text is cleared.
        btnVoltar.setEnabled(false);
        btnVoltar.setText("");
        Button btnAvancar = (Button) findViewById(R.id.btnAvancarJogo);
        btnAvancar.setEnabled(false);
        btnAvancar.setText("");

    }

    // Atualiza a lista de jogos.
    public void atualizaJogosFase() {

        // "T" is bound to the subquery, so only games whose group has ehfase "T" are listed.
        String[] selectionArgs = {"T"};
        Cursor cursor = jogosDAO.listarComCampeao("grupo_id IN (SELECT _id FROM grupo WHERE ehfase = ?)", selectionArgs);
        Funcoes.trocaCursor(this, cursor);

        // Configure os adapatadores.
        setListAdapter(new JogoAdapter(this, cursor));

        TextView txtGrupoNome = (TextView) findViewById(R.id.lblJogos);
        // Shows the "fases" string resource, or the literal text "fases" when no such resource
        // exists.
        txtGrupoNome.setText(getStringResourceByName("fases"));

        Button btnVoltar = (Button) findViewById(R.id.btnVoltarJogo);
        btnVoltar.setEnabled(false);
        btnVoltar.setText("");
        Button btnAvancar = (Button) findViewById(R.id.btnAvancarJogo);
        btnAvancar.setEnabled(false);
        btnAvancar.setText("");
    }

    public void onClickVoltaJogos(View v) {
        // Team ids are stepped as a ring from 1 to 32, so going back from team 1 shows team 32.
        if (timeAberto != 0){
            if (timeAberto == 1)
                atualizaJogosTime(32);
            else
                atualizaJogosTime(timeAberto-1);
        } else if (grupoAberto != 0){
            // Group ids wrap from 1 to 8 the same way; in all-games or phase mode both ids are 0
            // and the tap does nothing.
            if (grupoAberto == 1)
                atualizaJogosGrupo(8);
            else
                atualizaJogosGrupo(grupoAberto-1);
        }
    }

    public void onClickAvancaJogos(View v) {
        if (timeAberto != 0){
            // Forward wrap: team 32 goes to team 1, and any other id goes to id + 1.
            if (timeAberto == 32)
                atualizaJogosTime(1);
            else
                atualizaJogosTime(timeAberto+1);
        } else if (grupoAberto != 0){
            // Group 8 goes to group 1; otherwise the next group id.
            if ( grupoAberto == 8)
                atualizaJogosGrupo(1);
            else
                atualizaJogosGrupo(grupoAberto+1);
        }
    }

    public boolean getJogoFase(){
        // True when neither a team nor a group filter is active, which covers both the all-games
        // list and the knockout-phase list.
        if (timeAberto == 0  && grupoAberto == 0){
            return true;
        }else {
            return false;
        }
    }

    public void onClickVoltarPagina(View v) {
        // Closes this screen and returns to the activity that started it.
        finish();
    }

    /**
     * Same lookup as the private overload but through the given context; onListItemClick and
     * getLabelTimeFinais use this form.
     */
    public String getStringResourceByName(String aString, Context context) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier(aString, "string", packageName);
        if (resId == 0) {
            return aString;
        } else {
            return context.getString(resId);
        }
    }

    /**
     * Maps a knockout group and slot to its placeholder label: numTime 1 gives the home label and
     * any other value gives the visitor label.
     */
    public String getLabelTimeFinais(long idGrupo, int numTime, Context context){
        Grupo g = GrupoDAO.getInstance(context).buscar(idGrupo);
        // Stays empty when the group name matches none of the knockout names below, including all
        // group-stage groups.
        String label = "";
        // For example oitavafinal1 slot 1 resolves "primeiro_a" and slot 2 resolves "segundo_b",
        // which agrees with atualizaProximaFase filling oitavafinal1 from groups A and B.
        if(g.getNome().equals("oitavafinal1")){
            if(numTime == 1){
                label = getStringResourceByName("primeiro_a", context);
            } else {
                label = getStringResourceByName("segundo_b", context);
            }
        } else if(g.getNome().equals("oitavafinal2")){
            if(numTime == 1){
                label = getStringResourceByName("primeiro_c", context);
            } else {
                label = getStringResourceByName("segundo_d", context);
            }
        } else if(g.getNome().equals("oitavafinal3")){
            if(numTime == 1){
                label = getStringResourceByName("primeiro_e", context);
            } else {
                label = getStringResourceByName("segundo_f", context);
            }
        } else if(g.getNome().equals("oitavafinal4")){
            if(numTime == 1){
                label = getStringResourceByName("primeiro_g", context);
            } else {
                label = getStringResourceByName("segundo_h", context);
            }
        } else if(g.getNome().equals("oitavafinal5")){
            if(numTime == 1){
                label = getStringResourceByName("primeiro_b", context);
            } else {
                label = getStringResourceByName("segundo_a", context);
            }
        } else if(g.getNome().equals("oitavafinal6")){
            if(numTime == 1){
                label = getStringResourceByName("primeiro_d", context);
            } else {
                label = getStringResourceByName("segundo_c", context);
            }
        } else if(g.getNome().equals("oitavafinal7")){
            if(numTime == 1){
                label = getStringResourceByName("primeiro_f", context);
            } else {
                label = getStringResourceByName("segundo_e", context);
            }
        } else if(g.getNome().equals("oitavafinal8")){
            if(numTime == 1){
                label = getStringResourceByName("primeiro_h", context);
            } else {
                label = getStringResourceByName("segundo_g", context);
            }
        } else if(g.getNome().equals("quartafinal1")){
            // Quarter-final slots name the round-of-16 games whose winners fill them: odd-numbered
            // games feed the home slot and even-numbered ones the visitor slot.
            if(numTime == 1){
                label = getStringResourceByName("vence_oitava_1", context);
            } else {
                label = getStringResourceByName("vence_oitava_2", context);
            }
        } else if(g.getNome().equals("quartafinal2")){
            if(numTime == 1){
                label = getStringResourceByName("vence_oitava_3", context);
            } else {
                label = getStringResourceByName("vence_oitava_4", context);
            }
        } else if(g.getNome().equals("quartafinal3")){
            if(numTime == 1){
                label = getStringResourceByName("vence_oitava_5", context);
            } else {
                label = getStringResourceByName("vence_oitava_6", context);
            }
        } else if(g.getNome().equals("quartafinal4")){
            if(numTime == 1){
                label = getStringResourceByName("vence_oitava_7", context);
            } else {
                label = getStringResourceByName("vence_oitava_8", context);
            }
        } else if(g.getNome().equals("semifinal1")){
            if(numTime == 1){
                label = getStringResourceByName("vence_quarta_1", context);
            } else {
                label = getStringResourceByName("vence_quarta_2", context);
            }
        } else if(g.getNome().equals("semifinal2")){
            if(numTime == 1){
                label = getStringResourceByName("vence_quarta_3", context);
            } else {
                label = getStringResourceByName("vence_quarta_4", context);
            }
        } else if(g.getNome().equals("terceirolugar")){
            // The third-place game is labelled with the two semi-final losers, and the final with
            // the two winners.
            if(numTime == 1){
                label = getStringResourceByName("perde_semi_1", context);
            } else {
                label = getStringResourceByName("perde_semi_2", context);
            }
        } else if(g.getNome().equals("grandefinal")){
            if(numTime == 1){
                label = getStringResourceByName("vence_semi_1", context);
            } else {
                label = getStringResourceByName("vence_semi_2", context);
            }
        }

        return label;
    }

    /**
     * Chooses, by the name of the group just updated, which team advances and into which knockout
     * game and slot; the final and the third-place game have no branch, so saving them changes
     * nothing further.
     */
    public void atualizaProximaFase(long idGrupoAtualizado){
        Grupo g = GrupoDAO.getInstance(this).buscar(idGrupoAtualizado);

        Time t;
        Grupo gf;
        Jogos j;


        // A group winner takes the home slot of one round-of-16 game and the runner-up the visitor
        // slot of another; group A feeds oitavafinal1 home and oitavafinal5 visitor, and group B
        // fills the opposite slots of the same two games.
        if(g.getNome().equals("grupoa")){
            t = TimeDAO.getInstance(this).getPrimeiroColocadoGrupo(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("oitavafinal1");
            // Each game is found by the knockout group's id, since every knockout group here is
            // treated as holding one game.
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, false, j, gf);

            t = TimeDAO.getInstance(this).getSegundoColocadoGrupo(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("oitavafinal5");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, true, j, gf);
        } else  if(g.getNome().equals("grupob")){
            t = TimeDAO.getInstance(this).getPrimeiroColocadoGrupo(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("oitavafinal5");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, false, j, gf);

            t = TimeDAO.getInstance(this).getSegundoColocadoGrupo(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("oitavafinal1");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, true, j, gf);
        } else  if(g.getNome().equals("grupoc")){
            t = TimeDAO.getInstance(this).getPrimeiroColocadoGrupo(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("oitavafinal2");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, false, j, gf);

            t = TimeDAO.getInstance(this).getSegundoColocadoGrupo(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("oitavafinal6");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, true, j, gf);
        } else if(g.getNome().equals("grupod")){
            t = TimeDAO.getInstance(this).getPrimeiroColocadoGrupo(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("oitavafinal6");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, false, j, gf);

            t = TimeDAO.getInstance(this).getSegundoColocadoGrupo(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("oitavafinal2");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, true, j, gf);
        } else if(g.getNome().equals("grupoe")){
            t = TimeDAO.getInstance(this).getPrimeiroColocadoGrupo(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("oitavafinal3");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, false, j, gf);

            t = TimeDAO.getInstance(this).getSegundoColocadoGrupo(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("oitavafinal7");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, true, j, gf);
        } else if(g.getNome().equals("grupof")){
            t = TimeDAO.getInstance(this).getPrimeiroColocadoGrupo(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("oitavafinal7");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, false, j, gf);

            t = TimeDAO.getInstance(this).getSegundoColocadoGrupo(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("oitavafinal3");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, true, j, gf);
        } else  if(g.getNome().equals("grupog")){
            t = TimeDAO.getInstance(this).getPrimeiroColocadoGrupo(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("oitavafinal4");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, false, j, gf);

            t = TimeDAO.getInstance(this).getSegundoColocadoGrupo(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("oitavafinal8");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, true, j, gf);
        } else if(g.getNome().equals("grupoh")){
            t = TimeDAO.getInstance(this).getPrimeiroColocadoGrupo(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("oitavafinal8");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, false, j, gf);

            t = TimeDAO.getInstance(this).getSegundoColocadoGrupo(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("oitavafinal4");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, true, j, gf);
        } else if(g.getNome().equals("oitavafinal1")){
            // The winner of oitavafinal1 goes to the home slot of quartafinal1, and the winner of
            // oitavafinal2 to its visitor slot; the same odd/even pattern holds through the
            // quarter-finals.
            t = TimeDAO.getInstance(this).getGanhadorFaseFinal(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("quartafinal1");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, false, j, gf);
        } else if(g.getNome().equals("oitavafinal2")){
            t = TimeDAO.getInstance(this).getGanhadorFaseFinal(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("quartafinal1");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, true, j, gf);
        } else if(g.getNome().equals("oitavafinal3")){
            t = TimeDAO.getInstance(this).getGanhadorFaseFinal(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("quartafinal2");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, false, j, gf);
        } else if(g.getNome().equals("oitavafinal4")){
            t = TimeDAO.getInstance(this).getGanhadorFaseFinal(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("quartafinal2");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, true, j, gf);
        } else if(g.getNome().equals("oitavafinal5")){
            t = TimeDAO.getInstance(this).getGanhadorFaseFinal(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("quartafinal3");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, false, j, gf);
        } else if(g.getNome().equals("oitavafinal6")){
            t = TimeDAO.getInstance(this).getGanhadorFaseFinal(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("quartafinal3");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, true, j, gf);
        } else if(g.getNome().equals("oitavafinal7")){
            t = TimeDAO.getInstance(this).getGanhadorFaseFinal(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("quartafinal4");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, false, j, gf);
        } else if(g.getNome().equals("oitavafinal8")){
            t = TimeDAO.getInstance(this).getGanhadorFaseFinal(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("quartafinal4");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, true, j, gf);
        } else if(g.getNome().equals("quartafinal1")){
            t = TimeDAO.getInstance(this).getGanhadorFaseFinal(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("semifinal1");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, false, j, gf);
        } else if(g.getNome().equals("quartafinal2")){
            t = TimeDAO.getInstance(this).getGanhadorFaseFinal(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("semifinal1");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, true, j, gf);
        } else if(g.getNome().equals("quartafinal3")){
            t = TimeDAO.getInstance(this).getGanhadorFaseFinal(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("semifinal2");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, false, j, gf);
        } else if(g.getNome().equals("quartafinal4")){
            t = TimeDAO.getInstance(this).getGanhadorFaseFinal(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("semifinal2");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, true, j, gf);
        } else if(g.getNome().equals("semifinal1")) {
            // A semi-final feeds two games: its winner goes to the final and its loser to the
            // third-place game, both in the home slot for semifinal1 and the visitor slot for
            // semifinal2.
            t = TimeDAO.getInstance(this).getGanhadorFaseFinal(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("grandefinal");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, false, j, gf);

            t = TimeDAO.getInstance(this).getPerdedorFaseFinal(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("terceirolugar");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, false, j, gf);
        } else if(g.getNome().equals("semifinal2")) {
            t = TimeDAO.getInstance(this).getGanhadorFaseFinal(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("grandefinal");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, true, j, gf);

            t = TimeDAO.getInstance(this).getPerdedorFaseFinal(idGrupoAtualizado);
            gf = GrupoDAO.getInstance(this).buscar("terceirolugar");
            j = JogosDAO.getInstance(this).buscarJogoFaseFinal(gf.getId());

            realizaAtuzalicaoFasesFinais(t, true, j, gf);
        }
    }

    public void atualizaFiltro(){
        // Same priority order as onCreate, reusing the filter recorded in the fields so the
        // refreshed list matches what was shown before.
        if (timeAberto != 0){
            atualizaJogosTime(timeAberto);
        } else if (grupoAberto != 0){
            atualizaJogosGrupo(grupoAberto);
        }else if(ehFase != 0){
            atualizaJogosFase();
        } else {
            atualizaJogos();
        }
    }

    /**
     * Places team t in the home or visitor slot of game j of knockout round gf, saves the game,
     * then clears the teams of later knockout games. It always saves through
     * editarTimesParticipantes, even when t is null, which empties that slot.
     */
    public void realizaAtuzalicaoFasesFinais(Time t, boolean ehVisitante, Jogos j, Grupo gf){
        if (t != null){
            if (ehVisitante){
                j.setIdVisitante(t.getId());
            } else {
                j.setIdCasa(t.getId());
            }
        } else{
            // With no team decided (t is null), only the slot this caller feeds is reset to 0. A 0
            // id is what onListItemClick treats as "team not yet known".
            if (ehVisitante){
                j.setIdVisitante(0);
            } else {
                j.setIdCasa(0);
            }
        }
        // Saved before the clearing loop below, which reloads and re-saves same-round games, so
        // this game's new slot is already stored when it is read again.
        JogosDAO.getInstance(this).editarTimesParticipantes(j);

        // The final and the third-place game have no later rounds, so there is nothing further to
        // reset.
        if (gf.getNome().equals("grandefinal") || gf.getNome().equals("terceirolugar"))
            return;

        long[] listaJogosParticipante;
        String parametros = "";
        String[] selectionArgs;

        // The SQL filter narrows to the target round and later: a semi-final target drops
        // round-of-16 and quarter-final groups, a quarter-final target drops round-of-16 groups,
        // and any other target keeps every ehfase "T" group.
        if (gf.getNome().contains("semi") ){
            parametros = " AND nome not like ? AND nome not like ? ";
            selectionArgs = new String[]{"T", "%oitava%", "%quarta%"};
        } else if (gf.getNome().contains("quarta")){
            parametros = " AND nome not like ? ";
            selectionArgs = new String[]{"T", "%oitava%"};
        }else
            selectionArgs = new String[]{"T"};

        // For a quarter-final target this gives grupo_id IN (select _id from grupo where ehfase =
        // ? AND nome not like ?) with the arguments "T" and "%oitava%".
        String filtroListagem = "grupo_id IN (select _id from grupo where ehfase = ? " + parametros + ")";

        listaJogosParticipante  = JogosDAO.getInstance(this).listarIdJogos(filtroListagem, selectionArgs);

        // Limpa os times dos jogos das fases seguintes.
        for (int i = 0; i < listaJogosParticipante.length; i++) {
            Jogos j2 = JogosDAO.getInstance(this).buscar(listaJogosParticipante[i]);
            Grupo grupoProximo = GrupoDAO.getInstance(this).buscar(j2.getGrupo_id());

            // Games in the same round as gf keep their teams and all later ones are reset; with gf
            // = quartafinal2 the quarter-final games stay, while the semi-finals, third-place game
            // and final get both ids set to 0.
            if ((!gf.getNome().contains("semi") ||  (!grupoProximo.getNome().contains("semi"))) &&
                    ((!gf.getNome().contains("quarta") ||  (!grupoProximo.getNome().contains("quarta")))) &&
                    ((!gf.getNome().contains("oitava") ||  (!grupoProximo.getNome().contains("oitava")))) ){
                j2.setIdCasa(0);
                j2.setIdVisitante(0);
            }
            // Every listed game is saved, whether or not its teams were reset.
            JogosDAO.getInstance(this).editarTimesParticipantes(j2);
        }
    }
}
