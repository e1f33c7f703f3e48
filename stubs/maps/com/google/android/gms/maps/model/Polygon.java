/*
 * Stand-in for Google Maps' Polygon: a polygon shown on the stand-in map until it is removed.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public class Polygon {
    private final PolygonOptions options;
    private final List<Polygon> shown;

    public Polygon(PolygonOptions options, List<Polygon> shown) {
        this.options = options;
        this.shown = shown;
    }

    public void remove() {
        shown.remove(this);
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }
}
