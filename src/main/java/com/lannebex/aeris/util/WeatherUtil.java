package com.lannebex.aeris.util;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class WeatherUtil {

	/**
	 * Upper-cases the first letter, e.g. "tornado" gives "Tornado".
	 */
	public static String capitalize(String text) {
		if (text == null || text.isEmpty()) {
			return text;
		}
		return text.substring(0, 1).toUpperCase(Locale.US) + text.substring(1);
	}

	/**
	 * Formats an ISO 8601 time with offset by the pattern, in the time's own offset, e.g.
	 * "2026-06-01T15:30:00-05:00" with "M/d/yyyy h:mm a" gives "6/1/2026 3:30 PM".
	 */
	public static String getFormatFromISO(String iso, String pattern) {
		return OffsetDateTime.parse(iso).format(DateTimeFormatter.ofPattern(pattern, Locale.US));
	}
}
