/*
 * Stand-in for Google Maps' Polyline: a line shown on the stand-in map until it is removed.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public class Polyline {
    private final PolylineOptions options;
    private final List<Polyline> shown;

    public Polyline(PolylineOptions options, List<Polyline> shown) {
        this.options = options;
        this.shown = shown;
    }

    public void remove() {
        shown.remove(this);
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public int getColor() {
        return options.getColor();
    }
}
