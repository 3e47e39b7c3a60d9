package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Conversoes de data. jogos.horario guarda o texto no formato "yyyy-MM-dd HH:mm".
 */
public class FormatDate {

	public static Date StrToDate(String data) {
		try {
			// Parsed in the device's default time zone. Text that does not match the pattern
			// returns null, so callers must check for null.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(data);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String formataData(Date data, String formato) {
		return new SimpleDateFormat(formato).format(data);
	}
}
