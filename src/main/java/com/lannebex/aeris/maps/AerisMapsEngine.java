/*
 * Map settings shared by the whole app, read once from resources: how each storm cell category
 * draws its forecast cone and line, whether cones and lines are shown at all, and the animation
 * settings.
 */
package com.lannebex.aeris.maps;

import android.content.Context;
import android.content.res.Resources;

public class AerisMapsEngine {
    /**
     * Built on the first getInstance call and kept for the life of the process, and later calls
     * ignore the context they pass.
     */
    private static AerisMapsEngine instance;

    /**
     * Settings for the four storm cell categories, listed in the order of precedence that
     * AerisMarkerType.cellFromValues checks.
     */
    private final StormCellInfo tornadicInfo;
    private final StormCellInfo rotatingInfo;
    private final StormCellInfo hailInfo;
    private final StormCellInfo generalInfo;
    /**
     * App-wide switches for forecast lines and cones, read apart from each category's own showLine
     * and showCone.
     */
    private final boolean forecastLineShown;
    private final boolean forecastConeShown;
    /**
     * No range is checked, so a zero or negative resource value passes through unchanged.
     */
    private final int endFrameTimeMillis;
    private final int animationTilesToLoad;

    /**
     * Each category reads five resources in the order of the StormCellInfo parameters: cone fill,
     * cone outline, line colour, show line, show cone. A missing resource throws before instance
     * is assigned, so the next getInstance tries again.
     */
    private AerisMapsEngine(Resources r) {
        // getColor with a null theme resolves the colour without theme attributes.
        tornadicInfo = new StormCellInfo(r.getColor(R.color.aerismaps_stormcell_tornadic_cone_fill, null),
                r.getColor(R.color.aerismaps_stormcell_tornadic_cone_line, null),
                r.getColor(R.color.aerismaps_stormcell_tornadic_line, null),
                r.getBoolean(R.bool.aerismaps_stormcell_tornadic_show_line),
                r.getBoolean(R.bool.aerismaps_stormcell_tornadic_show_cone));
        rotatingInfo = new StormCellInfo(r.getColor(R.color.aerismaps_stormcell_rotating_cone_fill, null),
                r.getColor(R.color.aerismaps_stormcell_rotating_cone_line, null),
                r.getColor(R.color.aerismaps_stormcell_rotating_line, null),
                r.getBoolean(R.bool.aerismaps_stormcell_rotating_show_line),
                r.getBoolean(R.bool.aerismaps_stormcell_rotating_show_cone));
        hailInfo = new StormCellInfo(r.getColor(R.color.aerismaps_stormcell_hail_cone_fill, null),
                r.getColor(R.color.aerismaps_stormcell_hail_cone_line, null),
                r.getColor(R.color.aerismaps_stormcell_hail_line, null),
                r.getBoolean(R.bool.aerismaps_stormcell_hail_show_line),
                r.getBoolean(R.bool.aerismaps_stormcell_hail_show_cone));
        generalInfo = new StormCellInfo(r.getColor(R.color.aerismaps_stormcell_general_cone_fill, null),
                r.getColor(R.color.aerismaps_stormcell_general_cone_line, null),
                r.getColor(R.color.aerismaps_stormcell_general_line, null),
                r.getBoolean(R.bool.aerismaps_stormcell_general_show_line),
                r.getBoolean(R.bool.aerismaps_stormcell_general_show_cone));
        forecastLineShown = r.getBoolean(R.bool.aerismaps_stormcell_forecast_line_shown);
        forecastConeShown = r.getBoolean(R.bool.aerismaps_stormcell_forecast_cone_shown);
        endFrameTimeMillis = r.getInteger(R.integer.aerismaps_animation_end_frame_time_millis);
        animationTilesToLoad = r.getInteger(R.integer.aerismaps_animation_tiles_to_load);
    }

    /**
     * Synchronized so that two threads arriving first do not build two engines, and the lock makes
     * the assigned instance visible to later callers.
     */
    public static synchronized AerisMapsEngine getInstance(Context context) {
        if (instance == null) {
            instance = new AerisMapsEngine(context.getResources());
        }
        return instance;
    }

    /**
     * The same StormCellInfo object is returned each time, as with the other three getters, so a
     * change to its public fields reaches every later reader.
     */
    public StormCellInfo getTornadicInfo() {
        return tornadicInfo;
    }

    public StormCellInfo getRotatingInfo() {
        return rotatingInfo;
    }

    public StormCellInfo getHailInfo() {
        return hailInfo;
    }

    public StormCellInfo getGeneralInfo() {
        return generalInfo;
    }

    public boolean isForecastLineShown() {
        return forecastLineShown;
    }

    public boolean isForecastConeShown() {
        return forecastConeShown;
    }

    /**
     * The extra pause after the last animation frame.
     */
    public int getEndFrameTimeMillis() {
        return endFrameTimeMillis;
    }

    /**
     * The most tile frames that an animation loads.
     */
    public int getAnimationTilesToLoad() {
        return animationTilesToLoad;
    }

    /**
     * How one storm cell category draws its forecast cone and line. The fields are public so that
     * an app can change them.
     */
    public static class StormCellInfo {
        /**
         * Colours are packed ARGB ints, as Resources.getColor returns them.
         */
        public int coneFillColor;
        public int coneLineColor;
        public int lineColor;
        public boolean showLine;
        public boolean showCone;

        /**
         * Package-private, so only code in this package creates one, and apps change the four
         * shared instances instead.
         */
        StormCellInfo(int coneFillColor, int coneLineColor, int lineColor, boolean showLine, boolean showCone) {
            this.coneFillColor = coneFillColor;
            this.coneLineColor = coneLineColor;
            this.lineColor = lineColor;
            this.showLine = showLine;
            this.showCone = showCone;
        }
    }
}
