/*
 * Recent-observation response that reuses the archive response's handling of a raw record, adding
 * nothing to it.
 */
package com.lannebex.aeris.response;

import com.lannebex.aeris.model.AerisDataJSON;

public class ObRecentResponse extends ObArchiveResponse {

	public ObRecentResponse(AerisDataJSON data) {
		super(data);
	}
}
