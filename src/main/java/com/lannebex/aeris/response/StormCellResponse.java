/*
 * Adds a storm cell's observation, traits and forecast to the getters shared by all responses, all
 * read from one data item.
 */
package com.lannebex.aeris.response;

import com.lannebex.aeris.model.AerisDataJSON;
import com.lannebex.aeris.model.CellForecast;
import com.lannebex.aeris.model.CellObservation;
import com.lannebex.aeris.model.CellTraits;

/**
 * A storm cell read from one data item.
 */
public class StormCellResponse extends ObArchiveResponse {

	public StormCellResponse(AerisDataJSON data) {
		super(data);
	}

	/**
	 * The same ob object as getOb, typed as its CellObservation superclass.
	 */
	public CellObservation getObservation() {
		return data.ob;
	}

	public CellTraits getCellTraits() {
		return data.traits;
	}

	public CellForecast getCellForecast() {
		return data.forecast;
	}
}
