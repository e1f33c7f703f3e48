/*
 * Runs LoadTileAnimationTask against StandInServer, a local HTTP server answering time codes and
 * solid-colour PNG frames, and checks the frames that come back: count, order, timestamps, bitmap
 * sizes and progress callbacks. Before each test a server starts on a free port and UrlBuilder
 * gets its URL and credentials; afterwards the server stops and the JVM-wide ResponseCache is
 * reset. The task hands its list to a callback that fills an AtomicReference, which await polls
 * while running the main looper's queued work.
 */
package com.lannebex.aeris.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.lannebex.aeris.communication.UrlBuilder;
import com.lannebex.aeris.maps.AerisMapOptions;
import com.lannebex.aeris.maps.AerisMapView;
import com.google.android.gms.maps.model.LatLng;
import com.sun.net.httpserver.HttpServer;

import java.net.ResponseCache;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoadTileAnimationTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> progress = new ArrayList<>();
    /**
     * One instance serves every amp call, and after a run it builds its URL for the last frame
     * loaded.
     */
    private final AerisAmp aerisAmp = new AerisAmp("radar");
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the data path is relative to the working
        // directory.
        server = StandInServer.start(0, Paths.get("stubs/server/data"));
        UrlBuilder.setMapsBaseUrl("http://localhost:" + server.getAddress().getPort() + "/");
        UrlBuilder.setCredentials("id", "secret");
    }

    @After
    public void stopServer() {
        server.stop(0);
        ResponseCache.setDefault(null);
    }

    private AerisMapView mapView(int w, int h) {
        AerisMapView view = new AerisMapView(context);
        // layout gives the view its size without a window; the frame sizes asserted below derive
        // from it.
        view.layout(0, 0, w, h);
        return view;
    }

    /**
     * Logs each callback as text so the order can be asserted: show, one p/max entry per frame,
     * then hide.
     */
    private LoadTileAnimationTask.LoadTileProgressBar bar() {
        return new LoadTileAnimationTask.LoadTileProgressBar() {
            public void showAnimProgress() { progress.add("show"); }
            public void hideAnimProgress() { progress.add("hide"); }
            public void setAnimProgress(int p, int max) { progress.add(p + "/" + max); }
        };
    }

    /**
     * Up to 600 rounds of 50 ms, about 30 seconds, each idling the main looper so posted callbacks
     * run; null if nothing arrived.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 600 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    private List<AerisAmpAnimationInfo> amp(AerisMapView view, int from) throws Exception {
        AtomicReference<List<AerisAmpAnimationInfo>> result = new AtomicReference<>();
        LoadTileAnimationTask task = new LoadTileAnimationTask(aerisAmp, new AerisMapOptions(),
                view, result::set, new LatLng(0, 0), 2);
        // from and to are seconds; the window spans 600 of them.
        task.setFromTime(from);
        task.setToTime(from + 600);
        task.execute();
        return await(result);
    }

    @Test
    public void tileFramesLoadOldestFirstWithProgress() throws Exception {
        AtomicReference<List<AerisAnimationInfo>> result = new AtomicReference<>();
        new LoadTileAnimationTask(AerisTile.RADAR, mapView(400, 300), result::set).withProgress(bar()).execute();
        List<AerisAnimationInfo> frames = await(result);

        assertEquals(10, frames.size());
        for (int i = 0; i < 10; i++) {
            AerisAnimationInfo frame = frames.get(i);
            // The server lists codes newest first, so rising timestamps 600 s apart show the task
            // puts the oldest first.
            if (i > 0)
                assertEquals(600, frame.getTileInfo().timestamp - frames.get(i - 1).getTileInfo().timestamp);
            // Tile bitmaps are half the 400x300 view: 200x150.
            assertEquals(200, frame.getBitmap().getWidth());
            assertEquals(150, frame.getBitmap().getHeight());
            assertEquals(AerisTile.RADAR, frame.getTile());
            assertEquals((i + 1) + "/10", progress.get(i + 1));
        }
        assertEquals("show", progress.get(0));
        assertEquals("hide", progress.get(11));
    }

    @Test
    public void ampFramesStepTheWindowAtAQuarterOfTheMapSize() throws Exception {
        context.getSharedPreferences(AerisMapOptions.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putInt(AerisMapOptions.ANIMATION_INTERVAL, 300).commit();
        // 2026-12-17 00:05 UTC: the frames' time codes number the hour after midnight 00
        List<AerisAmpAnimationInfo> frames = amp(mapView(400, 300), 1797465900);

        // The window from 00:05 to 00:15 at 300 s steps gives three frames, at +0, +300 and +600
        // s, and the amp's last URL carries the time code of the last of them, 00:15.
        assertTrue(aerisAmp.buildStaticMapUrlWithBoundingBox().contains("/20261217001500.png?"));
        assertEquals(3, frames.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(1797465900 + 300 * i, frames.get(i).getTimeStamp());
            Bitmap bitmap = frames.get(i).getBitmap();
            assertEquals(100, bitmap.getWidth());
            assertEquals(75, bitmap.getHeight());
        }

        // no begin time: the window is the options' start offset before now to the stop offset
        context.getSharedPreferences(AerisMapOptions.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putInt(AerisMapOptions.ANIMATION_START_OFFSET, 900).commit();
        long now = System.currentTimeMillis() / 1000;
        frames = amp(mapView(400, 300), 0);
        assertEquals(4, frames.size());
        // The 5 s tolerance covers the time between reading the clock here and in the task.
        assertEquals(now - 900, frames.get(0).getTimeStamp(), 5);
    }

    @Test
    public void failuresLeaveFramesOut() throws Exception {
        // a frame of size 0 gets no image from the stand-in
        assertEquals(List.of(), amp(mapView(0, 0), 1700000000));

        // no time codes: without credentials the service refuses them
        UrlBuilder.setCredentials("", "");
        AtomicReference<List<AerisAnimationInfo>> result = new AtomicReference<>();
        new LoadTileAnimationTask(AerisTile.RADAR, mapView(400, 300), result::set).execute();
        // A failure gives an empty list, which is not null, so await returns at once instead of
        // waiting out its 30 seconds.
        assertEquals(List.of(), await(result));
    }
}
