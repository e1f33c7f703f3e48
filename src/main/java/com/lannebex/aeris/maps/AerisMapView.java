/*
 * The view that shows the map and the point data on it. displayMarkers and displayPolygon each
 * replace what their previous call showed; lines drawn under an id stay until removePolyline.
 */
package com.lannebex.aeris.maps;

import android.content.Context;
import android.view.View;

import com.lannebex.aeris.maps.markers.AerisMarker;
import com.lannebex.aeris.maps.markers.AerisPolygon;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AerisMapView extends View {
	private final GoogleMap map = new GoogleMap(this);
	/**
	 * Markers and forecast lines currently shown by displayMarkers, which removes both from the
	 * map before its next call adds its own.
	 */
	private final List<Marker> markers = new ArrayList<>();
	/**
	 * Polygons of displayMarkers, kept apart from those of displayPolygon so that each call
	 * replaces only its own.
	 */
	private final List<Polygon> markerPolygons = new ArrayList<>();
	private final List<Polyline> markerLines = new ArrayList<>();
	private final List<Polygon> polygons = new ArrayList<>();
	/**
	 * Lines drawn by drawLine, grouped by id, where an id collects one more line per call until
	 * removePolyline drops them all.
	 */
	private final Map<String, List<Polyline>> lines = new HashMap<>();

	public AerisMapView(Context context) {
		super(context);
	}

	public GoogleMap getMap() {
		return map;
	}

	/**
	 * Shows the markers, the forecast line attached to each, and the polygons.
	 */
	public void displayMarkers(List<AerisMarker> aerisMarkers, List<AerisPolygon> aerisPolygons) {
		// The old markers and lines come off the map first, so repeated calls never stack markers
		// on one another.
		for (Marker marker : markers)
			marker.remove();
		for (Polyline line : markerLines)
			line.remove();
		markers.clear();
		markerLines.clear();
		for (AerisMarker aerisMarker : aerisMarkers) {
			markers.add(map.addMarker(aerisMarker.getOptions()));
			// A marker without a forecast line adds no line, so markerLines can be shorter than
			// markers.
			if (aerisMarker.getPointsPolyline() != null)
				markerLines.add(map.addPolyline(aerisMarker.getPointsPolyline().getOptions()));
		}
		showPolygons(markerPolygons, aerisPolygons);
	}

	public void displayMarkers(List<AerisMarker> aerisMarkers) {
		// The empty list still clears the polygons left by the previous displayMarkers call.
		displayMarkers(aerisMarkers, Collections.<AerisPolygon>emptyList());
	}

	public void displayPolygon(List<AerisPolygon> aerisPolygons) {
		showPolygons(polygons, aerisPolygons);
	}

	private void showPolygons(List<Polygon> shown, List<AerisPolygon> aerisPolygons) {
		for (Polygon polygon : shown)
			polygon.remove();
		shown.clear();
		for (AerisPolygon aerisPolygon : aerisPolygons)
			shown.add(map.addPolygon(aerisPolygon.getOptions()));
	}

	/**
	 * Draws a line between two markers under the id.
	 */
	public void drawLine(String id, AerisMarker from, AerisMarker to) {
		// The line joins the two markers' positions as they stand at this call, and a later change
		// to a marker's options does not move it.
		PolylineOptions options = new PolylineOptions()
				.add(from.getOptions().getPosition())
				.add(to.getOptions().getPosition());
		if (!lines.containsKey(id))
			lines.put(id, new ArrayList<Polyline>());
		lines.get(id).add(map.addPolyline(options));
	}

	public void removePolyline(String id) {
		List<Polyline> removed = lines.remove(id);
		// An id that was never drawn, or was already removed, removes nothing.
		if (removed != null)
			for (Polyline line : removed)
				line.remove();
	}
}
