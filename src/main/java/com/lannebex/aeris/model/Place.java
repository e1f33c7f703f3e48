/*
 * Name and state of a place, e.g. "norman" and "OK".
 */
package com.lannebex.aeris.model;

public class Place {
    public String name;
    public String state;
}
