package com.lannebex.aeris.tiles;

import android.graphics.Bitmap;

/**
 * One loaded frame of an AMP layer's animation, with its time in Unix seconds.
 */
public class AerisAmpAnimationInfo {
	private final Bitmap bitmap;
	private final long timeStamp;

	public AerisAmpAnimationInfo(Bitmap bitmap, long timeStamp) {
		this.bitmap = bitmap;
		this.timeStamp = timeStamp;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public long getTimeStamp() {
		return timeStamp;
	}
}
