/*
 * Runs the recent-observations task against a local HTTP server that serves files from
 * stubs/server/data, and checks the format of the closest-place URL. Before each test the server
 * starts on a free port, and UrlBuilder's static base URL and credentials are pointed at it. After
 * each test both are reset, since they would otherwise carry over into other tests. load runs one
 * task to completion and adds each callback's argument to results, so results shows how many
 * callbacks fired and in what order.
 */
package com.lannebex.aeris.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.lannebex.aeris.communication.loaders.ObservationsRecentTask;
import com.lannebex.aeris.communication.loaders.ObservationsRecentTaskCallback;
import com.lannebex.aeris.communication.parameter.ParameterBuilder;
import com.lannebex.aeris.model.AerisError;
import com.lannebex.aeris.response.ObRecentResponse;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    private HttpServer server;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0, Paths.get("stubs/server/data"));
        // Port 0 lets the system choose a free port; getAddress reports the one actually bound.
        UrlBuilder.setBaseUrl("http://localhost:" + server.getAddress().getPort() + "/");
        UrlBuilder.setCredentials("id", "secret");
    }

    @After
    public void stopServer() {
        server.stop(0);
        UrlBuilder.setBaseUrl("");
        UrlBuilder.setCredentials("", "");
    }

    private void load(int limit) throws InterruptedException {
        ObservationsRecentTask task = new ObservationsRecentTask(RuntimeEnvironment.getApplication(),
                new ObservationsRecentTaskCallback() {
                    public void onObRecentsLoaded(List<ObRecentResponse> response) {
                        results.add(response);
                    }

                    public void onObRecentsFailed(AerisError error) {
                        results.add(error);
                    }
                });
        task.execute(new ParameterBuilder().withLimit(limit));
        // Idling the main looper lets work posted there, such as the callback, run. The loop gives
        // up after 10 seconds, and the assert below then fails.
        long deadline = System.currentTimeMillis() + 10000;
        while (task.getStatus() != AsyncTask.Status.FINISHED && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
    }

    @Test
    public void closestPlaceUrlHasPositionLimitAndCredentials() {
        assertTrue(new LocationRequestUrlBuilder(47.6, -122.3, 5).build()
                .endsWith("/places/closest?p=47.6,-122.3&limit=5&client_id=id&client_secret=secret"));
    }

    @Test
    public void recentObservationsReachTheCallbackInOrder() throws Exception {
        load(2);
        // Exactly one callback fired for the load.
        assertEquals(1, results.size());
        List<?> observations = (List<?>) results.get(0);
        assertEquals(2, observations.size());
        // The responses keep the order of the server data.
        assertEquals("KOUN", ((ObRecentResponse) observations.get(0)).getId());
        assertEquals("KOKC", ((ObRecentResponse) observations.get(1)).getId());
    }

    @Test
    public void errorResponseAndNoServerReachOnFailed() throws Exception {
        // With empty credentials the request comes back as an error whose code is invalid_client.
        UrlBuilder.setCredentials("", "");
        load(2);
        assertEquals("invalid_client", ((AerisError) results.get(0)).code);

        int port;
        // A port freed right after binding most likely has no listener, so the second load has no
        // server to reach.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        UrlBuilder.setBaseUrl("http://localhost:" + port + "/");
        load(2);
        // The first failure stays at index 0, so the second one is at index 1.
        assertEquals(2, results.size());
        assertTrue(results.get(1) instanceof AerisError);
    }
}
