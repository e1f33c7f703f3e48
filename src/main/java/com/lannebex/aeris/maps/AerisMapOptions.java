/*
 * The map's animation options, kept in the app's shared preferences under the keys below; a key
 * that is not set gives its default.
 */
package com.lannebex.aeris.maps;

import android.content.Context;
import android.content.SharedPreferences;

public class AerisMapOptions {
    public static final String PREFERENCES = "aerismaps_options";
    public static final String ANIMATION_START_OFFSET = "animation_start_offset";
    public static final String ANIMATION_STOP_OFFSET = "animation_stop_offset";
    public static final String ANIMATION_INTERVAL = "animation_interval";

    private int animationStartOffset;
    private int animationStopOffset;
    private int animationInterval;

    /**
     * Loads the options from the shared preferences.
     */
    public void getMapPreferences(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        animationStartOffset = preferences.getInt(ANIMATION_START_OFFSET, 3600);
        animationStopOffset = preferences.getInt(ANIMATION_STOP_OFFSET, 0);
        animationInterval = preferences.getInt(ANIMATION_INTERVAL, 600);
    }

    /**
     * Seconds before now at which an animation begins when no begin time is set.
     */
    public int getAnimationStartOffset() {
        return animationStartOffset;
    }

    /**
     * Seconds after now at which an animation ends when no begin time is set.
     */
    public int getAnimationStopOffset() {
        return animationStopOffset;
    }

    /**
     * Seconds between two animation frames.
     */
    public int getAnimationInterval() {
        return animationInterval;
    }
}
