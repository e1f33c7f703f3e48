package com.lannebex.aeris.tiles;

/**
 * Kinds of point data shown on the map.
 */
public enum AerisPointData {
	STORM_CELLS,
	STORM_REPORTS,
	RIVERS,
	TROPICAL_CYCLONES
}
