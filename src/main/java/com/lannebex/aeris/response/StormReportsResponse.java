package com.lannebex.aeris.response;

import com.lannebex.aeris.model.AerisDataJSON;
import com.lannebex.aeris.model.StormReport;

/**
 * A storm report read from one data item.
 */
public class StormReportsResponse extends ObArchiveResponse {

	public StormReportsResponse(AerisDataJSON data) {
		super(data);
	}

	public StormReport getReport() {
		return data.report;
	}
}
