/*
 * Holds the request settings for each kind of map point data (warnings, lightning, storm cells,
 * fires and so on). The constructor reads them from Android resources, and callers can later
 * replace them. Each layer's sort, limit, query and from values live in a SpecificPointParameters
 * object. The getters hand that object out, and the setters swap in a new one instead of editing
 * the old one. Before a request, callers apply a layer's values by passing a ParameterBuilder to
 * attachParametersToBuilder. A debug flag read from resources is kept alongside.
 */
package com.lannebex.aeris.maps;

import android.content.Context;
import android.content.res.Resources;

import com.lannebex.aeris.communication.parameter.ParameterBuilder;

public class AerisMapsDefaultPointParameters {

    /**
     * The constructor assigns every layer field, so none is null after construction unless a
     * caller passes a null object in some other way; the setters always store a freshly built
     * object.
     */
    private SpecificPointParameters warnings;
    private SpecificPointParameters lightning;
    private SpecificPointParameters stormcells;
    private SpecificPointParameters stormreports;
    private SpecificPointParameters fire;
    private SpecificPointParameters earthquakes;
    private SpecificPointParameters records;
    private SpecificPointParameters tropical;
    private SpecificPointParameters tropicalArchive;
    private SpecificPointParameters airquality;
    private boolean debugEnabled;

    /**
     * Every value comes from a resource lookup, and Android's Resources throws NotFoundException
     * if an entry is missing. The layers differ in which values they use: fire, storm cells, storm
     * reports and lightning get sort and limit; earthquakes, records, tropical and tropical
     * archive also get a from value; warnings get a query instead of a sort; air quality gets only
     * a limit.
     */
    public AerisMapsDefaultPointParameters(Context context) {
        Resources r = context.getResources();

        debugEnabled = r.getBoolean(R.bool.aerismaps_point_options_logcat_enabled);

        int fireLimit = r.getInteger(R.integer.aerismaps_fire_limit_parameter);
        String fireSort = r.getString(R.string.aerismaps_fire_sort_parameter);
        fire = new SpecificPointParameters(fireSort, fireLimit, null, null);

        int earthquakesLimit = r.getInteger(R.integer.aerismaps_earthquakes_limit_parameter);
        String earthquakeSort = r.getString(R.string.aerismaps_earthquakes_sort_parameter);
        String earthquakeFrom = r.getString(R.string.aerismaps_earthquakes_from_parameter);
        earthquakes = new SpecificPointParameters(earthquakeSort, earthquakesLimit, null, earthquakeFrom);

        int stormcellLimit = r.getInteger(R.integer.aerismaps_stormcell_limit_parameter);
        String stormcellSort = r.getString(R.string.aerismaps_stormcell_sort_parameter);
        stormcells = new SpecificPointParameters(stormcellSort, stormcellLimit, null, null);

        int stormreportsLimit = r.getInteger(R.integer.aerismaps_stormreports_limit_parameter);
        String stormReportsSort = r.getString(R.string.aerismaps_stormreports_sort_parameter);
        stormreports = new SpecificPointParameters(stormReportsSort, stormreportsLimit, null, null);

        int warningLimit = r.getInteger(R.integer.aerismaps_warnings_limit_parameter);
        String warningQuery = r.getString(R.string.aerismaps_warnings_query_parameter);
        // The sort is null here, so attachParametersToBuilder adds a limit and a query for
        // warnings but never a sort or from value.
        warnings = new SpecificPointParameters(null, warningLimit, warningQuery, null);

        int lightningLimit = r.getInteger(R.integer.aerismaps_lightning_limit_parameter);
        String lightningSort = r.getString(R.string.aerismaps_lightning_sort_parameter);
        lightning = new SpecificPointParameters(lightningSort, lightningLimit, null, null);

        int recordLimit = r.getInteger(R.integer.aerismaps_records_limit_parameter);
        String recordFrom = r.getString(R.string.aerismaps_records_from_parameter);
        String recordSort = r.getString(R.string.aerismaps_records_sort_parameter);
        records = new SpecificPointParameters(recordSort, recordLimit, null, recordFrom);

        int tropicalLimit = r.getInteger(R.integer.aerismaps_tropical_limit_parameter);
        String tropicalFrom = r.getString(R.string.aerismaps_tropical_from_parameter);
        String tropicalSort = r.getString(R.string.aerismaps_tropical_sort_parameter);
        tropical = new SpecificPointParameters(tropicalSort, tropicalLimit, null, tropicalFrom);

        int tropicalArchiveLimit = r.getInteger(R.integer.aerismaps_tropical_archive_limit_parameter);
        String tropicalArchiveFrom = r.getString(R.string.aerismaps_tropical_archive_from_parameter);
        String tropicalArchiveSort = r.getString(R.string.aerismaps_tropical_archive_sort_parameter);
        tropicalArchive = new SpecificPointParameters(tropicalArchiveSort, tropicalArchiveLimit, null, tropicalArchiveFrom);

        int aqiLimit = r.getInteger(R.integer.aerismaps_aqi_limit_parameter);
        // With sort, query and from all null, only withLimit is applied to air quality requests.
        airquality = new SpecificPointParameters(null, aqiLimit, null, null);

    }

    /**
     * Returns the stored object itself, not a copy. Because its limit field is public and not
     * final, changing it through any reference changes it for every holder of the same object.
     */
    public SpecificPointParameters getWarningParameters() {
        return this.warnings;
    }

    public SpecificPointParameters getLightningParameters() {
        return this.lightning;
    }

    public SpecificPointParameters getStormCellParameters() {
        return this.stormcells;
    }

    public SpecificPointParameters getStormReportsParameters() {
        return this.stormreports;
    }

    public SpecificPointParameters getFiresParameters() {
        return this.fire;
    }

    public SpecificPointParameters getEarthquakesParameters() {
        return this.earthquakes;
    }

    public SpecificPointParameters getRecordsParameters() {
        return this.records;
    }

    public SpecificPointParameters getTropicalParameters() {
        return this.tropical;
    }

    public SpecificPointParameters getTropicalArchiveParameters() {
        return this.tropicalArchive;
    }

    public SpecificPointParameters getAirQualityParameters() {
        return this.airquality;
    }

    /**
     * A new object replaces the old one, so a caller still holding the object from an earlier
     * getWarningParameters call keeps the old values. A null sort, query or from means that part
     * is left off the builder.
     */
    public void setWarningParameters(String sort, int limit, String query, String from) {
        this.warnings = new SpecificPointParameters(sort, limit, query, from);
    }

    public void setLightningParameters(String sort, int limit, String query, String from) {
        this.lightning = new SpecificPointParameters(sort, limit, query, from);
    }

    public void setStormCellParameters(String sort, int limit, String query, String from) {
        this.stormcells = new SpecificPointParameters(sort, limit, query, from);
    }

    public void setStormReportsParameters(String sort, int limit, String query, String from) {
        this.stormreports = new SpecificPointParameters(sort, limit, query, from);
    }

    public void setFiresParameters(String sort, int limit, String query, String from) {
        this.fire = new SpecificPointParameters(sort, limit, query, from);
    }

    public void setEarthquakesParameters(String sort, int limit, String query, String from) {
        this.earthquakes = new SpecificPointParameters(sort, limit, query, from);
    }

    public void setRecordsParameters(String sort, int limit, String query, String from) {
        this.records = new SpecificPointParameters(sort, limit, query, from);
    }

    public void setTropicalParameters(String sort, int limit, String query, String from) {
        this.tropical = new SpecificPointParameters(sort, limit, query, from);
    }

    public void setTropicalArchiveParameters(String sort, int limit, String query, String from) {
        this.tropicalArchive = new SpecificPointParameters(sort, limit, query, from);
    }

    public void setAirQualityParameters(String sort, int limit, String query, String from) {
        this.airquality = new SpecificPointParameters(sort, limit, query, from);
    }

    /**
     * Nothing in this class reads the flag; it is only stored for callers to check.
     */
    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    public void setDebugEnabled(boolean flag) {
        this.debugEnabled = flag;
    }

    /**
     * This is a non-static inner class, so creating one needs an enclosing
     * AerisMapsDefaultPointParameters instance.
     */
    public class SpecificPointParameters {

        /**
         * The constructor always overwrites the 500 initializer, so 500 is never an effective
         * value. Unlike the other three fields, limit can still be changed after construction.
         */
        public int limit = 500;
        public final String sort;
        public final String query;
        public final String from;

        public SpecificPointParameters(String sort, int limit, String query, String from) {
            this.limit = limit;
            this.sort = sort;
            this.query = query;
            this.from = from;
        }

        /**
         * The limit is always passed on, even when it is zero or negative, while the other values
         * are added only when non-null. An empty string counts as non-null and is still passed on.
         * For example, the default warnings object calls withLimit with the warnings limit
         * resource and withQuery with the warnings query resource, and calls nothing else.
         */
        public void attachParametersToBuilder(ParameterBuilder builder) {
            builder.withLimit(this.limit);

            if (this.sort != null) {
                builder.withSort(this.sort);
            }

            if (this.query != null) {
                builder.withQuery(this.query);
            }

            if (this.from != null) {
                builder.withFrom(this.from);
            }
        }
    }
}
