/*
 * Receives location updates and checks each non-null fix against the LocationHelper's
 * isBetterLocation. A better fix is stored as current, queued, and announced to the delegate; any
 * other fix is dropped. With debug on, every fix also shows a short toast through the helper's
 * context, with a "Better location obtained!" prefix only for kept fixes. Provider and status
 * callbacks do nothing.
 */
package com.lannebex.aeris.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.widget.Toast;

import com.lannebex.aeris.logging.Logger;
import com.google.android.gms.maps.model.LatLng;

/**
 * Location listener that stores better locations in the LocationHelper
 * and notifies the delegate.
 */
public class WindowListener implements LocationListener {


    /**
     * Log Tag
     */
    private static final String TAG = "WindowListener";

    /**
     * Reference to the LocationHelper
     */
    private LocationHelper lh;

    /**
     * Delegate Helper
     */
    private LocationDelegate delegate;

    /**
     * If true, do Toasts to debug
     */
    private boolean debug = false;

    /**
     * Enable Debug Mode
     */
    public void enableDebug() {
        debug = true;
    }

    /**
     * Disable Debug Mode
     */
    public void disableDebug() {
        debug = false;
    }

    /**
     * Constructor
     *
     * @param lh       LocationHelper Instance
     * @param delegate LocationDelegate Instance
     */
    public WindowListener(LocationHelper lh, LocationDelegate delegate) {
        this.lh = lh;
        this.delegate = delegate;
    }


    @Override
    public void onLocationChanged(final Location location) {
        // A null fix is ignored silently, with no log, no toast and no delegate call.
        if (null != location) {
            Logger.v(TAG, "Location Received");
            // Built only for the toast text, so it goes unused when debug is off.
            LatLng loc = new LatLng(location.getLatitude(),
                    location.getLongitude());
            // The fix is stored and queued before the delegate is called, so a delegate that reads
            // the helper inside updateReceived already finds the new fix.
            if (lh.isBetterLocation(location)) {
                lh.setCurrentLocation(location);
                lh.addLocationToQueue(location);
                delegate.updateReceived();
                if (debug) {
                    Toast.makeText(lh.getContext(),
                            "Better location obtained!" + loc + " : accuracy = "
                                    + location.getAccuracy(),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // A rejected fix changes no state; it only shows a toast in debug mode.
                if (debug) {
                    Toast.makeText(lh.getContext(),
                            loc + " : accuracy = "
                                    + location.getAccuracy(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

}
