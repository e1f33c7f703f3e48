/*
 * Feeds hand-written JSON responses to the point handlers and reads back what they drew on the
 * view's GoogleMap: marker titles and snippets, polygon fill and stroke colours, and polyline
 * colours and points. response wraps items in a successful response object. The cell, report,
 * river and pos helpers each build one item, all timed with T, so every formatted time is S. The
 * tests cover storm cells by category, storm reports by code, rivers, tropical tracks and error
 * cones, including items that are left out.
 */
package com.lannebex.aeris.maps.handlers;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.lannebex.aeris.maps.AerisMapView;
import com.lannebex.aeris.maps.AerisMapsEngine;
import com.lannebex.aeris.model.AerisResponse;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PointHandlersTest {
    /**
     * T formatted in its own -05:00 offset gives S.
     */
    private static final String T = "dateTimeISO:'2026-06-01T15:30:00-05:00'";
    private static final String S = "6/1/2026 3:30 PM";
    /**
     * Shared location and place; snippets show the name capitalised as Norman.
     */
    private static final String PLACE = "loc:{lat:35,lon:-97},place:{name:'norman',state:'OK'}";
    private AerisMapView view;
    private GoogleMap map;

    @Before
    public void setUp() {
        view = new AerisMapView(RuntimeEnvironment.getApplication());
        map = view.getMap();
    }

    private static AerisResponse response(String... items) throws Exception {
        // org.json accepts unquoted keys and single-quoted strings, so items can be written
        // compactly.
        return AerisResponse.fromJSON(new JSONObject("{success:true,response:[" + String.join(",", items) + "]}"));
    }

    private List<String> shown() {
        // Title and snippet are joined with | so one string compares both.
        return map.getMarkers().stream().map(m -> m.getTitle() + "|" + m.getSnippet()).collect(Collectors.toList());
    }

    private static String cell(int lat, String ob) {
        // Each cell moves NE at 25 mph, has a cone from [-97,35] to [-96,36], and has one forecast
        // location at (36,-96).
        return "{loc:{lat:" + lat + ",lon:-97},traits:{type:'tornado'},ob:{" + ob + ",movement:{dirTo:'NE',speedMPH:25},"
                + T + "},forecast:{cone:{wide:[[-97,35],[-96,36]]},locs:[{lat:36,lon:-96}]}}";
    }

    // tornadic (tvs 1), tornadic (mda 10), rotating before hail, hail at 70, general at mda 2, no tvs
    private static final String[] CELLS = {cell(31, "tvs:1,mda:0,hail:{prob:80}"), cell(32, "tvs:0,mda:10"),
            cell(33, "tvs:0,mda:5,hail:{prob:80}"), cell(34, "tvs:0,mda:0,hail:{prob:70}"), cell(35, "tvs:0,mda:2"), cell(36, "mda:12")};

    private List<Integer> fills() {
        return map.getPolygons().stream().map(Polygon::getFillColor).collect(Collectors.toList());
    }

    private List<Integer> lineColours() {
        return map.getPolylines().stream().map(Polyline::getColor).collect(Collectors.toList());
    }

    @Test
    public void stormCellsShowMarkersConesAndLinesInCategoryColours() throws Exception {
        new StormCellPointHandler(view).onResult(null, response(CELLS));
        // The cell without tvs is left out entirely, so six cells give five markers and five
        // lines.
        assertEquals(5, map.getMarkers().size());
        // The title capitalises the traits type, and the snippet adds the movement after the time.
        assertEquals("Type: Tornado|" + S + ", NE at 25mph", shown().get(0));
        // the general category's cone is off in engine.xml
        assertEquals(List.of(0x46FF0000, 0x46FF0000, 0x46FF8C00, 0x4600C800), fills());
        // The cone stroke uses the same red as the fill, at alpha 0xB4 where the fill has 0x46.
        assertEquals(0xB4FF0000, map.getPolygons().get(0).getStrokeColor());
        // Cone points come from [longitude, latitude] pairs, swapped into lat/lng.
        assertEquals("[lat/lng: (35.0,-97.0), lat/lng: (36.0,-96.0)]", map.getPolygons().get(0).getPoints().toString());
        // Line colours follow the categories: red for both tornadic cells, then orange for
        // rotating, green for hail and blue for general.
        assertEquals(List.of(0xFFFF0000, 0xFFFF0000, 0xFFFF8C00, 0xFF00C800, 0xFF0064FF), lineColours());
        // Each line runs from the cell's own location to its forecast location.
        assertEquals("[lat/lng: (31.0,-97.0), lat/lng: (36.0,-96.0)]", map.getPolylines().get(0).getPoints().toString());
    }

    @Test
    public void stormCellConesAndLinesFollowTheEngineSwitches() throws Exception {
        // The engine is a shared instance, so the finally block restores both switches to keep
        // other tests unaffected.
        AerisMapsEngine engine = AerisMapsEngine.getInstance(view.getContext());
        engine.getTornadicInfo().showCone = false;
        engine.getRotatingInfo().showLine = false;
        try {
            new StormCellPointHandler(view).handleResponse(response(CELLS));
        } finally {
            engine.getTornadicInfo().showCone = true;
            engine.getRotatingInfo().showLine = true;
        }
        // With tornadic cones off, only the rotating and hail cones remain; with rotating lines
        // off, the orange line is gone.
        assertEquals(List.of(0x46FF8C00, 0x4600C800), fills());
        assertEquals(List.of(0xFFFF0000, 0xFFFF0000, 0xFF00C800, 0xFF0064FF), lineColours());
    }

    private static String report(String code, String type, String detail) {
        return "{" + PLACE + ",report:{code:'" + code + "',type:'" + type + "',name:'norman'," + T + ",detail:{" + detail + "}}}";
    }

    @Test
    public void stormReportsShowTitlesByCodeAndLeaveOutUnknownCodes() throws Exception {
        new StormReportsPointHandler(view).onResult(null, response(report("H", "hail", "hailIN:1.75"),
                report("G", "thunderstorm wind", "windSpeedMPH:60"), report("S", "snow", ""), report("T", "tornado", "")));
        String place = S + ", Norman, OK";
        // H shows hail inches and G shows T-storm wind in mph. S shows only its type, capitalised,
        // and code T draws nothing. Each snippet is the time, the capitalised place name and the
        // state.
        assertEquals(List.of("Hail - 1.75 in|" + place, "T-storm wind - 60 mph|" + place, "Snow|" + place), shown());
    }

    private static String river(String id, String time) {
        // A river marker's title is the item id.
        return "{id:'" + id + "'," + PLACE + ",ob:{status:'major',dateTimeISO:'" + time + "'}}";
    }

    @Test
    public void riversLeaveOutAnItemThatFailsToParse() throws Exception {
        new RiversPointHandler(view).onResult(null, response(river("r1", "2026-06-01T15:30:00-05:00"),
                river("r2", "2026-06-01T15:30:00-05:00"), river("r3", "yesterday")));
        // r3's time "yesterday" cannot be parsed. Only that item is skipped, and the others still
        // show.
        assertEquals(List.of("r1|" + S + ", Norman, OK", "r2|" + S + ", Norman, OK"), shown());
    }

    private static String pos(int lat, String cat, String name) {
        // One cyclone position with a fixed wind of 90, whose details give the category and the
        // storm name.
        return "{loc:{lat:" + lat + ",lon:-80}," + T + ",details:{stormCat:'" + cat + "',windSpeedMPH:90,stormName:'" + name + "'}}";
    }

    /**
     * Ann has two track positions and one forecast position.
     */
    private static final String ANN = "{id:'A',track:[" + pos(20, "TS", "Ann") + "," + pos(21, "H1", "Ann")
            + "],forecastTropical:[" + pos(22, "H2", "Ann") + "]}";

    @Test
    public void tropicalTracksAreJoinedWithinOneStormAndReplacedByTheNextResponse() throws Exception {
        TropicalPointHandler handler = new TropicalPointHandler(view);
        handler.onResult(null, response(ANN, "{id:'B',track:[" + pos(30, "TD", "Bob") + "]}", "{id:'C',track:[]}"));
        // Each position, forecast ones included, gives a marker titled with the storm name and
        // showing "category - wind, time". Storm C, with an empty track, adds none.
        assertEquals(List.of("Ann|TS - 90, " + S, "Ann|H1 - 90, " + S, "Ann|H2 - 90, " + S, "Bob|TD - 90, " + S), shown());
        // Ann's positions are joined in order, track then forecast, as two two-point segments.
        // Bob's single position draws no line.
        assertEquals("[[lat/lng: (20.0,-80.0), lat/lng: (21.0,-80.0)], [lat/lng: (21.0,-80.0), lat/lng: (22.0,-80.0)]]",
                map.getPolylines().stream().map(Polyline::getPoints).collect(Collectors.toList()).toString());

        // the handler let go of its map view after the first response
        handler.handleResponse(response(ANN));
        // Counts stay at four markers and two lines, so nothing is added.
        assertEquals(4, map.getMarkers().size());
        assertEquals(2, map.getPolylines().size());

        new TropicalPointHandler(view).handleResponse(response(ANN));
        // A new handler on the same view replaces what was drawn: Ann alone gives three markers
        // and her two segments.
        assertEquals(3, map.getMarkers().size());
        assertEquals(2, map.getPolylines().size());
    }

    @Test
    public void errorConesAreTranslucentWhitePolygons() throws Exception {
        // Each errorCone's ring becomes one polygon, and the item without errorCone is skipped.
        new TropicalCycloneErrorConeHandler(view).onResult(null, response("{errorCone:{coordinates:[[[-80,25],[-79,26]]]}}",
                "{errorCone:{coordinates:[[[-70,25],[-69,26]]]}}", "{id:'none'}"));
        assertEquals(2, map.getPolygons().size());
        for (Polygon polygon : map.getPolygons()) {
            // Fill and stroke are both white at alpha 0x50, with a stroke width of 4.
            assertEquals(0x50FFFFFF, polygon.getFillColor());
            assertEquals(0x50FFFFFF, polygon.getStrokeColor());
            assertEquals(4f, polygon.getStrokeWidth(), 0f);
        }
        // Ring points come from [longitude, latitude] pairs, swapped into lat/lng.
        assertEquals("[lat/lng: (25.0,-80.0), lat/lng: (26.0,-79.0)]", map.getPolygons().get(0).getPoints().toString());
    }
}
