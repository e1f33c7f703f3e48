/*
 * Receives either the converted recent observations or the error from a recent-observations load.
 */
package com.lannebex.aeris.communication.loaders;

import com.lannebex.aeris.model.AerisError;
import com.lannebex.aeris.response.ObRecentResponse;

import java.util.List;

public interface ObservationsRecentTaskCallback {

	public void onObRecentsLoaded(List<ObRecentResponse> response);
	public void onObRecentsFailed(AerisError error);
}
