package com.lannebex.aeris.model;

/**
 * A forecast position of a storm cell.
 */
public class CellLocation {
    public double lat;
    public double lon;
}
