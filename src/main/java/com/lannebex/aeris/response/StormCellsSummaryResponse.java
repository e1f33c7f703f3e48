/*
 * Holds a storm-cell summary response. fromJSON lets Gson fill the success and error fields, then
 * parseResponse rebuilds the list from the "response" key, which may hold one object or an array.
 * Error instances can be built directly or as a JSON string, and the accessors guard against a
 * missing list.
 */
package com.lannebex.aeris.response;

import com.lannebex.aeris.logging.Logger;
import com.lannebex.aeris.model.AerisError;
import com.lannebex.aeris.model.StormcellsSummaryDataJSON;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StormCellsSummaryResponse {
	private static final String TAG = "StormCellsSummaryResponse";
	public AerisError error;
	public boolean success;
	public List<StormcellsSummaryDataJSON> responses;

	public static StormCellsSummaryResponse fromJSON(JSONObject response){
		StormCellsSummaryResponse data = null;
		// Null input yields null. If parsing the list fails, the error is logged and the object is
		// still returned with whatever entries were added before the failure.
		if(response != null){
			data = new Gson().fromJson(response.toString(), StormCellsSummaryResponse.class);
			try{
				data.parseResponse(response);
			}catch(JSONException e){
				Logger.e(TAG, "Failed to parse the response correctly into array or object");
			}
		}
		return data;
	}
	
	public static String createWithError(String errorCode, String errorDescription){
		StormCellsSummaryResponse errorResponse = new StormCellsSummaryResponse();
		errorResponse.success = false;
		AerisError error = new AerisError();
		error.code = errorCode;
		error.description = errorDescription;
		errorResponse.error = error;
		// Same as createObjectWithError, but it returns the serialized JSON, with responses left
		// null.
		return new Gson().toJson(errorResponse);

	}
	
	public static StormCellsSummaryResponse createObjectWithError(String errorCode, String errorDescription){
		StormCellsSummaryResponse errorResponse = new StormCellsSummaryResponse();
		errorResponse.success = false;
		AerisError error = new AerisError();
		error.code = errorCode;
		error.description = errorDescription;
		errorResponse.error = error;
		return errorResponse;

	}
	
	public void parseResponse(JSONObject response) throws JSONException{
		Gson gson = new Gson();
		// Replaces any list already set, so repeated calls do not accumulate entries.
		this.responses = new ArrayList<StormcellsSummaryDataJSON>();
		try{
			// An array or a missing key makes getJSONObject throw, which routes to the array
			// branch. If that also fails, the exception propagates to the caller.
			JSONObject obj = response.getJSONObject("response");
			//Response is JSONObject
			responses.add(gson.fromJson(obj.toString(), StormcellsSummaryDataJSON.class));
		}catch(JSONException e){
			//Response is a JSONArray
			JSONArray obj = response.getJSONArray("response");
			for(int i = 0; i < obj.length(); i++){
				responses.add(gson.fromJson(obj.getJSONObject(i).toString(), StormcellsSummaryDataJSON.class));
			}
		}
	}
	
	public int getNumberOfResponses(){
		if(responses == null){
			return 0;
		}
		return responses.size();
	}
	
	/**
	 * Gets the storm cell summary at the given index
	 * Will return null if there are no responses
	 */
	public StormcellsSummaryDataJSON getResponse(int index){
		StormcellsSummaryDataJSON retval = null;
		if (responses != null){
			// A non-null list with an out-of-range index throws rather than returning null.
			retval = responses.get(index);
		}
		return retval;
	}
	
	/**
	 * Gets the first storm cell summary or null if there are none
	 */
	public StormcellsSummaryDataJSON getFirstResponse(){
		StormcellsSummaryDataJSON retval = null;
		if (responses != null && responses.size() > 0){
			retval = responses.get(0);
		}
		return retval;
	}
	
	/**
	 * Gets the list of storm cell summaries or null if there is no response
	 */
	public List<StormcellsSummaryDataJSON> getListOfResponse(){
		return responses;
	}
	
	public boolean isSuccessfulWithResponses(){
		// Requires the success flag, no error object and at least one parsed entry. isSuccessful
		// checks only the flag.
		return success && error == null && responses != null && responses.size() > 0;
	}

	public boolean isSuccessful(){
		return success;
	}
	
	public AerisError getError(){
		return error;
	}
}
