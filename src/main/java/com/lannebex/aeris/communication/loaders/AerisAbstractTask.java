/*
 * Fetches one endpoint on a background thread and reports on the main thread. doInBackground joins
 * the subclass's getType with the first ParameterBuilder into a URL, then fetches and parses the
 * JSON. onPostExecute passes the data items to callback or an AerisError to onFail, never both.
 */
package com.lannebex.aeris.communication.loaders;

import android.content.Context;
import android.os.AsyncTask;

import com.lannebex.aeris.communication.EndpointType;
import com.lannebex.aeris.communication.UrlBuilder;
import com.lannebex.aeris.communication.parameter.ParameterBuilder;
import com.lannebex.aeris.model.AerisDataJSON;
import com.lannebex.aeris.model.AerisError;
import com.lannebex.aeris.model.AerisResponse;
import com.lannebex.aeris.util.NetworkUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

/**
 * Requests its endpoint with the parameters it is executed with, on a background thread, and
 * hands the parsed data items, or the error, to the subclass on the main thread.
 */
public abstract class AerisAbstractTask extends AsyncTask<ParameterBuilder, Void, AerisResponse> {

	public AerisAbstractTask(Context context) {
	}

	public abstract EndpointType getType();

	public abstract void callback(List<AerisDataJSON> data);

	public abstract void onFail(AerisError error);

	@Override
	protected AerisResponse doInBackground(ParameterBuilder... parameters) {
		try {
			// execute must be given at least one ParameterBuilder, and only the first is read.
			JSONObject json = NetworkUtils.getJSON(new URL(new UrlBuilder().build(getType(), parameters[0])));
			if (json != null) {
				return AerisResponse.fromJSON(json);
			}
		} catch (MalformedURLException ignored) {
		}
		// A null JSON and a malformed URL both end here, and onPostExecute turns this null into
		// the network_error failure.
		return null;
	}

	@Override
	protected void onPostExecute(AerisResponse response) {
		if (response == null) {
			AerisError error = new AerisError();
			error.code = "network_error";
			error.description = "The data service could not be reached";
			onFail(error);
		} else if (response.isSuccessful()) {
			callback(response.getListOfResponse());
		} else {
			// A parsed response whose success is false forwards its own error, which Gson leaves
			// null when the JSON has none.
			onFail(response.getError());
		}
	}
}
