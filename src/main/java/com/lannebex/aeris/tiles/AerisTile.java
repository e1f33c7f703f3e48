package com.lannebex.aeris.tiles;

/**
 * Tile layers, each with its display name and the code that its URLs use.
 */
public enum AerisTile {
	RADAR("Radar", "radar");

	private final String name;
	private final String code;

	AerisTile(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
