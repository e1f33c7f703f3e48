/*
 * Plays a frame animation of AMP images on an ImageView by posting delayed Handler messages to
 * itself. start resets the index and posts a tick; each tick advances the index with wraparound,
 * shows that frame, and reschedules itself. Every displayed frame also goes to the optional
 * title/time and step delegates. stop cancels pending ticks and shows the latest frame already in
 * the past, while manual stepping and setCurrentIndex move the same shared index.
 */
package com.lannebex.aeris.maps;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.lannebex.aeris.maps.interfaces.AerisTileDisplayDelegate;
import com.lannebex.aeris.maps.interfaces.AerisTileStepDelegate;
import com.lannebex.aeris.tiles.AerisAmpAnimationInfo;
import com.lannebex.aeris.tiles.AerisAnimationInfo;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public class AerisAnimateHandler extends Handler {
	public static final int START = 0;
	public static final int STOP = 1;
	/**
	 * Every tick message uses this what value, with START or STOP carried in arg1.
	 */
	private static final int RUNNING_TICK = 1001;

	private final WeakReference<ImageView> imageView;
	private int currentIndex = 0;
	private final List<AerisAmpAnimationInfo> m_ampImageList;
	private AerisTileDisplayDelegate tileDelegate;
	private AerisTileStepDelegate stepDelegate;
	private int rate = 500;

	public AerisAnimateHandler(List<AerisAmpAnimationInfo> imageList, ImageView imageView) {
		m_ampImageList = imageList;
		this.imageView = new WeakReference<>(imageView);
	}

	public void setTitleDisplayDelegate(AerisTileDisplayDelegate tileDelegate) {
		this.tileDelegate = tileDelegate;
	}

	public void setStepDelegate(AerisTileStepDelegate stepDelegate) {
		this.stepDelegate = stepDelegate;
	}

	public void start(int rate) {
		this.rate = rate;
		// getCurrent advances before returning, so the first tick shows index 1, not 0, when the
		// list has more than one frame.
		currentIndex = 0;
		this.imageView.get().setVisibility(View.VISIBLE);
		removeMessages(RUNNING_TICK);
		sendMessageDelayed(Message.obtain(this, RUNNING_TICK, START, 0),
				rate);
	}

	private void continueAnim() {
		int setRate = rate;
		// After the last frame, the next tick waits longer, e.g. a rate of 500 plus an end-frame
		// time of 2000 gives 2500 ms before wrapping to index 0.
		if (currentIndex == m_ampImageList.size() - 1) {
			setRate += AerisMapsEngine.getInstance(imageView.get()
					.getContext()).getEndFrameTimeMillis();
		}
		this.imageView.get().setVisibility(View.VISIBLE);
		sendMessageDelayed(Message.obtain(this, RUNNING_TICK, START, 0),
				setRate);
	}

	public void stop() {

		// if we stop, set the animation to whatever the current time stamp is
		AerisAmpAnimationInfo infoToUse = m_ampImageList.get(0);
		for (AerisAmpAnimationInfo animationInfo : m_ampImageList) {
			if (animationInfo.getTimeStamp() < (System.currentTimeMillis() / 1000)) {
				infoToUse = animationInfo;
			} else {
				break;
			}
		}

		displayAnimationTile(infoToUse);

		removeMessages(RUNNING_TICK);
	}

	public void recycle() {
		removeMessages(RUNNING_TICK);
		ImageView view = imageView.get();
		if (view != null)
			view.setVisibility(View.GONE);
		// This clears the list passed to the constructor, since the handler holds that same
		// reference.
		m_ampImageList.clear();
	}

	public void stepForward() {
		stepIndexForward();
		displayAnimationTile(m_ampImageList.get(currentIndex));
	}

	public void stepBackwards() {
		stepIndexBackwards();
		displayAnimationTile(m_ampImageList.get(currentIndex));
	}

	public void setCurrentIndex(int index) {
		currentIndex = index;
		displayAnimationTile(m_ampImageList.get(currentIndex));
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		AerisAmpAnimationInfo info = getCurrent();
		if (msg.arg1 == START) {
			displayAnimationTile(info);
			continueAnim();
		} else if (msg.arg1 == STOP) {
			stop();
		}
	}

	private AerisAmpAnimationInfo getCurrent() {
		stepIndexForward();
		return m_ampImageList.get(currentIndex);
	}

	private void stepIndexBackwards() {
		if (currentIndex == 0) {
			currentIndex = m_ampImageList.size() - 1;
		} else {
			currentIndex--;
		}
	}

	private void stepIndexForward() {
		// The index wraps forward, e.g. size 3 and index 2 gives 0.
		if (currentIndex == m_ampImageList.size() - 1) {
			currentIndex = 0;
		} else {
			currentIndex++;
		}
	}

	private void displayAnimationTile(AerisAnimationInfo info) {

		imageView.get().setImageBitmap(info.getBitmap());
		if (tileDelegate != null)
			tileDelegate.setTitleAndTime(info.getTile().getName(), new Date(
					info.getTileInfo().timestamp * 1000L));
		if (stepDelegate != null)
			stepDelegate.displayAnimationStep(currentIndex,
                    m_ampImageList.size() - 1);

	}

	private void displayAnimationTile(AerisAmpAnimationInfo info) {

		imageView.get().setImageBitmap(info.getBitmap());
		if (tileDelegate != null)
			tileDelegate.setTitleAndTime("", new Date(info.getTimeStamp() * 1000L));
		if (stepDelegate != null)
			stepDelegate.displayAnimationStep(currentIndex,
                    m_ampImageList.size() - 1);

	}

}
