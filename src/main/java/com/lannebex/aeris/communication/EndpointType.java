package com.lannebex.aeris.communication;

/**
 * Data service endpoints, each with the path that its requests use.
 */
public enum EndpointType {
	OBSERVATIONS_RECENT("observations/recent"),
	STORMCELLS("stormcells");

	private final String path;

	EndpointType(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
