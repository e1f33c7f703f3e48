package com.lannebex.aeris.maps.markers;

/**
 * Categories of point data markers.
 */
public enum AerisMarkerType {
	STORMCELL_HAIL,
	STORMCELL_ROTATING,
	STORMCELL_TORNADO,
	STORMCELL_GENERAL,
	REPORT_HAIL,
	REPORT_HIGHWIND,
	REPORT_SNOW,
	REPORT_RAIN_FLOOD,
	RIVER_MAJOR,
	RIVER_MODERATE,
	RIVER_MINOR,
	RIVER_NORMAL,
	TROPICAL_DEPRESSION,
	TROPICAL_STORM,
	TROPICAL_HURRICANE;

	/**
	 * Same precedence as the storm cell colours: tornadic, then rotating, then hail, else general.
	 */
	public static AerisMarkerType cellFromValues(int tvs, int mda, int hailProb) {
		if (tvs == 1 || mda >= 10)
			return STORMCELL_TORNADO;
		if (mda > 2)
			return STORMCELL_ROTATING;
		if (hailProb >= 70)
			return STORMCELL_HAIL;
		return STORMCELL_GENERAL;
	}

	/**
	 * The type of a local storm report code, or null for a code of another kind.
	 */
	public static AerisMarkerType reportFromCode(String code) {
		switch (code) {
			case "H": return REPORT_HAIL;
			case "G": case "D": case "N": case "O": return REPORT_HIGHWIND;
			case "S": return REPORT_SNOW;
			case "R": case "F": case "E": return REPORT_RAIN_FLOOD;
			default: return null;
		}
	}

	/**
	 * The type of a river gauge's flood status; any other status is normal.
	 */
	public static AerisMarkerType riverFromStatusCode(String status) {
		if ("major".equals(status))
			return RIVER_MAJOR;
		if ("moderate".equals(status))
			return RIVER_MODERATE;
		if ("minor".equals(status))
			return RIVER_MINOR;
		return RIVER_NORMAL;
	}

	/**
	 * The type of a storm category: hurricanes (H1 to H5), tropical storms (TS), else depressions.
	 */
	public static AerisMarkerType tropicalFromStatusCode(String stormCat) {
		if (stormCat.startsWith("H"))
			return TROPICAL_HURRICANE;
		if (stormCat.equals("TS"))
			return TROPICAL_STORM;
		return TROPICAL_DEPRESSION;
	}
}
