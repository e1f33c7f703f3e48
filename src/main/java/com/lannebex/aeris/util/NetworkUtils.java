/*
 * Reads a URL's whole body as UTF-8 text and parses it as one JSON object. Any read or parse
 * failure is logged and turned into a null return, so callers must check for null.
 */
package com.lannebex.aeris.util;

import com.lannebex.aeris.logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtils {
	private static final String TAG = "NetworkUtils";

	/**
	 * Gets the JSON object at a URL, or null when it can't be had.
	 */
	public static JSONObject getJSON(URL url) {
		StringBuilder builder = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"))) {
			// readLine strips line breaks, so the lines are joined with nothing between them.
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				builder.append(line);
			}
			return new JSONObject(builder.toString());
		} catch (IOException | JSONException e) {
			Logger.e(TAG, "No JSON from " + url, e);
			return null;
		}
	}
}
