/*
 * Defines the grupo table and holds one of its rows: a name, two counts and a one-character ehfase
 * flag. The constants give the column names, and SCRIPT_CREATE_TABLE builds the table from them.
 */
package models;

import android.provider.BaseColumns;

public class Grupo {

    public static final String TABLENAME = "grupo";
    public static final String COLUMN_ID = BaseColumns._ID;
    public static final String COLUMN_NOME = "nome";
    /**
     * The column is named qtdetime, while the field and accessors use qtdeTimes. Mapping code has
     * to pair them by hand.
     */
    public static final String COLUMN_QTDETIME = "qtdetime";
    public static final String COLUMN_QTDEJOGOS = "qtdejogos";
    public static final String COLUMN_EHFASE = "ehfase";
    private long id;
    private String nome;
    private int qtdeTimes;
    private int qtdeJogos;
    /**
     * ehfase is a String that maps to a VARCHAR(1) column. SQLite does not enforce the declared
     * length, so longer text would still be stored.
     */
    private String ehfase;

    /**
     * Only nome is NOT NULL. qtdetime, ehfase and qtdejogos may be NULL, while the int fields
     * start at 0, so an unset count and a count of 0 look the same here.
     */
    public static final String SCRIPT_CREATE_TABLE =
            "CREATE TABLE " + TABLENAME
                    + " ( "
                    + COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_NOME + " VARCHAR(255) NOT NULL, "
                    + COLUMN_QTDETIME + " INTEGER NULL, "
                    + COLUMN_EHFASE + " VARCHAR(1) NULL, "
                    + COLUMN_QTDEJOGOS + " INTEGER NULL)";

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

    public int getQtdeTimes() {
        return qtdeTimes;
    }

    public void setQtdeTimes(int qtdeTimes) {
        this.qtdeTimes = qtdeTimes;
    }

    public int getQtdeJogos() {
        return qtdeJogos;
    }

    public void setQtdeJogos(int qtdeJogos) {
        this.qtdeJogos = qtdeJogos;
    }

    public String getEhfase() {
        return ehfase;
    }

    public void setEhfase(String ehfase) {
        this.ehfase = ehfase;
    }
}
