/*
 * Builds storm cell markers and, for each one, an optional forecast cone polygon and forecast
 * track polyline, then hands them all to the map view in one displayMarkers call.
 * getMarkerFromData places each cell in a category from its tvs, mda and hail probability values.
 * The engine's settings for that category (hail, rotating, tornadic, general) then decide whether
 * the cone and line are drawn and in which colors. The mapView reference may return null from
 * get(), so every helper checks it, and handleResponse clears the reference on both its
 * early-return and its normal path.
 */
package com.lannebex.aeris.maps.handlers;

import android.graphics.Color;

import com.lannebex.aeris.maps.AerisMapView;
import com.lannebex.aeris.maps.AerisMapsEngine;
import com.lannebex.aeris.maps.markers.AerisMarker;
import com.lannebex.aeris.maps.markers.AerisMarkerType;
import com.lannebex.aeris.maps.markers.AerisPolygon;
import com.lannebex.aeris.maps.markers.AerisPolyline;
import com.lannebex.aeris.model.AerisDataJSON;
import com.lannebex.aeris.model.AerisResponse;
import com.lannebex.aeris.model.CellLocation;
import com.lannebex.aeris.model.CellObservation;
import com.lannebex.aeris.response.StormCellResponse;
import com.lannebex.aeris.tiles.AerisPointData;
import com.lannebex.aeris.util.WeatherUtil;

import java.util.ArrayList;
import java.util.List;

/** Point handler for storm cell point data. */
public class StormCellPointHandler extends AerisPointHandler
{
	/** Constructor METHOD.
	 * 
	 * @param aerisMapView The map view
	 */
	public StormCellPointHandler(AerisMapView aerisMapView)
	{
		super(aerisMapView, AerisPointData.STORM_CELLS);
	}
	
	/** Constructs marker tied to a point of data. */
	@Override
	AerisMarker getMarkerFromData(AerisDataJSON data)
	{
		String title, movement;
		// Both start empty so the snippet still formats when traits or movement are missing; a
		// cell with no movement gets the time followed by a trailing ", ".
		title = movement = "";
		StormCellResponse response = new StormCellResponse(data);
		// tvs and mda are unboxed with intValue() below, so a cell missing either is skipped
		// rather than throwing.
		if (response.getObservation() == null || response.getObservation().mda == null || response.getObservation().tvs == null)
			return null;
		
		CellObservation ob = response.getObservation();
		// cells without hail data are treated as having no hail probability
		int hailProb = (ob.hail != null && ob.hail.prob != null) ? ob.hail.prob.intValue() : 0;
		AerisMarker marker = new AerisMarker(response.getLocation(), AerisMarkerType.cellFromValues(ob.tvs.intValue(), ob.mda.intValue(), hailProb), data);
		
		// Gives text such as "NE at 25mph" from the direction and the speed in mph.
		if (ob.movement != null)
			movement = ob.movement.dirTo + " at " + ob.movement.speedMPH + "mph";
		
		if (response.getCellTraits() != null)
			title = "Type: " + WeatherUtil.capitalize(response.getCellTraits().type);
		
		String obsDateTime = WeatherUtil.getFormatFromISO(response.getObservation().dateTimeISO, "M/d/yyyy h:mm a");
		
		marker.setTitleAndSnippet(title, obsDateTime + ", " + movement);
		marker.setPointDataType(AerisPointData.STORM_CELLS);
		return marker;
	}

	/** Gets the fill color associated with the storm observation. */
	private int getFillColor(CellObservation ob)
	{
		return getColor(ob, true);
	}
	
	/** Gets the stroke color associated with the storm observation. */
	private int getStrokeColor(CellObservation ob)
	{
		return getColor(ob, false);
	}
	
	/** Gets the color for any issue with the storm observation.  Handles null errors. */
	private int getColor(CellObservation ob, boolean fill)
	{
		// The checks run in order of precedence, so a cell matching several tests takes the first:
		// tornadic (tvs == 1 or mda >= 10), then rotating (mda > 2), then hail (probability >=
		// 70), else general. For example, mda 5 with hail probability 80 is colored as rotating.
		if(mapView.get() != null) {
			AerisMapsEngine engine = AerisMapsEngine.getInstance(mapView.get().getContext());
			
			if (ob.tvs != null && ob.tvs.intValue() == 1 || (ob.mda != null && ob.mda.intValue() >= 10))
				return fill ? engine.getTornadicInfo().coneFillColor : engine.getTornadicInfo().coneLineColor;
			
			if (ob.mda != null && ob.mda.intValue() > 2)
				return fill ? engine.getRotatingInfo().coneFillColor : engine.getRotatingInfo().coneLineColor;
			
			if (ob.hail != null && ob.hail.prob != null && ob.hail.prob.intValue() >= 70)
				return fill ? engine.getHailInfo().coneFillColor : engine.getHailInfo().coneLineColor; 				
				
			return fill ? engine.getGeneralInfo().coneFillColor : engine.getGeneralInfo().coneLineColor;
		} else {
			// With no map view the engine cannot be reached, so a fixed red is used, slightly more
			// opaque for the stroke (alpha 90) than for the fill (alpha 70).
			if (fill)
				return Color.argb(70,255,0,0);
			else
				return Color.argb(90,255,0,0);
		}
		
	}
	
	/** Handles the response: builds the markers, forecast cones and forecast lines and displays them. */
	@Override
	public void handleResponse(AerisResponse response)
	{
		// With no view to draw on, nothing is built; the reference is still cleared as on the
		// normal path.
		if(mapView.get() == null) {
			mapView.clear();
			return;
		}
			
		List<AerisMarker> markers = new ArrayList<AerisMarker>();
		List<AerisPolygon> polygons = new ArrayList<AerisPolygon>();
		AerisMarker marker;
		
		// A failed or error response skips the loop, but the empty lists are still passed to
		// displayMarkers below.
		if (response.isSuccessful() && response.getError() == null && response.getListOfResponse() != null)
		{
			for (AerisDataJSON responseData : response.getListOfResponse())
			{
				marker = getMarkerFromData(responseData);
				
				if (marker != null)
				{
					marker.addMarkerToList(markers);
					// The record is parsed again because getMarkerFromData returns only the
					// marker, and the forecast and observation are needed here.
					StormCellResponse sResponse = new StormCellResponse(responseData);
					CellObservation ob = sResponse.getObservation();
						
					// The cone needs both the engine's per-category setting and a cone in the
					// forecast. The wide cone is drawn, and the polygon is kept both in the list
					// for display and on the marker.
					if (isMarkerTypeConeEnabled(marker) && sResponse.getCellForecast() != null && sResponse.getCellForecast().cone != null)
					{
						AerisPolygon polygon = new AerisPolygon(sResponse.getCellForecast().cone.wide, getFillColor(ob), getStrokeColor(ob));
						polygons.add(polygon);														
						marker.setPointsPolygon(polygon);
					}
					
					if (isLineTypeEnabled(marker) && sResponse.getCellForecast() != null)
					{
						// Forecast locations of the cell.
						List<CellLocation> locs = sResponse.getCellForecast().locs;
						// A line is built only when there is at least one forecast location; it
						// starts at the marker's location, and unlike the cone it is only attached
						// to the marker.
						if (locs != null && locs.size() > 0) {
							AerisPolyline polyline = new AerisPolyline(locs, marker.getLocation(), getLineColor(marker));
							marker.setPointsPolyline(polyline);							
						}
					}
				}
					
			}
		}
		
		mapView.get().displayMarkers(markers, polygons);
		mapView.clear();
	}
	
	/** Tells whether the type of marker's line is enabled for display. */
	private boolean isLineTypeEnabled(AerisMarker marker)
	{
		// The global forecast-line switch is checked before the per-category flag, and any marker
		// type that is not a storm cell gets no line.
		if (mapView.get() == null)
			return false;
		
		AerisMapsEngine engine = AerisMapsEngine.getInstance(mapView.get().getContext());
		
		if (!engine.isForecastLineShown())
			return false;
		
		switch (marker.getMarkerType())
		{
			case STORMCELL_HAIL: return engine.getHailInfo().showLine;
			case STORMCELL_ROTATING: return engine.getRotatingInfo().showLine;
			case STORMCELL_TORNADO: return engine.getTornadicInfo().showLine;
			case STORMCELL_GENERAL: return engine.getGeneralInfo().showLine;
			default: return false;
		}
	}
	
	/** Tells whether the type of marker's cone is enabled for display. */
	private boolean isMarkerTypeConeEnabled(AerisMarker marker)
	{
		// Same two-level test as for lines: the global cone switch first, then the category's
		// showCone.
		if (mapView.get() == null)
			return false;
		
		AerisMapsEngine engine = AerisMapsEngine.getInstance(mapView.get().getContext());
		if (!engine.isForecastConeShown())
			return false;
		
		switch (marker.getMarkerType())
		{
			case STORMCELL_HAIL: return engine.getHailInfo().showCone;
			case STORMCELL_ROTATING: return engine.getRotatingInfo().showCone;
			case STORMCELL_TORNADO: return engine.getTornadicInfo().showCone;
			case STORMCELL_GENERAL: return engine.getGeneralInfo().showCone;
			default: return false;
		}
	}
	
	/** Gets the line color of the cell or 0 for transparent. */
	private int getLineColor(AerisMarker marker)
	{
		if (mapView.get() == null)
			return Color.TRANSPARENT;
		
		// Colors come from the category the marker type was given in getMarkerFromData, so they
		// match the cone and icon category.
		AerisMapsEngine engine = AerisMapsEngine.getInstance(mapView.get().getContext());
		switch (marker.getMarkerType())
		{
			case STORMCELL_HAIL: return engine.getHailInfo().lineColor;
			case STORMCELL_ROTATING: return engine.getRotatingInfo().lineColor;
			case STORMCELL_TORNADO: return engine.getTornadicInfo().lineColor;
			case STORMCELL_GENERAL: return engine.getGeneralInfo().lineColor;
			default: return Color.TRANSPARENT;
		}
	}
}
