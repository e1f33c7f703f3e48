package com.lannebex.aeris.response;

import com.lannebex.aeris.model.AerisDataJSON;
import com.lannebex.aeris.model.AerisLocation;
import com.lannebex.aeris.model.ObservationData;
import com.lannebex.aeris.model.Place;

/**
 * An observation read from one data item; the other response types share its getters.
 */
public class ObArchiveResponse {

	protected final AerisDataJSON data;

	public ObArchiveResponse(AerisDataJSON data) {
		this.data = data;
	}

	public String getId() {
		return data.id;
	}

	public Place getPlace() {
		return data.place;
	}

	public AerisLocation getLocation() {
		return data.loc;
	}

	public ObservationData getOb() {
		return data.ob;
	}
}
