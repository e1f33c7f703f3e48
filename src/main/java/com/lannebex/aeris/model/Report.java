package com.lannebex.aeris.model;

/**
 * The report of a data item, read as a StormReport.
 */
public class Report extends StormReport {
}
