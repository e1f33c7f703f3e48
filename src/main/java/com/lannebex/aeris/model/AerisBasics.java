/*
 * Holds the success flag and error shared by service responses; fromJSON parses with Gson and
 * copies both fields onto this instance, leaving them unchanged for null input.
 */
package com.lannebex.aeris.model;

import com.google.gson.Gson;

/**
 * Basic response fields: success flag and error.
 *
 */
public class AerisBasics {
    public boolean success;
    public AerisError error;

    public void fromJSON(String json) {
        if(json != null){
            AerisBasics data = new Gson().fromJson(json, AerisBasics.class);
            this.error = data.error;
            this.success = data.success;
        }
    }

    public boolean isSuccessful() { return success; }

    public AerisError getError() { return error; }
}
