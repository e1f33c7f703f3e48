/*
 * Converts storm report records into markers. The report code picks the marker type, and the title
 * is the report type text plus a whole-number amount for hail, wind, snow and rain/flood reports.
 * The snippet comes from report time, report name and place state. Records without a report,
 * without a code, or with an unrecognised code give null.
 */
package com.lannebex.aeris.maps.handlers;

import android.annotation.SuppressLint;

import com.lannebex.aeris.maps.AerisMapView;
import com.lannebex.aeris.maps.markers.AerisMarker;
import com.lannebex.aeris.maps.markers.AerisMarkerType;
import com.lannebex.aeris.model.AerisDataJSON;
import com.lannebex.aeris.model.StormReport;
import com.lannebex.aeris.model.StormReportDetail;
import com.lannebex.aeris.response.StormReportsResponse;
import com.lannebex.aeris.tiles.AerisPointData;
import com.lannebex.aeris.util.WeatherUtil;

public class StormReportsPointHandler extends AerisPointHandler
{
	public StormReportsPointHandler(AerisMapView aerisMapView)
	{
		super(aerisMapView, AerisPointData.STORM_REPORTS);
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	AerisMarker getMarkerFromData(AerisDataJSON data)
	{		
		StormReportsResponse reports = new StormReportsResponse(data);
		if (reports.getReport() == null || reports.getReport().code == null)
			return null;
		
		AerisMarker marker = new AerisMarker(reports.getLocation(), AerisMarkerType.reportFromCode(reports.getReport().code), data);
		
		// reportFromCode can give no type for an unrecognised code; returning here also keeps a
		// null out of the switch in getTitleFromMarkerType, which would throw.
		if (marker.getMarkerType() == null)
			return null;
		
		StormReport stormReport = reports.getReport();
		String title = getTitleFromMarkerType(marker.getMarkerType(), stormReport.detail, stormReport.type);
		String snippet = getSnippet(stormReport.dateTimeISO, stormReport.name, reports.getPlace().state);
		marker.setTitleAndSnippet(title, snippet);
		marker.setPointDataType(AerisPointData.STORM_REPORTS);
		return marker;
	}

	/** Gets the custom title for each report marker. */ 
	private String getTitleFromMarkerType(AerisMarkerType type, StormReportDetail reportDetail, String name)
	{
		// For example "thunderstorm wind" becomes "t-storm wind" before being passed to
		// WeatherUtil.capitalize.
		name = name.replaceAll("thunderstorm", "t-storm");
		name = WeatherUtil.capitalize(name);
		switch (type)
		{
			case REPORT_HAIL:
				// %.2f keeps fractions of an inch, so hailIN 1.75 gives "name - 1.75 in"; with no
				// measured value only the name is shown.
				return reportDetail.hailIN != null ? String.format("%s - %.2f in", name, reportDetail.hailIN.doubleValue()) : name;
			case REPORT_HIGHWIND:
				return reportDetail.windSpeedMPH != null ? String.format("%s - %.0f mph", name, reportDetail.windSpeedMPH.doubleValue()) : name;
			case REPORT_SNOW:
				return reportDetail.snowIN != null ? String.format("%s - %.2f in", name, reportDetail.snowIN.doubleValue()) : name;
			case REPORT_RAIN_FLOOD: 
				return reportDetail.rainIN != null ? String.format("%s - %.2f in", name, reportDetail.rainIN.doubleValue()) : name;
			default:
				return name;
		}
	}
}
