/*
 * Exercises LocationHelper and SingleLocationTask through Robolectric's shadow location manager,
 * using GPS fixes that differ only in time and accuracy. fix builds a fix at one fixed point. feed
 * pushes a fix to the provider and idles the main looper so the listener callbacks run. told
 * counts every call to a delegate or observer. The tests cover which fixes replace the current
 * one, and check that a single-location task calls its observer exactly once whether or not a fix
 * arrives.
 */
package com.lannebex.aeris.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private static final long MINUTE = 60000;
    private LocationHelper helper;
    private ShadowLocationManager provider;
    private int told;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        provider = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        provider.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        helper = new LocationHelper(context);
    }

    private static Location fix(long time, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(47.6);
        location.setLongitude(-122.3);
        location.setTime(time);
        location.setAccuracy(accuracy);
        return location;
    }

    private void feed(Location location) {
        provider.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updatesKeepBetterFixesAndTellTheDelegate() {
        helper.startLocationUpdates(() -> told++);
        feed(fix(10 * MINUTE, 50));
        // With no current fix, the first fix is taken.
        assertEquals(1, told);
        assertEquals(50f, helper.getCurrentLocation().getAccuracy(), 0f);
        // A fix one minute newer and more accurate (10 against 50) replaces the current one and
        // tells the delegate. The next fix is newer but less accurate at 30, so it is kept out
        // without a call and accuracy stays 10.
        feed(fix(11 * MINUTE, 10));
        assertEquals(2, told);
        feed(fix(12 * MINUTE, 30));
        assertEquals(2, told);
        assertEquals(10f, helper.getCurrentLocation().getAccuracy(), 0f);
    }

    @Test
    public void betterLocationRules() {
        assertTrue(helper.isBetterLocation(fix(10 * MINUTE, 50)));
        helper.setCurrentLocation(fix(10 * MINUTE, 50));
        // Against a current fix at 10 minutes with accuracy 50: three minutes newer wins even at
        // 90, and three minutes older loses even at 5. One minute older still wins when more
        // accurate (40). At equal accuracy, newer wins and older loses.
        assertTrue(helper.isBetterLocation(fix(13 * MINUTE, 90)));
        assertFalse(helper.isBetterLocation(fix(7 * MINUTE, 5)));
        assertTrue(helper.isBetterLocation(fix(9 * MINUTE, 40)));
        assertTrue(helper.isBetterLocation(fix(11 * MINUTE, 50)));
        assertFalse(helper.isBetterLocation(fix(9 * MINUTE, 50)));
    }

    /**
     * Runs the task for up to limit ms. With withFix set, a fix at accuracy 20 is fed on each pass
     * once 500 ms have passed.
     */
    private void run(boolean withFix, long limit) throws InterruptedException {
        SingleLocationTask task = new SingleLocationTask(helper, () -> told++, helper.getContext());
        task.execute();
        long start = System.currentTimeMillis();
        while (task.getStatus() != AsyncTask.Status.FINISHED && System.currentTimeMillis() < start + limit) {
            Thread.sleep(10);
            // late enough that the busy wait is compiled and must still see the flag change
            if (withFix && System.currentTimeMillis() > start + 500) {
                provider.simulateLocation(fix(10 * MINUTE, 20));
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
        // The observer is called exactly once in both outcomes.
        assertEquals(1, told);
    }

    @Test
    public void singleFixTellsTheObserverAtOnce() throws Exception {
        run(true, 5000);
        assertEquals(20f, helper.getCurrentLocation().getAccuracy(), 0f);
    }

    @Test
    public void noFixTellsTheObserverAfterTheWait() throws Exception {
        // The longer limit gives the task time to finish with no fix; the helper then still has no
        // location.
        run(false, 15000);
        assertNull(helper.getCurrentLocation());
    }
}
