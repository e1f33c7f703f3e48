/*
 * Draws each tropical cyclone's past track and forecast positions as a chain of markers joined by
 * lines. handleResponse, reached through onResult, first removes the storm's existing polyline by
 * id. It then makes a marker per track point and per forecast point and draws a line from each
 * marker to the one before it, so the line runs on from the last track point into the first
 * forecast point. Markers from all storms go to displayMarkers in one call, then the map view
 * reference is cleared.
 */
package com.lannebex.aeris.maps.handlers;

import com.lannebex.aeris.communication.EndpointType;
import com.lannebex.aeris.maps.AerisMapView;
import com.lannebex.aeris.maps.markers.AerisMarker;
import com.lannebex.aeris.maps.markers.AerisMarkerType;
import com.lannebex.aeris.model.AerisDataJSON;
import com.lannebex.aeris.model.AerisLocation;
import com.lannebex.aeris.model.AerisResponse;
import com.lannebex.aeris.model.TropicalCycloneForecast;
import com.lannebex.aeris.model.TropicalCycloneTrack;
import com.lannebex.aeris.tiles.AerisPointData;
import com.lannebex.aeris.util.WeatherUtil;

import java.util.ArrayList;
import java.util.List;

public class TropicalPointHandler extends AerisPointHandler
{

	public TropicalPointHandler(AerisMapView aerisMapView)
	{
		super(aerisMapView, AerisPointData.TROPICAL_CYCLONES);
	}

	@Override
	public void handleResponse(AerisResponse response)
	{
		if (mapView.get() == null)
		{
			mapView.clear();
			return;
		}
		List<AerisMarker> markers = new ArrayList<AerisMarker>();
		AerisMarker marker, previousMarker;
		
		if (response.isSuccessful() && response.getError() == null && response.getListOfResponse() != null)
		{
			
			for (AerisDataJSON responseData : response.getListOfResponse())
			{	
	            // The storm's old lines are removed first so that drawing under the same id on a
	            // later response does not stack them.
	            mapView.get().removePolyline(responseData.id);
	
	            // Reset for each storm so that no line links the last point of one storm to the
	            // first point of the next.
	            previousMarker = null;
	            
	            // track is read without a null check, so each record must carry a track list;
	            // forecastTropical below may be absent.
	            for (TropicalCycloneTrack track : responseData.track)
	            {
	                marker = getMarkerFromData(responseData, track);
	                
					if (marker != null)
					{
						marker.addMarkerToList(markers);
						
						if (previousMarker != null)
							mapView.get().drawLine(responseData.id, previousMarker, marker);
	
						// previousMarker is kept after this loop ends, so the first forecast
						// marker is joined to the last track marker.
						previousMarker = marker;
					}
	            }
	            
	            if (responseData.forecastTropical != null)
	            {
	            	for (TropicalCycloneForecast forecast : responseData.forecastTropical)
					{
						marker = getForecastMarkerFromData(forecast, forecast.loc);
						
						if (marker != null)
						{
							marker.addMarkerToList(markers);
							
							if (previousMarker != null)
								mapView.get().drawLine(responseData.id, previousMarker, marker);
							
							previousMarker = marker;
						}					
					}
	            }
            }
		}
		
		mapView.get().displayMarkers(markers);
		mapView.clear();
	}

	/**
	 * Unused by handleResponse, which builds markers with the two overloads below that take a
	 * track point or forecast.
	 */
	@Override
	public AerisMarker getMarkerFromData(AerisDataJSON data)
	{
		return null;
	}
	
	public AerisMarker getMarkerFromData(AerisDataJSON data, TropicalCycloneTrack track)
	{
		AerisMarker marker = new AerisMarker(track.loc, AerisMarkerType.tropicalFromStatusCode(track.details.stormCat), data);
		
		// %s prints the category and wind speed as given, for example "TS - 45, " followed by the
		// time in M/d/yyyy h:mm a form.
		String snippet = String.format("%s - %s, %s", track.details.stormCat, track.details.windSpeedMPH, WeatherUtil.getFormatFromISO(track.dateTimeISO, "M/d/yyyy h:mm a"));
		
		marker.setTitleAndSnippet(track.details.stormName, snippet);
		marker.setPointDataType(AerisPointData.TROPICAL_CYCLONES);
		return marker;
	}
	
	public AerisMarker getForecastMarkerFromData(TropicalCycloneForecast forecast, AerisLocation loc)
	{
		// Forecast markers carry null data, while track markers carry the whole storm record.
		AerisMarker marker = new AerisMarker(loc, AerisMarkerType.tropicalFromStatusCode(forecast.details.stormCat), null);
		String snippet = String.format("%s - %s, %s", forecast.details.stormCat, forecast.details.windSpeedMPH, WeatherUtil.getFormatFromISO(forecast.dateTimeISO, "M/d/yyyy h:mm a"));		
		marker.setTitleAndSnippet(forecast.details.stormName, snippet);
		marker.setPointDataType(AerisPointData.TROPICAL_CYCLONES);
		return marker;		
	}

	@Override
	public void onResult(EndpointType endpoint, AerisResponse response)
	{
		handleResponse(response);
	}
}
