/*
 * Plain holder of a storm cell's observed values. The Number fields take whole or decimal values
 * alike, and any field not set is null.
 */
package com.lannebex.aeris.model;

/**
 * Observed values of a storm cell.
 */
public class CellObservation {
    public Number tvs;
    public Number mda;
    public Hail hail;
    public Movement movement;
    public String dateTimeISO;

    public static class Hail {
        public Number prob;
    }

    public static class Movement {
        public String dirTo;
        public Number speedMPH;
    }
}
