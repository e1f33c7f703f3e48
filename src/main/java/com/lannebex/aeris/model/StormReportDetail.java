/*
 * Measured amounts of a storm report; each is null unless given.
 */
package com.lannebex.aeris.model;

public class StormReportDetail {
    public Number hailIN;
    public Number windSpeedMPH;
    public Number snowIN;
    public Number rainIN;
}
