package com.lannebex.aeris.tiles;

import com.lannebex.aeris.communication.UrlBuilder;

/**
 * Builds the URL of a tile layer's time codes.
 */
public class BuildTileTimeURL extends UrlBuilder {
	private final AerisTile tile;

	public BuildTileTimeURL(AerisTile tile) {
		this.tile = tile;
	}

	public String build() {
		return getMapsBaseUrl() + tile.getCode() + "/times.json?" + getOAuth();
	}
}
