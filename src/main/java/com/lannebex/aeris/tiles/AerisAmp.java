package com.lannebex.aeris.tiles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lannebex.aeris.communication.UrlBuilder;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A static map image request of the map image service for the given layers, e.g.
 * new AerisAmp("radar", "satellite"). It is reconfigured for each frame before its URL is built.
 */
public class AerisAmp extends UrlBuilder {
	private final String layers;
	private String timeOffset;
	private LatLng latLng;
	private int zoom;
	private LatLngBounds boundingBox;
	private int mapWidth;
	private int mapHeight;

	public AerisAmp(String... layers) {
		this.layers = String.join(",", layers);
	}

	public void setTimeOffset(String timeOffset) {
		this.timeOffset = timeOffset;
	}

	public LatLng getLatLng() {
		return latLng;
	}

	public void setLatLng(LatLng latLng) {
		this.latLng = latLng;
	}

	public int getZoom() {
		return zoom;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public void setBoundingBox(LatLngBounds boundingBox) {
		this.boundingBox = boundingBox;
	}

	public void setMapWidth(int mapWidth) {
		this.mapWidth = mapWidth;
	}

	public void setMapHeight(int mapHeight) {
		this.mapHeight = mapHeight;
	}

	/**
	 * The image URL for the layers, size, bounding box and time set last.
	 */
	public String buildStaticMapUrlWithBoundingBox() {
		return getImageUrl(layers, mapWidth, mapHeight, boundingBox, timeOffset);
	}

	/**
	 * The image at the URL; throws when there is none.
	 */
	public Bitmap getBitmapFromAMP(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IOException("No image at " + url);
			}
			return bitmap;
		}
	}
}
