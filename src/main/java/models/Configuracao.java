/*
 * Defines the SQLite table for one stored setting and holds one of its rows. The id and
 * planoTelaInicial fields mirror the two columns that SCRIPT_CREATE_TABLE creates.
 */
package models;

import android.provider.BaseColumns;

public class Configuracao {

    public static final String TABLENAME = "configuracao";
    public static final String COLUMN_ID = BaseColumns._ID;
    public static final String COLUMN_PLANO_TELA_INICIAL = "planotelainicial";
    private long id;
    private String planoTelaInicial;

    /**
     * Both columns are NOT NULL, so every insert must give planotelainicial a value. AUTOINCREMENT
     * keeps SQLite from reusing the ids of deleted rows.
     */
    public static final String SCRIPT_CREATE_TABLE =
            "CREATE TABLE " + TABLENAME
                    + " ( "
                    + COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_PLANO_TELA_INICIAL + " VARCHAR(255) NOT NULL)";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPlanoTelaInicial() {
        return planoTelaInicial;
    }

    public void setPlanoTelaInicial(String planoTelaInicial) {
        this.planoTelaInicial = planoTelaInicial;
    }
}
