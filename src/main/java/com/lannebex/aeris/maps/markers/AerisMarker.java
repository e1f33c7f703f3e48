/*
 * Holds one map marker's position, category and data item together with the MarkerOptions that
 * AerisMapView adds to the map, plus an optional forecast line that displayMarkers draws with it.
 */
package com.lannebex.aeris.maps.markers;

import com.lannebex.aeris.model.AerisDataJSON;
import com.lannebex.aeris.model.AerisLocation;
import com.lannebex.aeris.tiles.AerisPointData;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * A point data marker: its location, type, data item, texts, and the cone and forecast line that
 * belong to it.
 */
public class AerisMarker {
	private final AerisLocation location;
	private final AerisMarkerType markerType;
	private final AerisDataJSON data;
	/**
	 * Built once and handed out as the same object, so titles set through it or through
	 * setTitleAndSnippet apply to whatever next reads getOptions.
	 */
	private final MarkerOptions options;
	private AerisPointData pointDataType;
	private AerisPolygon pointsPolygon;
	private AerisPolyline pointsPolyline;

	/**
	 * location must be non-null, and its lat and lon are copied into the options here, so a later
	 * change to location does not move the marker.
	 */
	public AerisMarker(AerisLocation location, AerisMarkerType markerType, AerisDataJSON data) {
		this.location = location;
		this.markerType = markerType;
		this.data = data;
		this.options = new MarkerOptions().position(new LatLng(location.lat, location.lon));
	}

	public void setTitleAndSnippet(String title, String snippet) {
		options.title(title).snippet(snippet);
	}

	public void setPointDataType(AerisPointData pointDataType) {
		this.pointDataType = pointDataType;
	}

	public void addMarkerToList(List<AerisMarker> markers) {
		markers.add(this);
	}

	public void setPointsPolygon(AerisPolygon polygon) {
		this.pointsPolygon = polygon;
	}

	public void setPointsPolyline(AerisPolyline polyline) {
		this.pointsPolyline = polyline;
	}

	public AerisPolyline getPointsPolyline() {
		return pointsPolyline;
	}

	public AerisLocation getLocation() {
		return location;
	}

	public AerisMarkerType getMarkerType() {
		return markerType;
	}

	public MarkerOptions getOptions() {
		return options;
	}
}
