/*
 * Turns each river observation record into a map marker whose icon follows the observation's
 * status code. The marker's title is the record id, and its snippet comes from the inherited
 * getSnippet using the observation time and place. Any failure while building the marker gives
 * null instead of a marker.
 */
package com.lannebex.aeris.maps.handlers;

import com.lannebex.aeris.maps.AerisMapView;
import com.lannebex.aeris.maps.markers.AerisMarker;
import com.lannebex.aeris.maps.markers.AerisMarkerType;
import com.lannebex.aeris.model.AerisDataJSON;
import com.lannebex.aeris.response.RiversResponse;
import com.lannebex.aeris.tiles.AerisPointData;

/**Point handler for river point data. */
public class RiversPointHandler extends AerisPointHandler
{
	/**Constructor METHOD
	 * 
	 * @param aerisMapView The map view
	 */
	public RiversPointHandler(AerisMapView aerisMapView)
	{
		super(aerisMapView, AerisPointData.RIVERS);
	}
	
	// construct a marker tied to each point of data.
	@Override
	AerisMarker getMarkerFromData(AerisDataJSON data)
	{
		AerisMarker marker = null;
		RiversResponse riversResponse = null;
		
		try
		{
			riversResponse = new RiversResponse(data);
			
			marker = new AerisMarker(riversResponse.getLocation(), AerisMarkerType.riverFromStatusCode(riversResponse.getOb().status), data);
			
			String snippet = getSnippet(riversResponse.getOb().dateTimeISO, riversResponse.getPlace().name, riversResponse.getPlace().state);
			marker.setTitleAndSnippet(riversResponse.getId(), snippet);				
			
			marker.setPointDataType(AerisPointData.RIVERS);
		} 
		catch (Exception e)
		{
			// Any exception ends up here and gives null rather than a half-built marker. That
			// includes a parse failure, or a null observation or place dereferenced above.
			marker = null;
		}
		
		
		return marker;
	}
}
