package com.lannebex.aeris.model;

/**
 * A past position of a tropical cyclone.
 */
public class TropicalCycloneTrack {
    public AerisLocation loc;
    public String dateTimeISO;
    public Details details;
}
