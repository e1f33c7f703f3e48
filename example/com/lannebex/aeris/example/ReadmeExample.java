/*
 * The README's example, not a test: with the stand-in server running on port 8765 it loads recent
 * observations and prints them, then shows the stand-in's storm cells on a map view and prints the
 * markers. Android code needs a host, so it runs under Robolectric (see the README's command).
 */
package com.lannebex.aeris.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.lannebex.aeris.communication.EndpointType;
import com.lannebex.aeris.communication.UrlBuilder;
import com.lannebex.aeris.communication.loaders.ObservationsRecentTask;
import com.lannebex.aeris.communication.loaders.ObservationsRecentTaskCallback;
import com.lannebex.aeris.communication.parameter.ParameterBuilder;
import com.lannebex.aeris.maps.AerisMapView;
import com.lannebex.aeris.maps.AerisMapsDefaultPointParameters;
import com.lannebex.aeris.maps.handlers.StormCellPointHandler;
import com.lannebex.aeris.model.AerisError;
import com.lannebex.aeris.model.AerisResponse;
import com.lannebex.aeris.response.ObRecentResponse;
import com.lannebex.aeris.util.NetworkUtils;
import com.google.android.gms.maps.model.Marker;

import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadmeExample {

    @Test
    public void run() throws Exception {
        UrlBuilder.setBaseUrl("http://localhost:8765/");
        UrlBuilder.setCredentials("example-id", "example-secret");
        Context context = RuntimeEnvironment.getApplication();

        ObservationsRecentTask task = new ObservationsRecentTask(context, new ObservationsRecentTaskCallback() {
            @Override
            public void onObRecentsLoaded(List<ObRecentResponse> observations) {
                for (ObRecentResponse observation : observations) {
                    System.out.println(observation.getId() + " " + observation.getPlace().name + " "
                            + observation.getOb().dateTimeISO);
                }
            }

            @Override
            public void onObRecentsFailed(AerisError error) {
                System.out.println("failed: " + error.code + " " + error.description);
            }
        });
        task.execute(new ParameterBuilder().withLimit(3));
        // The callback comes on the main looper, which Robolectric runs only when asked.
        while (task.getStatus() != AsyncTask.Status.FINISHED) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ParameterBuilder stormCells = new ParameterBuilder();
        new AerisMapsDefaultPointParameters(context).getStormCellParameters().attachParametersToBuilder(stormCells);
        AerisResponse response = AerisResponse.fromJSON(NetworkUtils.getJSON(
                new URL(new UrlBuilder().build(EndpointType.STORMCELLS, stormCells))));
        AerisMapView mapView = new AerisMapView(context);
        new StormCellPointHandler(mapView).onResult(EndpointType.STORMCELLS, response);
        for (Marker marker : mapView.getMap().getMarkers()) {
            System.out.println(marker.getTitle() + " | " + marker.getSnippet());
        }
    }
}
