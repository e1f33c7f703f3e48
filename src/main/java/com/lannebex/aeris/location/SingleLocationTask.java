/*
 * Requests one location fix on an AsyncTask background thread and reports back to the caller's
 * observer on the UI thread. The task passes itself to the LocationHelper as the observer, so the
 * helper's callback only sets a flag. The background thread spins until that flag is set or ten
 * seconds pass, and the caller is then told in both cases.
 */
package com.lannebex.aeris.location;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

/**
 * Spawns a new background thread
 * that will make a location request.
 */
public class SingleLocationTask extends AsyncTask<String, Void, Void> implements
        SingleLocationObserver {
    private SingleLocationObserver observer;
    private LocationHelper locHelper;
    /**
     * Volatile because the callback thread writes it while the background loop reads it, so the
     * loop sees the change.
     */
    private volatile boolean locationUpdated;

    public SingleLocationTask(LocationHelper locHelper,
                              SingleLocationObserver observer, Context c) {
        this.observer = observer;
        this.locHelper = locHelper;
        this.locationUpdated = false;
    }

    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(String... arg0) {

        // Looper.prepare throws if the thread already has a Looper, so it runs only when none
        // exists.
        if (Looper.myLooper() == null) Looper.prepare();
        locHelper.getSingleLocation(this);
        long startTime = System.currentTimeMillis();
        // Wait up to 10 seconds for the location to arrive
        while (!locationUpdated && ((System.currentTimeMillis() - startTime) < 10000))
            ;

        return null;
    }

    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(Void nothing) {
        // Runs after the wait ends, so it fires on timeout too, with no sign of which case
        // happened.
        observer.updateReceivedLocation();
    }

    @Override
    public void updateReceivedLocation() {
        // Only ends the wait loop; the caller hears of it later in onPostExecute.
        locationUpdated = true;
    }

}
