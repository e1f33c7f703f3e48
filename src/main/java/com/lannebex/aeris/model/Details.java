package com.lannebex.aeris.model;

/**
 * Storm details of a tropical cyclone position.
 */
public class Details {
    public String stormCat;
    public Number windSpeedMPH;
    public String stormName;
}
