/*
 * Flat model for one data record from the service, with fields for many kinds of records. Gson
 * fills the fields by name, and any field missing from the JSON is left null, false or zero. Both
 * fromJSON overloads parse through one Gson setup. In that setup Period objects go through
 * PeriodDeserializer, which changes a single weatherCoded value into the array form before normal
 * parsing.
 */
package com.lannebex.aeris.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class AerisDataJSON {
    public AdvisoryIncludes includes;
    public String id;
    public String dataSource;
    public AerisLocation loc;
    public GeoPolygon geoPoly;
    public String request;
    public String raw;

    public RelativeTo relativeTo;

    public String dateTimeISO;
    public String interval;
    public List<Period> periods;

    public Profile profile;
    public String tz;
    public double[] boundingBox;

    public Place place;
    public boolean active;
    public Report report;
    public ObservationData ob;

    public Sun sun;
    public Moon moon;

    public TimeStamp timestamps;

    public String rawString;
    public Phrase phrases;

    public String name;
    public String poly;

    public Indice indice;

    public Current current;

    public Number timestamp;

    public Perimeter perimeter;
    public CellTraits traits;
    public CellForecast forecast;

    public boolean isActive;
    public String basin;
    public Number year;
    public String maxStormType;
    public String maxStormCat;
    public TropicalCycloneLifespan lifespan;
    public TropicalCyclonePosition position;
    public TropicalCycloneTrack[] track;
    public TropicalCycloneForecast[] forecastTropical;
    public TropicalCyclonePressure pressure;
    public TropicalCycloneWindspeed windSpeed;
    public TropicalCycloneBreakPointAlerts[] breakPointAlerts;
    public GeoPolygon errorCone;

    public boolean testStorm;
    public Details details;
    public Number code;
    public Number event;

    /**
     * The JSON key "type" fills this field, because Gson would otherwise look for a key named
     * conditionCheckType.
     */
    @SerializedName("type")
    public String conditionCheckType;

    /**
     * Turns the JSONObject back into text and uses the string overload, so both inputs share the
     * same Period handling.
     */
    public static AerisDataJSON fromJSON(JSONObject data){
        return AerisDataJSON.fromJSON(data.toString());
    }

    public static AerisDataJSON fromJSON(String json){
        // Periods go through a custom deserializer for the weatherCoded field
        PeriodDeserializer deserializer = new PeriodDeserializer();

        // A new Gson with the Period adapter is built on each call, so no parser state is shared
        // between calls.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Period.class, deserializer)
                .create();

        return gson.fromJson(json, AerisDataJSON.class);
    }

    /**
     * Wraps a primitive weatherCoded value into an array holding
     * a single {"wx": value} object before parsing the Period.
     *
     */
    public static class PeriodDeserializer implements JsonDeserializer<Period> {

        @Override
        public Period deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Gson's getAsJsonObject throws IllegalStateException when a period is not a JSON
            // object, such as a bare array or string.
            JsonObject jsonObject = json.getAsJsonObject();
            Period data;
            // A plain Gson without the adapter, so parsing the Period here does not re-enter this
            // deserializer.
            Gson gson = new Gson();

            if(jsonObject.has("weatherCoded")) {
                // For example, "weatherCoded": 5 becomes "weatherCoded": [{"wx": 5}]. A value that
                // is already an array or object is left as it is.
                if (jsonObject.get("weatherCoded").isJsonPrimitive()) {
                    JsonObject wxCode = new JsonObject();
                    wxCode.add("wx", jsonObject.get("weatherCoded"));
                    JsonArray wxCodes = new JsonArray();
                    wxCodes.add(wxCode);
                    jsonObject.add("weatherCoded", wxCodes);
                }

                // The edited object is turned back into a string and parsed, so the replaced
                // weatherCoded value is the one read.
                data = gson.fromJson(jsonObject.toString(), Period.class);
            } else {
                // With no weatherCoded key the element is parsed directly without changes.
                data = gson.fromJson(json, Period.class);
            }

            return data;
        }
    }


}
