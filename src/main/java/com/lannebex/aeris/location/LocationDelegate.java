package com.lannebex.aeris.location;

/**
 * Told each time a better location has been stored in the LocationHelper.
 */
public interface LocationDelegate {
    void updateReceived();
}
