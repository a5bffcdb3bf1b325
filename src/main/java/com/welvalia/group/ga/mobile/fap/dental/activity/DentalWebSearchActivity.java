/*
 * Drives the dental search page inside the shared web search screen and turns its results into a
 * provider list. setPointCut gives a DentalSearchPointCut this activity and exposes it to the
 * page's JavaScript as "dentalSearch", so the page can start a search whose response is delivered
 * to processProviderList. That method reads providerRecordCount from the first array element. If
 * the count is positive, it converts the providerList objects of every element into
 * DentalProviderDetails with a MapPoint address and opens DentalProviderListActivity with them.
 * Otherwise it shows a no-records alert. Any parsing error is printed, and no new screen opens.
 */
package com.welvalia.group.ga.mobile.fap.dental.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.common.activity.WebSearchActivity;
import com.welvalia.group.ga.mobile.fap.dental.domain.DentalProviderDetails;
import com.welvalia.group.ga.mobile.fap.dental.domain.DentalProviderList;
import com.welvalia.group.ga.mobile.fap.domain.MapPoint;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DentalWebSearchActivity extends WebSearchActivity {		

	/**
	 * There is one bridge object per activity. Its activity field stays empty until setPointCut
	 * runs.
	 */
	DentalSearchPointCut jsObj = new DentalSearchPointCut();
	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    title = (TextView) findViewById(R.id.activity_title);
	    title.setText("Find a Dentist");
	    
	    
	}
	
	@Override
	public void setPointCut() {
		// The activity must be set before the page calls searchProviderList, because the bridge
		// passes it to DWREngine as the target of the callback.
		jsObj.activity = this;		
		webView.addJavascriptInterface(jsObj, "dentalSearch");
	}
	
	// Builds the provider list from the search response and opens the list screen
	public void processProviderList(JSONArray jsonArray){

		Log.i("Distance:",jsonArray.toString());
		
		// optJSONObject returns null when index 0 is missing or is not an object, and the next get
		// then throws into the catch below.
		JSONObject proRecCountObj = jsonArray.optJSONObject(0);
		
		try {
			// The cast succeeds only if the count was parsed as an Integer. A string or long value
			// throws ClassCastException, which the catch absorbs.
			Integer recordCount = (Integer)proRecCountObj.get("providerRecordCount");
			
				if(recordCount>0){
					
						DentalProviderList dentalProviderList = new DentalProviderList();
						// One list collects the providers from every array element. For example,
						// elements with 2 and 3 providers yield 5 entries.
						ArrayList<DentalProviderDetails> providerDetList = new ArrayList<DentalProviderDetails>();
						for (int i = 0; i < jsonArray.length(); i++) 
						{						 
							JSONObject providerListObj = (JSONObject) jsonArray.get(i);						 
							// Every element, including the first, must carry a providerList array.
							// Otherwise getJSONArray throws and the whole response is dropped.
							JSONArray providerListArray = providerListObj.getJSONArray("providerList");
							
							if(providerListArray!=null && providerListArray.length()>0){
								
								for(int j = 0; j< providerListArray.length(); j++){
									JSONObject provJsonObject = (JSONObject)providerListArray.get(j);	
									DentalProviderDetails providerObj = new DentalProviderDetails();
									
									String creditCardCode = provJsonObject.getString("creditCardCode");
									if(creditCardCode == null){creditCardCode ="";}
									providerObj.setCreditCardCode(creditCardCode);
									
									providerObj.setPracticeName(provJsonObject.getString("practiceName"));
									providerObj.setDegreeCode(provJsonObject.getString("degreeCode"));
									providerObj.setDenMastId(provJsonObject.getString("denMastId"));
									JSONObject dentalSpecJsonObj = provJsonObject.getJSONObject("dentalSpeciality");
									String dentalSpeciality = dentalSpecJsonObj.getString("dentalSpecialtyName");
									providerObj.setDentalSpeciality(dentalSpeciality);
									
									String firstName = provJsonObject.getString("firstName");
									if(firstName == null){firstName ="";}
									providerObj.setFirstName(firstName);
									
									providerObj.setLastName(provJsonObject.getString("lastName"));
									
									String middleName = provJsonObject.getString("middleName");
									if(middleName == null){middleName ="";}
									providerObj.setMiddleName(middleName);
									
									String gender = provJsonObject.getString("gender");
									if(gender == null){gender ="";}
									providerObj.setGender(gender);
									
									String handicapAccessCode = provJsonObject.getString("handicapAccessCode");
									if(handicapAccessCode == null){handicapAccessCode ="";}
									providerObj.setHandicapAccessCode(handicapAccessCode);
									provJsonObject.getJSONArray("language");
									
									JSONObject networkJsonObj = provJsonObject.getJSONObject("network");									
									providerObj.setNetwork(networkJsonObj.getString("networkName"));
									
									providerObj.setOfficeStatus(provJsonObject.getString("officeStatus"));
									providerObj.setPhoneNumber(provJsonObject.getString("phoneNumber"));
									providerObj.setPracticeId(provJsonObject.getString("practiceId"));
									providerObj.setPracticeName(provJsonObject.getString("practiceName"));
									
									providerObj.setSundayHours(provJsonObject.getString("sundayHours"));
									providerObj.setFridayHours(provJsonObject.getString("fridayHours"));
									providerObj.setMondayHours(provJsonObject.getString("mondayHours"));
									providerObj.setSaturdayHours(provJsonObject.getString("saturdayHours"));
									providerObj.setThursdayHours(provJsonObject.getString("thursdayHours"));
									providerObj.setTuesdayHours(provJsonObject.getString("tuesdayHours"));
									providerObj.setWednesdayHours(provJsonObject.getString("wednesdayHours"));
									providerObj.setDistance(provJsonObject.getString("distance"));						
									
									MapPoint providerAddress = new MapPoint();
									providerAddress.setAddress1(provJsonObject.getString("addressLine1"));
									
									// suiteNumber is optional. If reading it fails, address2 is
									// left unset and parsing continues.
									try{
										providerAddress.setAddress2(provJsonObject.getString("suiteNumber"));
									}catch(Exception e){
										
									}
									providerAddress.setCity(provJsonObject.getString("city"));
									providerAddress.setZip(provJsonObject.getString("zipCode"));
									// The state code is nested inside a "state" object rather than
									// given as a plain string.
									providerAddress.setState(provJsonObject.getJSONObject("state").getString("stateCode"));
									
									providerObj.setProviderAddress(providerAddress);
									providerDetList.add(providerObj);
								}
								// The same list reference is stored again after each element, so
								// the container always sees all providers added so far.
								dentalProviderList.setProviderList(providerDetList);
							}
						}
						
						// The list screen opens only when at least one provider was parsed.
						if(dentalProviderList!=null && dentalProviderList.getProviderList().size()>0){
							Intent showContent = new Intent(getApplicationContext(), DentalProviderListActivity.class);
							showContent.putExtra("providerList", dentalProviderList);
							startActivity(showContent);
						}
				}else{
					// This path covers a record count of zero or less.
					String message = getString(R.string.no_records_found);
					createAlertBox(message);
				}
				
			} catch (Exception e) {
	
			// JSON and cast errors end the whole parse here.
			e.printStackTrace();
		}
	}

}
