package com.lannebex.aeris.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Keeps the best known location, fed by Android's LocationManager: continuous updates through a
 * WindowListener, or one fix for a SingleLocationObserver.
 */
public class LocationHelper {
    /**
     * A fix this much newer or older than the current one wins or loses regardless of accuracy.
     */
    private static final long TWO_MINUTES = 2 * 60 * 1000;

    private final Context context;
    private final LocationManager locationManager;
    private final Queue<Location> locationQueue = new LinkedList<>();
    private Location currentLocation;
    private WindowListener windowListener;

    public LocationHelper(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Context getContext() {
        return context;
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(Location location) {
        currentLocation = location;
    }

    public void addLocationToQueue(Location location) {
        locationQueue.add(location);
    }

    /**
     * Rates a new fix against the current one: any fix beats none, a much newer one wins, a much
     * older one loses, otherwise a more accurate one, or a newer one that is not less accurate,
     * wins.
     */
    public boolean isBetterLocation(Location location) {
        if (currentLocation == null) {
            return true;
        }
        long timeDelta = location.getTime() - currentLocation.getTime();
        if (timeDelta > TWO_MINUTES) {
            return true;
        } else if (timeDelta < -TWO_MINUTES) {
            return false;
        }
        float accuracyDelta = location.getAccuracy() - currentLocation.getAccuracy();
        return accuracyDelta < 0 || (timeDelta > 0 && accuracyDelta == 0);
    }

    /**
     * Registers a WindowListener that stores better locations and tells the delegate.
     */
    public void startLocationUpdates(LocationDelegate delegate) {
        stopLocationUpdates();
        windowListener = new WindowListener(this, delegate);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, windowListener,
                Looper.getMainLooper());
    }

    public void stopLocationUpdates() {
        if (windowListener != null) {
            locationManager.removeUpdates(windowListener);
            windowListener = null;
        }
    }

    /**
     * Asks for one fix, stores it, then tells the observer. The fix is delivered on the main
     * thread, so a caller that waits on its own thread sees it.
     */
    public void getSingleLocation(final SingleLocationObserver observer) {
        locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                setCurrentLocation(location);
                observer.updateReceivedLocation();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }
}
