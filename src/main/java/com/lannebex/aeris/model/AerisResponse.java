package com.lannebex.aeris.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A data service response: success, error and the data items of "response", which may be one
 * object or an array.
 */
public class AerisResponse {
    public boolean success;
    public AerisError error;
    public List<AerisDataJSON> responses;

    public static AerisResponse fromJSON(JSONObject jsonObject) {
        // Gson fills success and error; each item goes through AerisDataJSON.fromJSON.
        AerisResponse data = new Gson().fromJson(jsonObject.toString(), AerisResponse.class);
        data.responses = new ArrayList<>();
        Object response = jsonObject.opt("response");
        if (response instanceof JSONObject) {
            data.responses.add(AerisDataJSON.fromJSON((JSONObject) response));
        } else if (response instanceof JSONArray) {
            JSONArray list = (JSONArray) response;
            for (int i = 0; i < list.length(); i++) {
                data.responses.add(AerisDataJSON.fromJSON(list.optJSONObject(i)));
            }
        }
        return data;
    }

    public boolean isSuccessful() { return success; }

    public AerisError getError() { return error; }

    public List<AerisDataJSON> getListOfResponse() { return responses; }
}
