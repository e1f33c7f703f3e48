/*
 * Turns a batch JSON reply into an AerisBatchResponse. Gson fills success and error from the whole
 * object, then fromJSON rebuilds responses entry by entry through AerisResponse.fromJSON.
 * createObjectWithError builds a failed result locally, with no parsing.
 */
package com.lannebex.aeris.model;

import com.lannebex.aeris.logging.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AerisBatchResponse {

    public boolean success;
    public AerisError error;
    public List<AerisResponse> responses;

    public static AerisBatchResponse fromJSON(JSONObject jsonObject)
    {
        AerisBatchResponse data = new Gson().fromJson(jsonObject.toString(), AerisBatchResponse.class);

        // Replaces whatever Gson put here. Each entry is rebuilt with AerisResponse.fromJSON from
        // response.responses.
        data.responses = new ArrayList<>();
        try{
            // A missing "response" object or "responses" array throws JSONException, which the
            // catch below handles; responses then keeps only the entries added before the throw,
            // which is none when a key is absent.
            JSONObject batchResponse = jsonObject.getJSONObject("response");
            if (batchResponse != null) {
                JSONArray batchList = batchResponse.getJSONArray("responses");
                for (int i = 0; i < batchList.length(); i++) {
                    data.responses.add(AerisResponse.fromJSON(batchList.getJSONObject(i)));
                }
            }
        } catch(JSONException e){
            // The exception is logged, not rethrown, so the caller still gets data, with success
            // and error as Gson set them.
            Logger.e("JSONException", e.getMessage(), e);
        }
        return data;
    }

    /**
     * False when the JSON has no "success" key, since Gson then leaves the boolean at its default.
     */
    public boolean isSuccessful() { return success; }

    /**
     * Builds a failed response without any parsing. Only success and error are set, so responses
     * stays null.
     */
    public static AerisBatchResponse createObjectWithError(String code, String description){
        AerisBatchResponse response = new AerisBatchResponse();
        response.success = false;
        AerisError error = new AerisError();
        error.code = code;
        error.description = description;
        response.error = error;
        return response;
    }

    public AerisError getError() { return error; }
}
