package com.lannebex.aeris.model;

/**
 * A forecast position of a tropical cyclone; it holds what a track position holds.
 */
public class TropicalCycloneForecast extends TropicalCycloneTrack {
}
