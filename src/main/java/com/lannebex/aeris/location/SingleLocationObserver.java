package com.lannebex.aeris.location;

/**
 * Told when a single location request has ended.
 */
public interface SingleLocationObserver {
    void updateReceivedLocation();
}
