/*
 * Traits of a storm cell; type names its kind, e.g. "tornado".
 */
package com.lannebex.aeris.model;

public class CellTraits {
    public String type;
}
