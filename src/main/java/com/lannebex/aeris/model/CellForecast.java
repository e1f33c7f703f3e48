package com.lannebex.aeris.model;

import java.util.List;

/**
 * Forecast track of a storm cell: its cone and its forecast positions.
 */
public class CellForecast {
    public Cone cone;
    public List<CellLocation> locs;

    public static class Cone {
        /**
         * [longitude, latitude] pairs of the wide cone.
         */
        public List<List<Double>> wide;
    }
}
