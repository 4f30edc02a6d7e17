package librarys.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates between epoch milliseconds and text. */
public class TimeFormat {

	public static String long2Date(long time, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
	}

	public static long string2Long(String date, String pattern) throws ParseException {
		return new SimpleDateFormat(pattern, Locale.US).parse(date).getTime();
	}

	/** The date in another pattern, or the text unchanged when it does not parse. */
	public static String string2Date(String date, String in, String out) {
		try {
			return long2Date(string2Long(date, in), out);
		} catch (Exception e) {
			return date;
		}
	}

	/** The calendar of a "yyyy-MM-dd" date, or of today when it does not parse. */
	public static Calendar getCalendarByInintData(String date) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTimeInMillis(string2Long(date, "yyyy-MM-dd"));
		} catch (Exception ignore) {
		}
		return calendar;
	}
}
