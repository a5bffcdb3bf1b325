package com.welvalia.group.ga.mobile.fap.dental.activity;

import android.webkit.JavascriptInterface;

import com.welvalia.group.ga.mobile.fap.common.activity.FAPBaseActivity;
import com.welvalia.group.ga.mobile.fap.domain.ProviderDetails;
import com.welvalia.group.ga.mobile.fap.dwr.DWREngine;

import static com.welvalia.group.ga.mobile.fap.utils.FAPCommonUtils.quoteJS;

/**
 * Object exposed to the search page's JavaScript; it forwards the page's search fields to the
 * server through DWREngine.
 */
public class DentalSearchPointCut 
{
	public String data;
	FAPBaseActivity activity;	
	ProviderDetails provider;
	String currentLat,currentLng;

		/**
	 	* Sends the provider search to the web server; the result is delivered to
	 	* the activity's processProviderList method.
	 	*
	 	* @param      searchParameters  Provider search criteria
	 	*/
	
	@JavascriptInterface
	public void searchProviderList(String[] searchParameters){
		// The array must hold at least 14 entries in this fixed order: first name, last name,
		// latitude, longitude, distance, state, network, plan type, dentist type, practice,
		// specialty, gender, language, office status.
		String firstName =  searchParameters[0];
		String lastName =  searchParameters[1];
		// Latitude and longitude are kept in fields as well as sent, so they stay on this object
		// after the call.
		currentLat = searchParameters[2];
		currentLng = searchParameters[3];
		String distance = searchParameters[4];
		String state =  searchParameters[5];
		String networkNameCode =  searchParameters[6];
		String dentalPlanType =  searchParameters[7];
		String dentistTypeCode =  searchParameters[8];
		String practiceId =  searchParameters[9];
		String specialityId =  searchParameters[10];
		String gender =  searchParameters[11];
		String languageId =  searchParameters[12];
		String officeStatus =  searchParameters[13];
		// The result count is always capped at 50 providers.
		String numberOfProviders = "50";
		// Each value is escaped and wrapped in single quotes, and the server parameter order differs
		// from the input: location and distance come first, then state, then names. For example a
		// last name of O'Neil becomes 'O\'Neil'.
		String[] inputParameters = new String[]{ quoteJS(currentLat), quoteJS(currentLng), quoteJS(distance), quoteJS(state), quoteJS(firstName), quoteJS(lastName), quoteJS(networkNameCode), quoteJS(dentalPlanType), quoteJS(dentistTypeCode), quoteJS(practiceId), quoteJS(specialityId), quoteJS(gender), quoteJS(languageId), quoteJS(officeStatus), quoteJS(numberOfProviders)};
		try {
				DWREngine engine = DWREngine.getInstance(activity);
				engine.execute("DentistSearchDwrDelegate", "getProviders", inputParameters, activity, "processProviderList");
           } catch (Exception ex) {
                ex.printStackTrace();
        }
	}
}
