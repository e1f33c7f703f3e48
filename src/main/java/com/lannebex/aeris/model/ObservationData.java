package com.lannebex.aeris.model;

/**
 * The ob of a data item. It extends CellObservation so that a storm cell's ob is read as one
 * without parsing again.
 */
public class ObservationData extends CellObservation {
    public String status;
}
