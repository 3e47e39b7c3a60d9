/*
 * Defines the jogos table, one row per game, and holds one row's values. A row links two row ids
 * (idCasa and idVisitante), an optional grupo_id, a place, a time, and regular and penalty scores
 * for each side. The table has no constraint that the two side ids differ or exist elsewhere.
 */
package models;

import android.provider.BaseColumns;

import java.util.Date;

public class Jogos {

    public static final String TABLENAME = "jogos";
    public static final String COLUMN_ID = BaseColumns._ID;
    public static final String COLUMN_ID_VISITANTE = "idVisitante";
    public static final String COLUMN_ID_CASA = "idCasa";
    public static final String COLUMN_LOCAL = "local";
    public static final String COLUMN_HORARIO = "horario";
    public static final String COLUMN_RESULTADO_CASA = "resultado_casa";
    public static final String COLUMN_RESULTADO_VISITANTE = "resultado_visitante";
    public static final String COLUMN_RESULTADO_VISITANTE_PENALTIS = "resultado_visitante_penaltis";
    public static final String COLUMN_RESULTADO_CASA_PENALTIS = "resultado_casa_penaltis";
    /**
     * The Java name is COLUMN_GRUPO, but the column is grupo_id. It is nullable in the table, yet
     * the long field defaults to 0, so a game with no grupo reads as grupo_id 0 unless the mapper
     * handles NULL.
     */
    public static final String COLUMN_GRUPO = "grupo_id";
    private long id;
    private long idVisitante;
    private long idCasa;
    private String local;
    /**
     * horario is a java.util.Date, while the column is declared DATE, which SQLite treats as
     * NUMERIC affinity. This class does no conversion, so whoever writes or reads rows must choose
     * the stored form and convert both ways.
     */
    private Date horario;
    /**
     * All four score fields are primitive ints defaulting to 0, while their columns allow NULL. A
     * game with no scores set therefore looks the same as a 0 x 0 result unless the mapper tracks
     * NULL separately.
     */
    private int resultado_casa;
    private int resultado_visitante;
    private int resultado_visitante_penaltis;
    private int resultado_casa_penaltis;
    private long grupo_id;

    /**
     * The script puts resultado_casa_penaltis before resultado_visitante_penaltis and grupo_id
     * last. This differs from the order of the constants, so any read by column index must follow
     * this order. Only _id, idVisitante and idCasa are NOT NULL.
     */
    public static final String SCRIPT_CREATE_TABLE =
            "CREATE TABLE " + TABLENAME
                    + " ( "
                    + COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_ID_VISITANTE + " INTEGER NOT NULL, "
                    + COLUMN_ID_CASA + " INTEGER NOT NULL, "
                    + COLUMN_LOCAL + " VARCHAR(255) NULL, "
                    + COLUMN_HORARIO + " DATE NULL, "
                    + COLUMN_RESULTADO_CASA + " INTEGER NULL, "
                    + COLUMN_RESULTADO_VISITANTE + " INTEGER NULL, "
                    + COLUMN_RESULTADO_CASA_PENALTIS + " INTEGER NULL, "
                    + COLUMN_RESULTADO_VISITANTE_PENALTIS + " INTEGER NULL, "
                    + COLUMN_GRUPO + " INTEGER NULL)";

    public long getGrupo_id() {
        return grupo_id;
    }

    public void setGrupo_id(long grupo_id) {
        this.grupo_id = grupo_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIdVisitante() {
        return idVisitante;
    }

    public void setIdVisitante(long idVisitante) {
        this.idVisitante = idVisitante;
    }

    public long getIdCasa() {
        return idCasa;
    }

    public void setIdCasa(long idCasa) {
        this.idCasa = idCasa;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public Date getHorario() {
        return horario;
    }

    public void setHorario(Date horario) {
        this.horario = horario;
    }

    public int getResultado_casa() {
        return resultado_casa;
    }

    public void setResultado_casa(int resultado_casa) {
        this.resultado_casa = resultado_casa;
    }

    public int getResultado_visitante() {
        return resultado_visitante;
    }

    public void setResultado_visitante(int resultado_visitante) {
        this.resultado_visitante = resultado_visitante;
    }

    public int getResultado_visitante_penaltis() {
        return resultado_visitante_penaltis;
    }

    public void setResultado_visitante_penaltis(int resultado_visitante_penaltis) {
        this.resultado_visitante_penaltis = resultado_visitante_penaltis;
    }

    public int getResultado_casa_penaltis() {
        return resultado_casa_penaltis;
    }

    public void setResultado_casa_penaltis(int resultado_casa_penaltis) {
        this.resultado_casa_penaltis = resultado_casa_penaltis;
    }
}
