/*
 * Draws tropical cyclone error cones as polygons only, with no markers. onResult passes straight
 * to handleResponse. It turns every element of each record's errorCone coordinates into a
 * translucent white polygon of stroke width 4 and gives the whole list to displayPolygon.
 * getMarkerFromData always returns null, and the point data type passed up is null.
 */
package com.lannebex.aeris.maps.handlers;

import android.graphics.Color;

import com.lannebex.aeris.communication.EndpointType;
import com.lannebex.aeris.maps.AerisMapView;
import com.lannebex.aeris.maps.markers.AerisMarker;
import com.lannebex.aeris.maps.markers.AerisPolygon;
import com.lannebex.aeris.model.AerisDataJSON;
import com.lannebex.aeris.model.AerisResponse;

import java.util.ArrayList;
import java.util.List;

public class TropicalCycloneErrorConeHandler extends AerisPointHandler
{
	private static final int DEFAULT_STROKE_WIDTH = 4;
	
	public TropicalCycloneErrorConeHandler(AerisMapView aerisMapView)
	{
		super(aerisMapView, null);
	}
	
	@Override
	public void onResult(EndpointType endpoint, AerisResponse response)
	{
		handleResponse(response);
	}	
	
	@Override
	public void handleResponse(AerisResponse response)
	{
		if (mapView.get() == null)
		{
			mapView.clear();
			return;
		}
		
		List<AerisPolygon> polygons = new ArrayList<AerisPolygon>();
		AerisPolygon polygon;
		
		if (response.isSuccessful() && response.getError() == null && response.getListOfResponse() != null)
		{	
			for (AerisDataJSON responseData : response.getListOfResponse())
			{	
				if (responseData.errorCone != null)
				{
					// The coordinates must be a list whose elements are themselves lists, since
					// each element is cast to ArrayList and becomes one polygon.
					for (Object coordinate : (ArrayList<?>)responseData.errorCone.coordinates)
					{
						// The type is always "general", and the color and width methods return the
						// same values whatever type they receive.
						String type = "general";
						polygon = new AerisPolygon((ArrayList)coordinate, getFillColor(type), getStrokeColor(type));
						polygon.setStrokeWidth(getStrokeWidth(type));
						polygons.add(polygon);
					}
						
				}
            }
		}
		
	
		// Called even when no cones were found, with an empty list.
		mapView.get().displayPolygon(polygons);
		mapView.clear();
	}
	
	public int getFillColor(String strokeType)
	{
		return getColor(strokeType, true);
	}
	
	public int getStrokeColor(String strokeType)
	{
		return getColor(strokeType, false);
	}
	
	public int getColor(String strokeType, boolean isFill)
	{
		// Fill and stroke share one color: white at alpha 80 of 255.
		return Color.argb(80, 255, 255, 255);
	}
	
	public float getStrokeWidth(String strokeType)
	{
		return DEFAULT_STROKE_WIDTH;
	}

	@Override
	public AerisMarker getMarkerFromData(AerisDataJSON data)
	{
		return null;
	}
}
