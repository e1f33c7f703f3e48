package com.lannebex.aeris.tiles;

import android.content.Context;

import com.lannebex.aeris.communication.UrlBuilder;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Builds the URL of one frame's image of a tile layer, for a region and an image size.
 */
public class BuildAnimationOverlayUrl extends UrlBuilder {
	private final AerisTile tile;
	private final String time;
	private final VisibleRegion region;
	private final int width;
	private final int height;

	public BuildAnimationOverlayUrl(Context context, AerisTile tile, String time, VisibleRegion region, int width, int height) {
		this.tile = tile;
		this.time = time;
		this.region = region;
		this.width = width;
		this.height = height;
	}

	public String build() {
		return getImageUrl(tile.getCode(), width, height, region.latLngBounds, time);
	}
}
