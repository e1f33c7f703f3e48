/*
 * Holds one frame's bitmap together with its TileTimeInfo and the AerisTile layer it belongs to.
 * All three fields are final, set once by the constructor and only read afterwards.
 */
package com.lannebex.aeris.tiles;

import android.graphics.Bitmap;

/**
 * One loaded frame of a tile layer's animation.
 */
public class AerisAnimationInfo {
	private final Bitmap bitmap;
	private final TileTimeInfo tileInfo;
	private final AerisTile tile;

	public AerisAnimationInfo(Bitmap bitmap, TileTimeInfo tileInfo, AerisTile tile) {
		this.bitmap = bitmap;
		this.tileInfo = tileInfo;
		this.tile = tile;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public TileTimeInfo getTileInfo() {
		return tileInfo;
	}

	public AerisTile getTile() {
		return tile;
	}
}
