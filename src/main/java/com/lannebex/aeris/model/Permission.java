/*
 * A single allow flag, given at construction; MapsPermission extends it.
 */
package com.lannebex.aeris.model;

public class Permission {
    public boolean allow;

    public Permission(boolean allow) {
        this.allow = allow;
    }
}
