package com.lannebex.aeris.model;

/**
 * Error code and description of a failed response.
 */
public class AerisError {
    public String code;
    public String description;
}
