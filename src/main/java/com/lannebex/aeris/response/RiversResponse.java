package com.lannebex.aeris.response;

import com.lannebex.aeris.model.AerisDataJSON;

/**
 * A river gauge observation read from one data item.
 */
public class RiversResponse extends ObArchiveResponse {

	public RiversResponse(AerisDataJSON data) {
		super(data);
	}
}
