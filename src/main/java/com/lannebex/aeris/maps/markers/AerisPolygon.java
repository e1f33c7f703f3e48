/*
 * Converts GeoJSON-ordered points into map PolygonOptions with fill and stroke colours.
 */
package com.lannebex.aeris.maps.markers;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.List;

/**
 * A polygon for the map from [longitude, latitude] pairs, as GeoJSON gives them.
 */
public class AerisPolygon {
	private final PolygonOptions options = new PolygonOptions();

	public AerisPolygon(List<List<Double>> points, int fillColor, int strokeColor) {
		for (List<Double> point : points) {
			// Index 1 is latitude and index 0 longitude, so [-97.4, 35.2] becomes LatLng(35.2,
			// -97.4), and a pair with fewer than two entries throws.
			options.add(new LatLng(point.get(1), point.get(0)));
		}
		options.fillColor(fillColor).strokeColor(strokeColor);
	}

	public void setStrokeWidth(float width) {
		options.strokeWidth(width);
	}

	public PolygonOptions getOptions() {
		return options;
	}
}
