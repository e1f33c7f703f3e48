package com.lannebex.aeris.tiles;

/**
 * A class to store information
 * related to the time data of an
 * Aeris tile
 */
public class TileTimeInfo {

    /**
     * The time code.
     */
    public String time;

    /**
     * The time stamp.
     */
    public long timestamp;
}
