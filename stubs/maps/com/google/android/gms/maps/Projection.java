/*
 * Stand-in for Google Maps' Projection: the region that a view of the given size shows of a Web
 * Mercator map centred on 0,0 at zoom 2.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public class Projection {
    private static final double WORLD_PIXELS = 256 * 4;
    private final int width;
    private final int height;

    Projection(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public VisibleRegion getVisibleRegion() {
        double east = width / WORLD_PIXELS * 180;
        double north = Math.toDegrees(Math.atan(Math.sinh(Math.PI * height / WORLD_PIXELS)));
        return new VisibleRegion(new LatLngBounds(new LatLng(-north, -east), new LatLng(north, east)));
    }
}
