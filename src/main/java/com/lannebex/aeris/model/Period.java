package com.lannebex.aeris.model;

import java.util.List;

/**
 * A forecast period. weatherCoded is always a list; see AerisDataJSON.PeriodDeserializer.
 */
public class Period {
    public List<WeatherCoded> weatherCoded;

    public static class WeatherCoded {
        public String wx;
    }
}
