/*
 * Builds the closest-places request URL from a stored latitude, longitude and result limit, using
 * inherited helpers for each query piece.
 */
package com.lannebex.aeris.communication;

@Deprecated
public class LocationRequestUrlBuilder extends UrlBuilder{
	private double lat;
	private double lon;
	private int limit;
	
	public LocationRequestUrlBuilder(double lat, double lon, int limit){
		this.lat = lat;
		this.lon = lon;
		this.limit = limit;
	}
	
	/**
	 * Appends the base host and path, then the position, limit and OAuth pieces in that fixed
	 * order, separated by ampersands.
	 */
	public String build(){
		StringBuilder builder = new StringBuilder("http://api.aerisapi.com/");
		builder.append("places/closest?");		
		builder.append(getPositionString(lat, lon));
		builder.append("&");
		builder.append(getLimit(limit));
		builder.append("&");
		builder.append(getOAuth());
		return builder.toString();
	}
}
