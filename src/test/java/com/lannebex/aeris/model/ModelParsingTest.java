/*
 * Checks that the model classes read the service's JSON: a data item with nested periods, the
 * success and error envelope, a batch answer holding several answers, and the built-in permission
 * defaults. Each test writes its JSON with single quotes, which org.json's lenient parser accepts,
 * passes it to a fromJSON method and asserts on public fields and getters. The Robolectric runner
 * supplies the Android classes, org.json among them.
 */
package com.lannebex.aeris.model;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelParsingTest {

    @Test
    public void dataItemWithPlainListAndMissingWeatherCoded() throws Exception {
        // Period 0 has weatherCoded as one object, period 1 as an array of two and period 2 not at
        // all, so the parser must turn both shapes into a list and leave a missing key null.
        String json = "{'id':'x1','dateTimeISO':'2024-05-01T12:00:00Z','periods':["
                + "{'weatherCoded':'::T'},{'weatherCoded':[{'wx':'::R'},{'wx':'::S'}]},{}]}";
        // The same text goes through the String and the JSONObject overloads, and both results
        // must pass every check.
        for (AerisDataJSON item : new AerisDataJSON[] {
                AerisDataJSON.fromJSON(json), AerisDataJSON.fromJSON(new JSONObject(json))}) {
            assertEquals("x1", item.id);
            assertEquals("2024-05-01T12:00:00Z", item.dateTimeISO);
            assertEquals(3, item.periods.size());
            assertEquals(1, item.periods.get(0).weatherCoded.size());
            assertEquals("::T", item.periods.get(0).weatherCoded.get(0).wx);
            assertEquals("::R", item.periods.get(1).weatherCoded.get(0).wx);
            assertEquals("::S", item.periods.get(1).weatherCoded.get(1).wx);
            assertNull(item.periods.get(2).weatherCoded);
        }
    }

    @Test
    public void basicsReadErrorAndNullLeavesValues() {
        AerisBasics basics = new AerisBasics();
        basics.fromJSON("{'success':false,'error':{'code':'invalid_client','description':'no id'}}");
        assertFalse(basics.isSuccessful());
        assertEquals("invalid_client", basics.getError().code);
        assertEquals("no id", basics.getError().description);

        AerisError error = basics.getError();
        // A null input must leave the earlier values alone: the very same error instance stays,
        // not a new or cleared one.
        basics.fromJSON(null);
        assertFalse(basics.isSuccessful());
        assertSame(error, basics.getError());
    }

    @Test
    public void batchOfTwoResponsesObjectAndArray() throws Exception {
        // The outer response wraps a responses array; the first answer's response is a single
        // object and the second's an array of two.
        AerisBatchResponse batch = AerisBatchResponse.fromJSON(new JSONObject(
                "{'success':true,'error':null,'response':{'responses':["
                + "{'success':true,'error':null,'response':{'id':'a'}},"
                + "{'success':false,'error':{'code':'warn_no_data','description':'none'},"
                + "'response':[{'id':'b'},{'id':'c'}]}]}}"));
        assertTrue(batch.isSuccessful());
        assertEquals(2, batch.responses.size());
        AerisResponse first = batch.responses.get(0), second = batch.responses.get(1);
        assertTrue(first.isSuccessful());
        assertEquals(1, first.getListOfResponse().size());
        assertEquals("a", first.getListOfResponse().get(0).id);
        // One failed answer does not fail the batch, and its records are still read.
        assertFalse(second.isSuccessful());
        assertEquals("warn_no_data", second.getError().code);
        assertEquals("c", second.getListOfResponse().get(1).id);
        assertEquals(2, second.getListOfResponse().size());
    }

    @Test
    public void batchErrors() throws Exception {
        AerisBatchResponse failed = AerisBatchResponse.fromJSON(new JSONObject(
                "{'success':false,'error':{'code':'invalid_client','description':'no id'}}"));
        assertFalse(failed.isSuccessful());
        assertEquals("invalid_client", failed.getError().code);
        // Parsed text with no response gives an empty list, while createObjectWithError below
        // leaves responses null, so readers must handle both.
        assertTrue(failed.responses.isEmpty());

        AerisBatchResponse made = AerisBatchResponse.createObjectWithError("c", "d");
        assertFalse(made.isSuccessful());
        assertEquals("c", made.getError().code);
        assertEquals("d", made.getError().description);
        assertNull(made.responses);
    }

    @Test
    public void defaultPermissions() {
        AerisPermissions p = AerisPermissions.getDefaults();
        // records has no default at all, so it is null rather than a denied permission.
        assertNull(p.records);
        assertFalse(p.stats.allow);
        assertFalse(p.stats_hourly.allow);
        assertTrue(p.observations.allow);
        assertTrue(p.oauth2_permissions.allow);
        assertTrue(p.maps.allow);
        assertEquals(5000, p.maps.maxSize.width);
        assertEquals(5000, p.maps.maxSize.height);
        assertEquals(15, p.maps.maxLayers);
        assertTrue(p.maps.compositeOptions.blendModes.allow);
        assertTrue(p.interactive.allow && p.interactive.radar);
    }
}
