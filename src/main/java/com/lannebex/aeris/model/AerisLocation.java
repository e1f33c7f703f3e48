package com.lannebex.aeris.model;

/**
 * Position of a data item.
 */
public class AerisLocation {
    public double lat;
    public double lon;
}
