package com.lannebex.aeris.maps.interfaces;

/**
 * Told the index of each animation frame shown, and the last index.
 */
public interface AerisTileStepDelegate {
	void displayAnimationStep(int step, int lastStep);
}
