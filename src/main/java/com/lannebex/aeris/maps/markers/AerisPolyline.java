/*
 * Builds a storm cell's forecast line options from its current position and its forecast
 * positions.
 */
package com.lannebex.aeris.maps.markers;

import com.lannebex.aeris.model.AerisLocation;
import com.lannebex.aeris.model.CellLocation;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

/**
 * A line for the map from a start location through forecast locations.
 */
public class AerisPolyline {
	private final PolylineOptions options = new PolylineOptions();

	public AerisPolyline(List<CellLocation> locations, AerisLocation start, int color) {
		// The start comes first, then the forecasts in list order, so an empty list leaves a
		// one-point line.
		options.add(new LatLng(start.lat, start.lon)).color(color);
		for (CellLocation location : locations) {
			options.add(new LatLng(location.lat, location.lon));
		}
	}

	public PolylineOptions getOptions() {
		return options;
	}
}
