/*
 * Parses the timecode JSON into a list of time entries with Gson, and gives index access that
 * returns null instead of throwing when the list is absent or too short.
 */
package com.lannebex.aeris.tiles;

import com.google.gson.Gson;

import java.util.List;

/**
 * Class that represents the timecode JSON data.
 *
 */
public class TimeCodeResponse {
    public List<TileTimeInfo> files;

    public static TimeCodeResponse convertFromString(String string) {
        return new Gson().fromJson(string, TimeCodeResponse.class);
    }

    public TileTimeInfo getFirst() {
        if (files != null && files.size() > 0) {
            return files.get(0);
        }

        return null;
    }

    public TileTimeInfo get(int pos) {
        // With 3 files, pos 2 passes (2 >= 2) and pos 3 returns null.
        if (files != null && files.size() - 1 >= pos) {
            return files.get(pos);
        }

        return null;
    }
}
