package com.lannebex.aeris.maps.interfaces;

import java.util.Date;

/**
 * Told the title and time of each animation frame shown.
 */
public interface AerisTileDisplayDelegate {
	void setTitleAndTime(String title, Date time);
}
