/*
 * Base of the point handlers: turns a response's data items into markers on the map view. The
 * map view is held weakly and the reference is cleared once a response has been shown.
 */
package com.lannebex.aeris.maps.handlers;

import com.lannebex.aeris.communication.EndpointType;
import com.lannebex.aeris.maps.AerisMapView;
import com.lannebex.aeris.maps.markers.AerisMarker;
import com.lannebex.aeris.model.AerisDataJSON;
import com.lannebex.aeris.model.AerisResponse;
import com.lannebex.aeris.tiles.AerisPointData;
import com.lannebex.aeris.util.WeatherUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AerisPointHandler
{
	protected final WeakReference<AerisMapView> mapView;

	public AerisPointHandler(AerisMapView aerisMapView, AerisPointData pointData)
	{
		mapView = new WeakReference<AerisMapView>(aerisMapView);
	}

	/** Constructs the marker of one data item, or null when it has none. */
	abstract AerisMarker getMarkerFromData(AerisDataJSON data);

	public void onResult(EndpointType endpoint, AerisResponse response)
	{
		handleResponse(response);
	}

	/** Shows one marker per data item, leaving out the items that give none. */
	public void handleResponse(AerisResponse response)
	{
		if (mapView.get() == null)
		{
			mapView.clear();
			return;
		}

		List<AerisMarker> markers = new ArrayList<AerisMarker>();
		if (response.isSuccessful() && response.getError() == null && response.getListOfResponse() != null)
		{
			for (AerisDataJSON responseData : response.getListOfResponse())
			{
				AerisMarker marker = getMarkerFromData(responseData);
				if (marker != null)
					marker.addMarkerToList(markers);
			}
		}

		mapView.get().displayMarkers(markers);
		mapView.clear();
	}

	/** Gives a snippet such as "6/1/2026 3:30 PM, Norman, OK". */
	protected String getSnippet(String dateTimeISO, String name, String state)
	{
		return WeatherUtil.getFormatFromISO(dateTimeISO, "M/d/yyyy h:mm a") + ", " + WeatherUtil.capitalize(name) + ", " + state;
	}
}
