package com.lannebex.aeris.model;

/**
 * GeoJSON geometry; Gson reads the coordinates as nested lists of [longitude, latitude] pairs.
 */
public class GeoPolygon {
    public Object coordinates;
}
