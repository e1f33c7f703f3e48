/*
 * Boolean permission flags, one overall and one per layer; all default to false.
 */
package com.lannebex.aeris.model;

public class InteractivePermission {
    public boolean allow;
    public boolean advisories;
    public boolean currents;
    public boolean nexrad;
    public boolean radar;
    public boolean satellite;
}
