/*
 * Defines the gols table, one row per goal, and holds one row's values. The id_jogo and time
 * columns take row ids from other tables. The script declares no foreign key, so matching ids
 * depend entirely on the code that inserts.
 */
package models;

import android.provider.BaseColumns;

public class Gols {

    public static final String TABLENAME = "gols";
    public static final String COLUMN_ID = BaseColumns._ID;
    public static final String COLUMN_ID_JOGO = "id_jogo";
    /**
     * The column is literally named "time", the same word as the Time table's name. Its value is
     * read into idTime, while tempo is a separate column.
     */
    public static final String COLUMN_ID_TIME = "time";
    public static final String COLUMN_JOGADOR = "jogador";
    public static final String COLUMN_ID_TEMPO = "tempo";
    private long id;
    private long idJogo;
    private long idTime;
    private String jogador;
    private long tempo;

    /**
     * Columns are created in the order _id, id_jogo, jogador, time, tempo, which differs from the
     * order of the constants. Reads by column index must follow the script, not the declarations.
     * jogador and tempo accept NULL, but tempo's field is a primitive long with no null state.
     */
    public static final String SCRIPT_CREATE_TABLE =
            "CREATE TABLE " + TABLENAME
                    + " ( "
                    + COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_ID_JOGO + " INTEGER NOT NULL, "
                    + COLUMN_JOGADOR + " VARCHAR(255) NULL, "
                    + COLUMN_ID_TIME + " INTEGER NOT NULL, "
                    + COLUMN_ID_TEMPO + " INTEGER NULL)";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIdJogo() {
        return idJogo;
    }

    public void setIdJogo(long idJogo) {
        this.idJogo = idJogo;
    }

    public String getJogador() {
        return jogador;
    }

    public void setJogador(String jogador) {
        this.jogador = jogador;
    }

    public long getIdTime() {
        return idTime;
    }

    public void setIdTime(long idTime) {
        this.idTime = idTime;
    }

    public long getTempo() {
        return tempo;
    }

    public void setTempo(long tempo) {
        this.tempo = tempo;
    }
}
