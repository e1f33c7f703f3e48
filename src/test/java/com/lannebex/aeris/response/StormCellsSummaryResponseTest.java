/*
 * Checks that StormCellsSummaryResponse turns a response given as one object or as an array into
 * an indexed list, and how it behaves on failure: null input, an error answer, and the two error
 * builders, createObjectWithError giving an object and createWithError giving JSON text.
 */
package com.lannebex.aeris.response;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StormCellsSummaryResponseTest {

    private static StormCellsSummaryResponse parse(String json) throws Exception {
        return StormCellsSummaryResponse.fromJSON(new JSONObject(json));
    }

    @Test
    public void objectAndArrayForms() throws Exception {
        StormCellsSummaryResponse one = parse("{'success':true,'error':null,'response':{'summary':{}}}");
        assertEquals(1, one.getNumberOfResponses());
        // getFirstResponse hands back the same instance as getResponse(0).
        assertSame(one.getResponse(0), one.getFirstResponse());
        assertNotNull(one.getFirstResponse());
        assertTrue(one.isSuccessfulWithResponses());

        StormCellsSummaryResponse two = parse("{'success':true,'error':null,'response':[{},{}]}");
        assertEquals(2, two.getNumberOfResponses());
        assertNotNull(two.getResponse(1));
        // Past the end of a parsed list getResponse throws, whereas on the error-built object
        // below getResponse(0) gives null.
        assertThrows(IndexOutOfBoundsException.class, () -> two.getResponse(2));
    }

    @Test
    public void errorsAndNullInput() throws Exception {
        // Null input gives null, not an empty response object.
        assertNull(StormCellsSummaryResponse.fromJSON(null));

        StormCellsSummaryResponse failed = parse(
                "{'success':false,'error':{'code':'warn_no_data','description':'none'},'response':[]}");
        assertFalse(failed.isSuccessful());
        assertEquals("warn_no_data", failed.getError().code);
        assertNull(failed.getFirstResponse());
        assertFalse(failed.isSuccessfulWithResponses());

        StormCellsSummaryResponse made = StormCellsSummaryResponse.createObjectWithError("c", "d");
        assertFalse(made.isSuccessful());
        assertEquals("d", made.getError().description);
        assertNull(made.getResponse(0));
        assertFalse(made.isSuccessfulWithResponses());

        JSONObject text = new JSONObject(StormCellsSummaryResponse.createWithError("c", "d"));
        assertFalse(text.getBoolean("success"));
        assertEquals("c", text.getJSONObject("error").getString("code"));
        assertEquals("d", text.getJSONObject("error").getString("description"));
        // The text has no responses key, and parsing it back yields zero responses rather than
        // failing.
        assertFalse(text.has("responses"));
        assertEquals(0, parse(text.toString()).getNumberOfResponses());
    }
}
