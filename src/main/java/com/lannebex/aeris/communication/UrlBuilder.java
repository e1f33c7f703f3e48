package com.lannebex.aeris.communication;

import com.lannebex.aeris.communication.parameter.ParameterBuilder;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Builds request URLs. The base URLs of the data service and of the map images, and the OAuth
 * credentials, are settings that the app sets once before its first request.
 */
public class UrlBuilder {
	private static String baseUrl = "";
	private static String mapsBaseUrl = "";
	private static String clientId = "";
	private static String clientSecret = "";

	public static void setBaseUrl(String url) {
		baseUrl = url;
	}

	public static void setMapsBaseUrl(String url) {
		mapsBaseUrl = url;
	}

	protected static String getMapsBaseUrl() {
		return mapsBaseUrl;
	}

	public static void setCredentials(String id, String secret) {
		clientId = id;
		clientSecret = secret;
	}

	protected String getPositionString(double lat, double lon) {
		return "p=" + lat + "," + lon;
	}

	protected String getLimit(int limit) {
		return "limit=" + limit;
	}

	protected String getOAuth() {
		return "client_id=" + clientId + "&client_secret=" + clientSecret;
	}

	/**
	 * The URL of a map image of the layers, size and bounding box at the time.
	 */
	protected String getImageUrl(String layers, int width, int height, LatLngBounds bounds, String time) {
		return mapsBaseUrl + layers + "/" + width + "x" + height + "/"
				+ bounds.southwest.latitude + "," + bounds.southwest.longitude + ","
				+ bounds.northeast.latitude + "," + bounds.northeast.longitude + "/"
				+ time + ".png?" + getOAuth();
	}

	/**
	 * The endpoint's URL on the base URL, with the credentials and then the parameters.
	 */
	public String build(EndpointType endpoint, ParameterBuilder parameters) {
		return baseUrl + endpoint.getPath() + "?" + getOAuth() + parameters.build();
	}
}
