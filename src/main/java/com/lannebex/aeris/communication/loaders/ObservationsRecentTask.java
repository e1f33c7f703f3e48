/*
 * Loads recent observations. The overrides supply the endpoint type and turn raw records or an
 * error into calls on the supplied ObservationsRecentTaskCallback, one method for success and one
 * for failure.
 */
package com.lannebex.aeris.communication.loaders;

import android.content.Context;

import com.lannebex.aeris.communication.EndpointType;
import com.lannebex.aeris.model.AerisDataJSON;
import com.lannebex.aeris.model.AerisError;
import com.lannebex.aeris.response.ObRecentResponse;

import java.util.ArrayList;
import java.util.List;

public class ObservationsRecentTask extends AerisAbstractTask {

	private ObservationsRecentTaskCallback taskCallback;

	public ObservationsRecentTask(Context context, ObservationsRecentTaskCallback taskCallback) {
		super(context);

		this.taskCallback = taskCallback;
	}

	@Override
	public EndpointType getType() {
		return EndpointType.OBSERVATIONS_RECENT;
	}

	@Override
	public void callback(List<AerisDataJSON> data) {
		// Wraps each raw record in order. An empty input still calls the callback, with an empty
		// list.
		List<ObRecentResponse> response = new ArrayList<ObRecentResponse>();

		for(AerisDataJSON d: data){
			response.add(new ObRecentResponse(d));
		}

		taskCallback.onObRecentsLoaded(response);
	}

	@Override
	public void onFail(AerisError error) {
		taskCallback.onObRecentsFailed(error);
	}


}
