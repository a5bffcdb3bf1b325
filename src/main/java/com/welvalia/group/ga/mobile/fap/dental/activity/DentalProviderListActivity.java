/*
 * Shows the dental provider search results and handles taps on them. onCreate reads the
 * DentalProviderList from the launching intent and binds it to the inherited listView through
 * DentalProviderListAdapter. Tapping a provider row sends that provider's id to a remote delegate
 * through DWREngine. populateProviderDetails then turns the returned JSON array into a
 * DentalProviderDetails and opens DentalProviderDetailsActivity with it. The map button opens
 * MapsActivity and the new-search menu item returns to DentalLandingPageActivity.
 */
package com.welvalia.group.ga.mobile.fap.dental.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.common.activity.MapsActivity;
import com.welvalia.group.ga.mobile.fap.common.activity.ProviderListActivity;
import com.welvalia.group.ga.mobile.fap.dental.domain.DentalProviderDetails;
import com.welvalia.group.ga.mobile.fap.dental.domain.DentalProviderList;
import com.welvalia.group.ga.mobile.fap.domain.MapPoint;
import com.welvalia.group.ga.mobile.fap.dwr.DWREngine;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class DentalProviderListActivity extends ProviderListActivity {
	
	/**
	 * Set in onCreate from the intent extra. The click listener and displayMapInformation both
	 * index into it by row position, so they rely on onCreate having run.
	 */
	protected DentalProviderList providerList;
	/**
	 * Rebuilt on each populateProviderDetails call and handed to the details screen as an intent
	 * extra.
	 */
	protected DentalProviderDetails providerDetails;
	
	/**
	 * This method is invoked when a provider is selected from the list of providers
	 * Based on the row position, respective provider information will be searched
	 * from providerList object and details will be retrieved from DWR call
	 * 
	 */
	public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parentView, View row, int position,
				long id) {
			// A position equal to the provider count lies one past the last provider. That
			// position opens the URL from the DISCLAIMER_URL resource in a viewing app instead of
			// fetching details.
			if (position == providerList.getProviderList().size()) {
				//call disclaimer url
				String url = GACommonUtils.getResourceString(getApplicationContext(),R.string.DISCLAIMER_URL);
				Intent intent = new Intent(Intent.ACTION_VIEW);
		        intent.setData(Uri.parse(url));
		        startActivity(intent);
			} else {
				Log.i("Row Position:", String.valueOf(position));		
				// Only the tapped provider's denMastId is used here; the full details come from
				// the remote call.
				DentalProviderDetails pd = providerList.getProviderList().get(position);
				processDentalProviderDetails(pd.getDenMastId());
			}
		}
	};
	
	/**
	 * Method helps in processing Dental Provider details by making DWR call
	 * 
	 * @param denMasId
	 */
	public void processDentalProviderDetails(String denMasId) {
		
		DWREngine engine = DWREngine.getInstance(this);
		
		// The id is sent with "~Select" appended and wrapped in single quotes, so an id of "123"
		// becomes the single argument "'123~Select'".
		denMasId = denMasId + "~Select"; 
		
		String [] details = {"'"+denMasId+"'"};
		
		// Passes the remote delegate and method names, the argument array, this activity, and the
		// name of populateProviderDetails, the method here that takes the JSONArray result.
		engine.execute("DentistSearchDwrDelegate", "getProviderDetails", details, this, "populateProviderDetails");
	
	}
	
	/**
	 * This method helps in parsing provider details JSON and Populating DentalProviderDetails object
	 * After getting details will be passed to DentalProviderDetailsActivity 
	 * 
	 * @param providerDetailsArray
	 */
	public void populateProviderDetails(JSONArray providerDetailsArray) {
		
		Log.i("Denta provider Details array:",String.valueOf(providerDetailsArray));
		String planName="";
		
		// A fresh object replaces any earlier result, so fields from a previous tap do not carry
		// over into this one.
		providerDetails = new DentalProviderDetails();
		try {
			if (providerDetailsArray != null && providerDetailsArray.length() > 0) {
				// Every element writes into the same providerDetails, so when the array holds
				// several objects the last one's values are the ones kept.
				for (int i=0; i<providerDetailsArray.length(); i++) {
						//each json object
					JSONObject provJsonObject = (JSONObject)providerDetailsArray.get(i);
					// org.json getString throws for a missing key. The outer catch then only
					// prints the stack trace, and no details screen opens.
					String creditCardCode = provJsonObject.getString("creditCardCode");
					if(creditCardCode == null)
						creditCardCode = "";
					providerDetails.setCreditCardCode(creditCardCode);
					//sets practiceName
					providerDetails.setPracticeName(provJsonObject.getString("practiceName"));
					//sets degreeCode
					providerDetails.setDegreeCode(provJsonObject.getString("degreeCode"));
					//sets denMastId
					providerDetails.setDenMastId(provJsonObject.getString("denMastId"));
					//getting dental speciality
					JSONObject dentalSpecJsonObj = provJsonObject.getJSONObject("dentalSpeciality");
					providerDetails.setDentalSpeciality(dentalSpecJsonObj.getString("specialtyId"));
					
					String firstName = provJsonObject.getString("firstName");
					if(firstName == null)
						firstName = "";
					providerDetails.setFirstName(firstName);
					providerDetails.setLastName(provJsonObject.getString("lastName"));
					String middleName = provJsonObject.getString("middleName");
					if(middleName == null)
						middleName = "";
					providerDetails.setMiddleName(middleName);
					String gender = provJsonObject.getString("gender");
					if(gender == null)
						gender = "";
					providerDetails.setGender(gender);
					
					String handicapAccessCode = provJsonObject.getString("handicapAccessCode");
					if(handicapAccessCode != null)
						providerDetails.setHandicapAccessCode(handicapAccessCode);
					
					// Each languageName is followed by "~", so English and Spanish give
					// "English~Spanish~". This is the format DentalProviderDetailsAdapter splits
					// for its languages row.
					JSONArray languageArray = provJsonObject.getJSONArray("language");
					StringBuffer langStrBufr = new StringBuffer();
					for (int la=0; la<languageArray.length(); la++) {
						JSONObject jsonLangObj = (JSONObject)languageArray.get(la);
						langStrBufr.append(jsonLangObj.getString("languageName"));
						langStrBufr.append("~");
					}
					providerDetails.setLanguages(langStrBufr.toString().trim());
					
					//getting plan information - network
					JSONObject networkJsonObj = provJsonObject.getJSONObject("network");
					String networkName = networkJsonObj.getString("networkName");
					JSONObject planObj = (JSONObject)networkJsonObj.get("planType");
					planName = planObj.getString("planName");
					providerDetails.setPlanName(planName);
					String practiceId = provJsonObject.getString("practiceId");
					providerDetails.setPracticeId(practiceId);
					// Builds the "~"-separated plans value. For example, plan "Basic", network
					// "Net" and practice "42" give "Basic~Net~PCDID #42", which the details
					// adapter shows one part per line.
					providerDetails.setNetwork(planName + "~" + networkName + "~" + "PCDID #"+ practiceId);
					
					providerDetails.setOfficeStatus(provJsonObject.getString("officeStatus"));
					providerDetails.setPhoneNumber(provJsonObject.getString("phoneNumber"));
					providerDetails.setPracticeName(provJsonObject.getString("practiceName"));
					providerDetails.setSundayHours(provJsonObject.getString("sundayHours"));
					providerDetails.setFridayHours(provJsonObject.getString("fridayHours"));
					providerDetails.setMondayHours(provJsonObject.getString("mondayHours"));
					providerDetails.setSaturdayHours(provJsonObject.getString("saturdayHours"));
					providerDetails.setThursdayHours(provJsonObject.getString("thursdayHours"));
					providerDetails.setTuesdayHours(provJsonObject.getString("tuesdayHours"));
					providerDetails.setWednesdayHours(provJsonObject.getString("wednesdayHours"));
					providerDetails.setDistance(provJsonObject.getString("distance"));
					
					//setting map point during populating details
					MapPoint providerAddress = new MapPoint();
					providerAddress.setAddress1(provJsonObject.getString("addressLine1"));
					// suiteNumber is read in its own try, so a missing or unreadable suite only
					// leaves the second address line unset instead of aborting the whole parse.
					try {
						providerAddress.setAddress2(provJsonObject.getString("suiteNumber"));
					} catch (Exception e) {}
					// Latitude and longitude are set to empty strings here rather than read from
					// the JSON.
					providerAddress.setLat("");
					providerAddress.setLng("");
					providerAddress.setCity(provJsonObject.getString("city"));
					providerAddress.setZip(provJsonObject.getString("zipCode"));
					JSONObject stateObj = provJsonObject.getJSONObject("state");
					String stateCode = stateObj.getString("stateCode");
					providerAddress.setState(stateCode);
					providerDetails.setProviderAddress(providerAddress);
				}
				
				// Reached only when the array is non-empty and every required field parsed. A null
				// or empty array opens nothing.
				Intent showContent = new Intent(getApplicationContext(), DentalProviderDetailsActivity.class);
				showContent.putExtra("providerDetails", providerDetails);
		        startActivity(showContent);
			}
		} catch(Exception e)	{
			e.printStackTrace();
		}	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
		// Requires the "providerList" extra; without it extras or the cast result is null and
		// later use fails.
		providerList = (DentalProviderList)extras.get("providerList");
		
		// listView comes from ProviderListActivity. The adapter reads the same providerList that
		// the click handlers index, so row positions line up with list entries.
		listView.setAdapter(new DentalProviderListAdapter(this, providerList));
		
		listView.setClickable(true);
		
		listView.setOnItemClickListener(itemClickListener);
	}
	
	/**
	 * When user clicks on View Map button corresponding map details will be fetched from DentalProviderDetails object 
	 * 
	 * @param view
	 */
	public void displayMapInformation(View view) {
		
		if (view.getTag() != null) {
			// The button tag holds the row position as text. DentalProviderListAdapter.getView
			// sets it, and it indexes the same list the rows were built from.
			int position = Integer.parseInt(view.getTag().toString());
			Log.i("Inside View Map method:",String.valueOf(position));
			DentalProviderDetails providerDetails = providerList.getProviderList().get(position);
			Intent showContent = new Intent(getApplicationContext(), MapsActivity.class);
			showContent.putExtra("providerDetails", providerDetails);
	        startActivity(showContent);
		}
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {      
        
		if (item.getItemId() == R.id.ga_fap_new_search_menu_item) {

			try {
				Intent fapLandingPage = new Intent(getApplicationContext(),DentalLandingPageActivity.class);
				// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing landing page instance in this
				// task to the front instead of stacking a new one on top of the results.
				fapLandingPage.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(fapLandingPage);	
			} catch (Exception e) {
				String message = "Unexpected error occurred.";
				Log.e("Exception while saving information", e.toString());
				 createAlertBox(message);
			}
			
			// Returning true marks the new-search item as handled; every other item goes to the
			// superclass.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	
}
