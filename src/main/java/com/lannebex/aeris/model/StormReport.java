/*
 * A storm report's code, type, name, ISO time and measured detail.
 */
package com.lannebex.aeris.model;

public class StormReport {
    public String code;
    public String type;
    public String name;
    public String dateTimeISO;
    public StormReportDetail detail;
}
