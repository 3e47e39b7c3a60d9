package helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TabelaCopaDoMundoHelper extends SQLiteOpenHelper {

	/**
	 * File name passed to SQLiteOpenHelper. Changing it makes the helper open a new, empty file,
	 * so onCreate runs again and the data in the old file is left behind.
	 */
	public static final String DATABASE_NAME = "tabelacopadomundo2014.db";
	/**
	 * Raising this number makes the helper call onUpgrade on devices whose stored version is
	 * lower. Lowering it below a stored version makes the open fail, because onDowngrade is not
	 * overridden.
	 */
	public static final int DATABASE_VERSION = 4;

	/**
	 * The Context is used only to pass to the superclass. A null CursorFactory selects the default
	 * cursors.
	 */
	public TabelaCopaDoMundoHelper(Context activity) {
		super(activity, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs once, inside the helper's transaction, on a database file that did not exist before.
	 * Every later id reference assumes the tables start empty, so AUTOINCREMENT hands out _id 1,
	 * 2, 3 and so on in the order of the inserts below.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Created with no rows, so code reading planotelainicial must handle an empty table.
		String sql = "CREATE TABLE configuracao ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, planotelainicial VARCHAR(255) NOT NULL)";
		db.execSQL(sql);
		
		// The id_jogo and time columns store plain integers with no FOREIGN KEY clause, so SQLite
		// does not check that they match a jogos or time row.
		sql = "CREATE TABLE gols ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
				"id_jogo INTEGER NOT NULL, " +
				"jogador VARCHAR(255) NULL, " +
				"time INTEGER NOT NULL, " +
				"tempo INTEGER NULL)";
		db.execSQL(sql);
		
		// ehfase is a one-character flag: 'F' on the first eight rows, 'T' on the rest. qtdejogos
		// matches qtdetime: a group of 4 playing each other once gives 4*3/2 = 6 jogos, and a
		// pairing of 2 gives 1.
		sql = "CREATE TABLE grupo ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
				"nome VARCHAR(255) NOT NULL, " +
				"qtdetime INTEGER NULL, " +
				"ehfase VARCHAR(1) NULL, " +
				"qtdejogos INTEGER NULL)";
		db.execSQL(sql);

		// id_grupo holds a grupo _id, not a name, so it depends on the grupo insert order above.
		sql = "CREATE TABLE time ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, nome VARCHAR(255) NOT NULL, id_grupo INTEGER NULL, tecnico VARCHAR(255) NULL)";
		db.execSQL(sql);
		
		// idCasa and idVisitante hold time _id values, and grupo_id holds a grupo _id. horario is
		// declared DATE but is filled with 'YYYY-MM-DD HH:MM' text, which SQLite stores as TEXT.
		sql = "CREATE TABLE jogos ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, idVisitante INTEGER NOT NULL, " +
				"idCasa INTEGER NOT NULL, local VARCHAR(255) NULL, horario DATE NULL, resultado_casa INTEGER NULL," +
				" resultado_visitante INTEGER NULL, resultado_casa_penaltis INTEGER NULL, resultado_visitante_penaltis INTEGER NULL, " +
				"grupo_id INTEGER NULL)";
		db.execSQL(sql);

		// These inserts must stay in this order. They produce grupo _id 1 to 8 for the rows
		// flagged 'F' and 9 to 24 for the rows flagged 'T', and both time.id_grupo and
		// jogos.grupo_id use those numbers.
		String destino = "INSERT INTO grupo(nome,qtdejogos,qtdetime,ehfase) VALUES ";
		db.execSQL(destino + "('grupoa', 6, 4, 'F')");
		db.execSQL(destino + "('grupob', 6, 4, 'F')");
		db.execSQL(destino + "('grupoc', 6, 4, 'F')");
		db.execSQL(destino + "('grupod', 6, 4, 'F')");
		db.execSQL(destino + "('grupoe', 6, 4, 'F')");
		db.execSQL(destino + "('grupof', 6, 4, 'F')");
		db.execSQL(destino + "('grupog', 6, 4, 'F')");
		db.execSQL(destino + "('grupoh', 6, 4, 'F')");
		// From here each row holds 2 entries and 1 game. The matching jogos rows are inserted
		// last, with _id 49 and up.
		db.execSQL(destino + "('oitavafinal1', 1, 2, 'T')");
		db.execSQL(destino + "('oitavafinal2', 1, 2, 'T')");
		db.execSQL(destino + "('oitavafinal3', 1, 2, 'T')");
		db.execSQL(destino + "('oitavafinal4', 1, 2, 'T')");
		db.execSQL(destino + "('oitavafinal5', 1, 2, 'T')");
		db.execSQL(destino + "('oitavafinal6', 1, 2, 'T')");
		db.execSQL(destino + "('oitavafinal7', 1, 2, 'T')");
		db.execSQL(destino + "('oitavafinal8', 1, 2, 'T')");
		db.execSQL(destino + "('quartafinal1', 1, 2, 'T')");
		db.execSQL(destino + "('quartafinal2', 1, 2, 'T')");
		db.execSQL(destino + "('quartafinal3', 1, 2, 'T')");
		db.execSQL(destino + "('quartafinal4', 1, 2, 'T')");
		db.execSQL(destino + "('semifinal1', 1, 2, 'T')");
		db.execSQL(destino + "('semifinal2', 1, 2, 'T')");
		db.execSQL(destino + "('terceirolugar', 1, 2, 'T')");
		db.execSQL(destino + "('grandefinal', 1, 2, 'T')");

		
		// tecnico is set to an empty string rather than NULL. The 32 rows get _id 1 to 32, four in
		// a row per grupo _id 1 to 8.
		destino = "INSERT INTO time(nome,tecnico,id_grupo) VALUES ";
		db.execSQL(destino + "('brasil', '', 1)");
		db.execSQL(destino + "('croacia', '', 1)");
		db.execSQL(destino + "('mexico', '', 1)");
		db.execSQL(destino + "('camaroes', '', 1)");

		db.execSQL(destino + "('espanha', '', 2)");
		db.execSQL(destino + "('holanda', '', 2)");
		db.execSQL(destino + "('chile', '', 2)");
		db.execSQL(destino + "('australia', '', 2)");

		db.execSQL(destino + "('colombia', '', 3)");
		db.execSQL(destino + "('grecia', '', 3)");
		db.execSQL(destino + "('costadomarfim', '', 3)");
		db.execSQL(destino + "('japao', '', 3)");

		db.execSQL(destino + "('uruguai', '', 4)");
		db.execSQL(destino + "('costarica', '', 4)");
		db.execSQL(destino + "('inglaterra', '', 4)");
		db.execSQL(destino + "('italia', '', 4)");

		db.execSQL(destino + "('suica', '', 5)");
		db.execSQL(destino + "('equador', '', 5)");
		db.execSQL(destino + "('franca', '', 5)");
		db.execSQL(destino + "('honduras', '', 5)");

		db.execSQL(destino + "('argentina', '', 6)");
		db.execSQL(destino + "('bosniaherzergovina', '', 6)");
		db.execSQL(destino + "('ira', '', 6)");
		db.execSQL(destino + "('nigeria', '', 6)");

		db.execSQL(destino + "('alemanha', '', 7)");
		db.execSQL(destino + "('portugal', '', 7)");
		db.execSQL(destino + "('gana', '', 7)");
		db.execSQL(destino + "('estadosunidos', '', 7)");

		db.execSQL(destino + "('belgica', '', 8)");
		db.execSQL(destino + "('argelia', '', 8)");
		db.execSQL(destino + "('russia', '', 8)");
		db.execSQL(destino + "('coreiadosul', '', 8)");
		
		// Each grupo flagged 'F' gets 6 rows, one for every pair of its four time ids. For
		// example, grupo 1 pairs 1-2, 3-4, 1-3, 4-2, 4-1 and 2-3. The 8 × 6 = 48 rows take jogos
		// _id 1 to 48, so the inserts that follow start at 49.
		destino = "INSERT INTO jogos(horario,idCasa,idVisitante,local,grupo_id) VALUES ";
		
		//primeira rodada
		db.execSQL(destino + "('2018-06-14 18:00', 1, 2, 'Moscow', 1)");
		db.execSQL(destino + "('2018-06-15 17:00', 3, 4, 'Ekaterinburg', 1)");
		
		//segunda rodada
		db.execSQL(destino + "('2018-06-19 21:00', 1, 3, 'Saint Petersburg', 1)");
		db.execSQL(destino + "('2018-06-20 18:00', 4, 2, 'Rostov-On-Don', 1)");
		
		//terceira rodada
		db.execSQL(destino + "('2018-06-25 17:00', 4, 1, 'Samara', 1)");
		db.execSQL(destino + "('2018-06-25 17:00', 2, 3, 'Volgograd', 1)");

		
		//primeira rodada
		db.execSQL(destino + "('2018-06-15 18:00', 7, 8, 'Saint Petersburg', 2)");
		db.execSQL(destino + "('2018-06-15 21:00', 5, 6, 'Sochi', 2)");
		
		//segunda rodada
		db.execSQL(destino + "('2018-06-20 15:00', 5, 7, 'Moscow', 2)");
		db.execSQL(destino + "('2018-06-20 21:00', 8, 6, 'Kazan', 2)");
		
		//terceira rodada
		db.execSQL(destino + "('2018-06-25 21:00', 8, 5, 'Saransk', 2)");
		db.execSQL(destino + "('2018-06-25 21:00', 6, 7, 'Kaliningrad', 2)");

		
		//primeira rodada
		db.execSQL(destino + "('2018-06-16 13:00', 9, 10, 'Kazan', 3)");
		db.execSQL(destino + "('2018-06-16 16:00', 13, 14, 'Moscow', 4)");
		
		//segunda rodada
		db.execSQL(destino + "('2018-06-21 20:00', 9, 11, 'Ekaterinburg', 3)");
		db.execSQL(destino + "('2018-06-21 16:00', 12, 10, 'Samara', 3)");
		
		db.execSQL(destino + "('2018-06-26 17:00', 12, 9, 'Moscow', 3)");
		db.execSQL(destino + "('2018-06-26 17:00', 10, 11, 'Sochi', 3)");
		
		//primeira rodada
		db.execSQL(destino + "('2018-06-16 19:00', 11, 12, 'Saransk', 3)");
		db.execSQL(destino + "('2018-06-16 21:00', 15, 16, 'Kaliningrad', 4)");
		
		//segunda rodada
		db.execSQL(destino + "('2018-06-21 21:00', 13, 15, 'Nizhny Novgorod', 4)");
		db.execSQL(destino + "('2018-06-22 18:00', 16, 14, 'Volgograd', 4)");
		
		db.execSQL(destino + "('2018-06-26 21:00', 16, 13, 'Saint Petersburg', 4)");
		db.execSQL(destino + "('2018-06-26 21:00', 14, 15, 'Rostov-On-Don', 4)");

		
		//primeira rodada
		db.execSQL(destino + "('2018-06-17 21:00', 17, 18, 'Rostov-On-Don', 5)");
		db.execSQL(destino + "('2018-06-17 16:00', 19, 20, 'Samara', 5)");
		
		//segunda rodada
		db.execSQL(destino + "('2018-06-22 15:00', 17, 19, 'Saint Petersburg', 5)");
		db.execSQL(destino + "('2018-06-22 20:00', 20, 18, 'Kaliningrad', 5)");
		
		db.execSQL(destino + "('2018-06-27 21:00', 20, 17, 'Moscow', 5)");
		db.execSQL(destino + "('2018-06-27 21:00', 18, 19, 'Nizhny Novgorod', 5)");

		
		//primeira rodada
		db.execSQL(destino + "('2018-06-17 18:00', 21, 22, 'Moscow', 6)");
		db.execSQL(destino + "('2018-06-18 15:00', 23, 24, 'Nizhny Novgorod', 6)");
		
		//segunda rodada
		db.execSQL(destino + "('2018-06-23 21:00', 21, 23, 'Sochi', 6)");
		db.execSQL(destino + "('2018-06-23 18:00', 24, 22, 'Rostov-On-Don', 6)");
		
		db.execSQL(destino + "('2018-06-27 17:00', 24, 21, 'Kazan', 6)");
		db.execSQL(destino + "('2018-06-27 17:00', 22, 23, 'Ekaterinburg', 6)");
		
		//primeira rodada
		db.execSQL(destino + "('2018-06-18 18:00', 25, 26, 'Sochi', 7)");
		db.execSQL(destino + "('2018-06-18 21:00', 27, 28, 'Volgograd', 7)");
		
		//segunda rodada
		db.execSQL(destino + "('2018-06-23 15:00', 25, 27, 'Moscow', 7)");
		db.execSQL(destino + "('2018-06-24 15:00', 28, 26, 'Nizhny Novgorod', 7)");
		
		
		
		db.execSQL(destino + "('2018-06-28 21:00', 28, 25, 'Kaliningrad', 7)");
		db.execSQL(destino + "('2018-06-28 21:00', 26, 27, 'Saransk', 7)");
		
		//primeira rodada
		db.execSQL(destino + "('2018-06-19 18:00', 29, 30, 'Moscow', 8)");
		db.execSQL(destino + "('2018-06-19 15:00', 31, 32, 'Saransk', 8)");
		
		//segunda rodada
		db.execSQL(destino + "('2018-06-24 21:00', 29, 31, 'Kazan', 8)");
		db.execSQL(destino + "('2018-06-24 20:00', 32, 30, 'Ekaterinburg', 8)");
		
		//terceira rodada
		db.execSQL(destino + "('2018-06-28 17:00', 32, 29, 'Volgograd', 8)");
		db.execSQL(destino + "('2018-06-28 17:00', 30, 31, 'Samara', 8)");
		
		//oitavas de final
		
		db.execSQL(destino + "('2018-06-30 21:00', 0, 0, 'Sochi', 9)");//sedeOitavasFinal1
		db.execSQL(destino + "('2018-06-30 17:00', 0, 0, 'Kazan', 10)");//sedeOitavasFinal2
		// This row becomes jogos _id 51, and its grupo_id order 13, 14, 11, 12 over _id 51 to 54
		// is the same mapping that onUpgrade forces on older databases. Reordering these inserts
		// would make the two disagree.
		db.execSQL(destino + "('2018-07-01 17:00', 0, 0, 'Moscow', 13)");//sedeOitavasFinal3
		db.execSQL(destino + "('2018-07-01 21:00', 0, 0, 'Nizhny Novgorod', 14)");//sedeOitavasFinal4
		db.execSQL(destino + "('2018-07-02 18:00', 0, 0, 'Samara', 11)");//sedeOitavasFinal5
		db.execSQL(destino + "('2018-07-02 21:00', 0, 0, 'Rostov-On-Don', 12)");//sedeOitavasFinal6
		db.execSQL(destino + "('2018-07-03 17:00', 0, 0, 'Saint Petersburg', 15)");//sedeOitavasFinal7
		db.execSQL(destino + "('2018-07-03 21:00', 0, 0, 'Moscow', 16)");//sedeOitavasFinal8
		
		db.execSQL(destino + "('2018-07-06 17:00', 0, 0, 'Nizhny Novgorod', 17)");//sedeQuartaFinal1
		db.execSQL(destino + "('2018-07-06 21:00', 0, 0, 'Kazan', 18)");//sedeQuartaFinal2
		db.execSQL(destino + "('2018-07-07 21:00', 0, 0, 'Sochi', 19)");//sedeQuartaFinal3
		db.execSQL(destino + "('2018-07-07 18:00', 0, 0, 'Samara', 20)");//sedeQuartaFinal4
		
		db.execSQL(destino + "('2018-07-10 21:00', 0, 0, 'Saint Petersburg', 21)");//sedeSemiFinal1
		db.execSQL(destino + "('2018-07-11 21:00', 0, 0, 'Moscow', 22)");//sedeSemiFinal2

		db.execSQL(destino + "('2018-07-14 17:00', 0, 0, 'Saint Petersburg', 23)");//sedeTerceiroLugar
		db.execSQL(destino + "('2018-07-15 18:00', 0, 0, 'Moscow', 24)");//sedeGrandeFinal
	}

	/**
	 * Ignores oldVersion and newVersion and runs the same statements on every upgrade. Each
	 * statement sets fixed values, so running it again on the same data gives the same result.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// SQLite substr is 1-based. substr(horario,5,13) keeps the 13 characters after the
		// four-character year, such as '-MM-DD HH:MM', and the new prefix is put in front of them.
		// Only rows whose first four characters match the literal are changed, so a second run
		// finds nothing left to update.
		String sql = "update jogos set horario = Trim('2014' || substr(horario,5,13))  where substr(horario,1,4) = '2013'";
		db.execSQL(sql);
		
		// Targets rows by _id, which assumes the database was filled by the fixed insert order in
		// onCreate, where _id 51 to 54 are the third to sixth rows flagged 'T'.
		sql = "update jogos set grupo_id = 13  where _id = 51";
		db.execSQL(sql);
		sql = "update jogos set grupo_id = 14  where _id = 52";
		db.execSQL(sql);
		sql = "update jogos set grupo_id = 11  where _id = 53";
		db.execSQL(sql);
		sql = "update jogos set grupo_id = 12  where _id = 54";
		db.execSQL(sql);
	}
}
