/*
 * Checks that TimeCodeResponse.convertFromString reads the time codes of a "files" array in order,
 * and that lookups past its end, or on a missing or empty array, give null.
 */
package com.lannebex.aeris.tiles;

import static org.junit.Assert.*;

import org.junit.Test;

public class TimeCodeResponseTest {

    @Test
    public void parsesTimeCodesAndIndexes() {
        TimeCodeResponse codes = TimeCodeResponse.convertFromString("{'files':["
                + "{'time':'20240501120000','timestamp':1714564800},"
                + "{'time':'20240501115000','timestamp':1714564200}]}");
        assertEquals("20240501120000", codes.getFirst().time);
        assertEquals(1714564800L, codes.getFirst().timestamp);
        assertEquals("20240501115000", codes.get(1).time);
        // Only two entries were given, so index 2 is past the end.
        assertNull(codes.get(2));

        TimeCodeResponse none = TimeCodeResponse.convertFromString("{}");
        assertNull(none.getFirst());
        assertNull(none.get(0));
        assertNull(TimeCodeResponse.convertFromString("{'files':[]}").getFirst());
    }
}
