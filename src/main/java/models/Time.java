/*
 * Defines the time table and holds one row plus standings figures: wins, draws, losses, points,
 * goals and games. The table stores only name, coach and group id. The figures have no column
 * here, so they are filled from elsewhere through their setters.
 */
package models;

import android.provider.BaseColumns;

public class Time {

    public static final String TABLENAME = "time";
    public static final String COLUMN_ID = BaseColumns._ID;
    public static final String COLUMN_NOME = "nome";
    public static final String COLUMN_TECNICO = "tecnico";
    public static final String COLUMN_ID_GRUPO = "id_grupo";
    /**
     * None of the COLUMN_INFO_ names is a column of this table. A cursor read under these names
     * finds them only when the query itself produces columns labelled this way, for example as
     * aliases of computed values.
     */
    public static final String COLUMN_INFO_SALDO = "saldo";
    public static final String COLUMN_INFO_JOGOS = "jogos";
    public static final String COLUMN_INFO_GOLS_PRO = "gols_pro";
    public static final String COLUMN_INFO_GOLS_CONTRA = "gols_contra";
    public static final String COLUMN_INFO_PONTOS = "pontos";
    public static final String COLUMN_INFO_DERROTA = "derrota";
    public static final String COLUMN_INFO_EMPATE = "empate";
    public static final String COLUMN_INFO_VITORIAS = "vitorias";
    private long id;
    /**
     * idGrupo maps to the nullable id_grupo column. As a primitive long, a NULL id_grupo has no
     * distinct value in this field and appears as whatever the mapper stores, 0 by default.
     */
    private long idGrupo;
    private String nome;
    private String tecnico;
    /**
     * Each standings field is set on its own, and none is derived from the others here. Setting
     * vitorias, for example, leaves pontos and jogos unchanged, so callers must update every
     * related field themselves.
     */
    private long saldo;
    private long jogos;
    private long gols_pro;
    private long gols_contra;
    private long pontos;
    private long derrota;
    private long empate;
    private long vitorias;

    /**
     * The table gets four columns: _id, nome (NOT NULL), id_grupo and tecnico (both nullable). Any
     * insert must therefore give nome a value.
     */
    public static final String SCRIPT_CREATE_TABLE =
            "CREATE TABLE " + TABLENAME
                    + " ( "
                    + COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_NOME + " VARCHAR(255) NOT NULL, "
                    + COLUMN_ID_GRUPO + " INTEGER NULL, "
                    + COLUMN_TECNICO + " VARCHAR(255) NULL)";

    public long getVitorias() {
        return vitorias;
    }

    public void setVitorias(long vitorias) {
        this.vitorias = vitorias;
    }

    public long getEmpate() {
        return empate;
    }

    public void setEmpate(long empate) {
        this.empate = empate;
    }

    public long getDerrota() {
        return derrota;
    }

    public void setDerrota(long derrota) {
        this.derrota = derrota;
    }

    public long getPontos() {
        return pontos;
    }

    public void setPontos(long pontos) {
        this.pontos = pontos;
    }

    public long getGols_pro() {
        return gols_pro;
    }

    public void setGols_pro(long gols_pro) {
        this.gols_pro = gols_pro;
    }

    public long getGols_contra() {
        return gols_contra;
    }

    public void setGols_contra(long gols_contra) {
        this.gols_contra = gols_contra;
    }

    public long getSaldo() {
        return saldo;
    }

    public void setSaldo(long saldo) {
        this.saldo = saldo;
    }

    public long getJogos() {
        return jogos;
    }

    public void setJogos(long jogos) {
        this.jogos = jogos;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getTecnico() {
        return tecnico;
    }

    public void setTecnico(String tecnico) {
        this.tecnico = tecnico;
    }

    public long getIdGrupo() {
        return idGrupo;
    }

    public void setIdGrupo(long idGrupo) {
        this.idGrupo = idGrupo;
    }
}
