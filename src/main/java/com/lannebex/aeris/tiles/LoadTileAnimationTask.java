/*
 * Fetches the frames of a weather animation on AsyncTask's background thread and hands the
 * finished list to a callback on the main thread. The constructor that is used picks the mode. In
 * tile mode, frame times come from a timecode JSON response. In AMP mode, frame times are stepped
 * across a begin/end window by the options' interval. The map's size and visible region are
 * captured at construction, so later map moves don't change a running task. withProgress and the
 * time setters must be called before execute, because doInBackground reads the fields they set.
 */
package com.lannebex.aeris.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.lannebex.aeris.maps.AerisMapOptions;
import com.lannebex.aeris.maps.AerisMapView;
import com.lannebex.aeris.maps.AerisMapsEngine;
import com.lannebex.aeris.util.NetworkUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class LoadTileAnimationTask extends AsyncTask<Void, Integer, Void> {
    private final VisibleRegion m_region;
    private final int width;
    private final int height;
    private LoadTileCallback m_tileCallback;
    private LoadAmpTileCallback m_ampCallback;
    /**
     * Holds the application context rather than the map view's own context.
     */
    private final WeakReference<Context> m_context;
    private LoadTileProgressBar progressBar;
    private List<AerisAnimationInfo> images;
    private AerisTile tile;
    /**
     * Upper bound on tile-mode frames, read from the engine settings; AMP mode ignores it and
     * loads every interval step.
     */
    private final int maxTiles;
    private AerisAmp m_aerisAmp;
    private AerisMapOptions m_mapOptions;
    private List<AerisAmpAnimationInfo> m_ampImages;
    /**
     * Unix seconds; a value of zero or below makes doAmpAnimation derive the window from the map
     * options' start and stop offsets.
     */
    private long m_beginTimestamp;
    private long m_endTimestamp;
    private LatLng m_latlng;
    private int m_zoom;

    /**
     * Loads animation frames for an Aeris tile layer.
     */
    public LoadTileAnimationTask(AerisTile originalTile, AerisMapView map, LoadTileCallback callback) {
        tile = originalTile;
        m_context = new WeakReference<>(map.getContext().getApplicationContext());
        m_region = map.getMap().getProjection().getVisibleRegion();
        width = map.getWidth();
        height = map.getHeight();
        m_tileCallback = callback;
        maxTiles = AerisMapsEngine.getInstance(map.getContext()).getAnimationTilesToLoad();
    }

    /**
     * Loads animation frames for an AMP layer.
     */
    public LoadTileAnimationTask(AerisAmp amp, AerisMapOptions mapOptions, AerisMapView map, LoadAmpTileCallback callback, LatLng latlng, int zoom) {
        m_aerisAmp = amp;
        m_mapOptions = mapOptions;
        m_context = new WeakReference<>(map.getContext().getApplicationContext());
        m_region = map.getMap().getProjection().getVisibleRegion();
        width = map.getWidth();
        height = map.getHeight();
        m_ampCallback = callback;
        maxTiles = AerisMapsEngine.getInstance(map.getContext()).getAnimationTilesToLoad();
        m_latlng = latlng;
        m_zoom = zoom;
    }

    public void setFromTime(int beginTimestamp) {
        m_beginTimestamp = beginTimestamp;
    }

    public void setToTime(int endTimestamp) {
        m_endTimestamp = endTimestamp;
    }

    public LoadTileAnimationTask withProgress(LoadTileProgressBar progressBar) {
        this.progressBar = progressBar;
        return this;
    }

    protected void onPreExecute() {
        if (progressBar != null)
            progressBar.showAnimProgress();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (progressBar != null)
            progressBar.setAnimProgress(values[0], values[1]);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // May be null once the referent is cleared; it is passed on to the preference load and the
        // tile URL builder.
        final Context c = m_context.get();
        if (m_mapOptions != null) {
            m_mapOptions.getMapPreferences(c);
        }

        // A tile, when present, wins over an AMP layer.
        if (tile != null) {
            doTileAnimation();
        } else if (m_aerisAmp != null) {
            doAmpAnimation();
        }
        return null;
    }

    private void doTileAnimation() {
        try {
            Context c = m_context.get();
            images = new ArrayList<>();
            // Frame times come from the layer's timecode endpoint; a null response leaves images
            // empty, so the callback still gets an empty list.
            JSONObject roots = NetworkUtils.getJSON(new URL(new BuildTileTimeURL(tile).build()));
            if (roots != null) {
                TimeCodeResponse response = TimeCodeResponse.convertFromString(roots.toString());
                // Caps the frame count, e.g. 20 available times with a limit of 10 loads only
                // files 0 to 9.
                final int times = Math.min(response.files.size(), maxTiles);
                if (isCancelled())
                    return;

                // Walks from the last index down, so frames are added in reverse response order:
                // with times 3 the list holds files 2, 1, 0.
                for (int i = times - 1; i >= 0; i--) {
                    if (isCancelled())
                        return;
                    String url = new BuildAnimationOverlayUrl(c, tile, response.files.get(i).time, m_region, width / 2, height / 2).build();
                    Bitmap bm;
                    try {
                        bm = Picasso.with(c).load(Uri.parse(url)).get();
                        images.add(new AerisAnimationInfo(bm, response.files.get(i), tile));
                    } catch (IOException ignored) {
                    }

                    // Reports frames done out of total: i = times-1 gives 1 of times, i = 0 gives
                    // times of times.
                    publishProgress(times - i, times);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void doAmpAnimation() {
        try {
            // collects the loaded frames
            m_ampImages = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000;
            if (m_beginTimestamp <= 0) {
                // Window defaults around now, e.g. now 1000, start offset 600, stop offset 0 gives
                // 400 to 1000.
                m_beginTimestamp = now - m_mapOptions.getAnimationStartOffset();
                m_endTimestamp = now + m_mapOptions.getAnimationStopOffset();
            }

            // Integer division: a 600-second window at a 300-second interval gives 2, and the
            // loop's <= bound then loads 3 frames, at begin, begin+300 and begin+600.
            int numImages = (int) ((m_endTimestamp - m_beginTimestamp) / m_mapOptions.getAnimationInterval());
            int animInterval = m_mapOptions.getAnimationInterval();

            for (int i = 0; i <= numImages; i++) {
                if (isCancelled()) {
                    return;
                }

                long imageTimestamp = m_beginTimestamp + animInterval * i;
                final Date date = new Date(imageTimestamp * 1000);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                String imageTimestampAmpFormatted = sdf.format(date);
                try {

                    // Every frame reconfigures the same AerisAmp instance and then builds the URL
                    // from its current state, so all setters must run before
                    // buildStaticMapUrlWithBoundingBox.
                    m_aerisAmp.setTimeOffset(imageTimestampAmpFormatted);

                    // Only latitude is compared, and the position is replaced only when the AMP
                    // object already has one.
                    if (m_aerisAmp.getLatLng() != null
                            && m_aerisAmp.getLatLng().latitude != m_latlng.latitude) {
                        m_aerisAmp.setLatLng(m_latlng);
                    }

                    if (m_aerisAmp.getZoom() != m_zoom) {
                        m_aerisAmp.setZoom(m_zoom);
                    }

                    m_aerisAmp.setBoundingBox(m_region.latLngBounds);
                    m_aerisAmp.setMapWidth(width / 4);
                    m_aerisAmp.setMapHeight(height / 4);

                    String bitmapUrl = m_aerisAmp.buildStaticMapUrlWithBoundingBox();
                    Bitmap bm = m_aerisAmp.getBitmapFromAMP(bitmapUrl);
                    m_ampImages.add(new AerisAmpAnimationInfo(bm, imageTimestamp));

                } catch (Exception ignored) {
                }
                publishProgress(i + 1, numImages + 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    protected void onPostExecute(Void v) {
        if (!isCancelled()) {
            // Only one callback is non-null, set by whichever constructor built the task.
            if (m_tileCallback != null) {
                m_tileCallback.handleImages(images);
            } else if (m_ampCallback != null) {
                m_ampCallback.handleImages(m_ampImages);
            }
        }

        if (progressBar != null)
            progressBar.hideAnimProgress();
    }

    public interface LoadTileProgressBar {
        void showAnimProgress();

        void hideAnimProgress();

        void setAnimProgress(int progress, int max);
    }

    public interface LoadTileCallback {
        void handleImages(List<AerisAnimationInfo> images);
    }

    public interface LoadAmpTileCallback {
        void handleImages(List<AerisAmpAnimationInfo> images);
    }
}
