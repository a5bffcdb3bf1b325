/*
 * Shows the vision provider search results passed in the launching Intent and opens a provider's
 * details or map page when the user acts on a row. onCreate reads the "providerList" and
 * "planName" extras and binds the list to the inherited listView through
 * VisionProviderListAdapter. A row click sends the provider's id and the plan name through
 * DWREngine to the remote "getProviderDetails" call, naming populateProviderDetails as the
 * callback. That callback turns the JSON reply into a VisionProviderDetails and starts
 * VisionProviderDetailsActivity with it. The click, map and callback handlers all depend on the
 * fields set in onCreate.
 */
package com.welvalia.group.ga.mobile.fap.vision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.common.activity.MapsActivity;
import com.welvalia.group.ga.mobile.fap.common.activity.ProviderListActivity;
import com.welvalia.group.ga.mobile.fap.domain.MapPoint;
import com.welvalia.group.ga.mobile.fap.dwr.DWREngine;
import com.welvalia.group.ga.mobile.fap.vision.domain.VisionProviderDetails;
import com.welvalia.group.ga.mobile.fap.vision.domain.VisionProviderList;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process Vision Provider search list result by handling the Click events from
 * the user & calling the corresponding methods to display the vision provider
 * list.
 * 
 */
public class VisionProviderListActivity extends ProviderListActivity {
	
	/**
	 * Set from the Intent in onCreate; the click and map handlers index into it by row position.
	 */
	VisionProviderList providerList;
	/**
	 * Sent with each details request and checked again when the reply is parsed.
	 */
	String planName;
	/**
	 * Holds the provider most recently parsed from a details reply; it is what the details page
	 * receives.
	 */
	VisionProviderDetails providerObj;
	
	/**
	 * Handle Click events and displays the Provider Details page.
	 */
	public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		
        public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
        	Log.i("Row Position:",String.valueOf(position));
        	// Comparing against the list size keeps footer clicks from reaching the get below,
        	// which would throw for an index past the end.
        	if (position >= providerList.getProviderList().size()) return; // the disclaimer footer
        	
            // Get the selected VisionProviderDetails object.
        	VisionProviderDetails pd = providerList.getProviderList().get(position);
        	String vspId = pd.getVspMastId();
        	String providerNumber = pd.getProviderNumber();

        	// The master id is preferred; when it is null or "0" the provider number is sent
        	// instead, so id "0" with number "12345" requests details for "12345".
        	if(vspId != null && !vspId.equalsIgnoreCase("0")){
        	processVisionProviderDetails(vspId,planName);
        	} else {
        		processVisionProviderDetails(providerNumber,planName);
        	}
        }
    };
    
    /**
     * Fetches the extras from the Intent and updates the List view accordingly.
     */
	public  void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Get extras from the intent
		providerList  =  (VisionProviderList)getIntent().getExtras().get("providerList");
		// getExtras() is used without a check, so the launching Intent must carry extras,
		// including the provider list passed to the adapter below.
		planName = getIntent().getExtras().getString("planName");
		
		//Set the adapter and listener to the ListView
		listView.setAdapter(new VisionProviderListAdapter(this, providerList));
		listView.setClickable(true);
		listView.setOnItemClickListener(itemClickListener);
	}
	
	/**
	 * Uses DWR engine to call the java function, passing the parameter value
	 * and populates the provider details.
	 * 
	 *@param vspMasId	 
	 *@param planName
	 */
	public void processVisionProviderDetails(String vspMasId,String planName) {
		
        DWREngine engine=DWREngine.getInstance(this);
		// Each argument is wrapped in single quotes before sending, so plan Davis Vision is passed
		// as 'Davis Vision'.
		String[] args = {"'"+vspMasId+"'", "'"+planName+"'"};    	
	
		// The reply handler is named by this string with this activity as its target, so renaming
		// populateProviderDetails requires changing the string too.
		engine.execute("VisionSearchDwrDelegate", 
					   "getProviderDetails", 
					   args, 
					   this, 
					   "populateProviderDetails");
	}
		
	/**
	 * Parses the JSONArray and fetches the Provider Address details and stores in  VisionProviderDetails
	 * @param providerDetailsArray
	 */
    public void populateProviderDetails(JSONArray providerDetailsArray) {
    	// Any failure while parsing, such as a key missing from a JSONObject, is printed and ends
    	// the method, so no details page opens.
    	try {
    		
    	 if(providerDetailsArray!=null){
    		 if(providerDetailsArray.length()>0)
    		 {
        		 // Each element overwrites providerObj, so when the reply holds several providers
        		 // only the last one reaches the details page.
        		 for (int i = 0;i<providerDetailsArray.length();i++){
        			 JSONObject provJsonObject = (JSONObject)providerDetailsArray.get(i);
		    				providerObj= new VisionProviderDetails();
		    				providerObj.setPracticeName(provJsonObject.getString("practiceName"));
		    				providerObj.setDegreeCode(provJsonObject.getString("degreeCode"));
		    				providerObj.setDistance(provJsonObject.getString("distance"));
		    				providerObj.setHandicapAccessCode(GACommonUtils.getStringValue(provJsonObject.getString("hanicapAccessCode")));
		    				MapPoint providerAddress = new MapPoint();
		    				providerAddress.setAddress1(provJsonObject.getString("addressLine1"));
		    				providerAddress.setAddress2(provJsonObject.getString("addressLine2"));
		    				providerAddress.setCity(provJsonObject.getString("city"));
		    				providerAddress.setZip(provJsonObject.getString("zipCode"));
		    				providerAddress.setState(provJsonObject.getJSONObject("state").getString("stateCode"));
		    				providerObj.setProviderAddress(providerAddress);
		    				providerObj.setProviderNumber(provJsonObject.getString("providerNumber"));
		    				providerObj.setPhoneNumber(provJsonObject.getString("phoneNumber"));
		    				providerObj.setGender(GACommonUtils.getStringValue(provJsonObject.getString("gender")));
		    				providerObj.setFirstName(GACommonUtils.getStringValue(provJsonObject.getString("firstName")));
		    				providerObj.setLastName(GACommonUtils.getStringValue(provJsonObject.getString("lastName")));
		    				providerObj.setMiddleName(GACommonUtils.getStringValue(provJsonObject.getString("middleName")));
		    				String providerNumber = provJsonObject.getString("providerNumber");
		    				String vspMasterId =    provJsonObject.getString("vspMastId");
		    				// For the "Davis Vision" plan, in any letter case, the master id is
		    				// replaced by the provider number, so later lookups for this provider
		    				// use that number.
		    				if ("Davis Vision".equalsIgnoreCase(planName)){
		    					vspMasterId = providerNumber;
		    				}
		    				providerObj.setProviderNumber(providerNumber);
		    				providerObj.setVspMastId(vspMasterId);
		    				providerObj.setDocLanguage1(provJsonObject.getString("docLanguage1"));
		    				providerObj.setDocLanguage2(provJsonObject.getString("docLanguage2"));
		    				providerObj.setDocLanguage3(provJsonObject.getString("docLanguage3"));
		    				providerObj.setDocLanguage4(provJsonObject.getString("docLanguage4"));
		    				providerObj.setDocLanguage5(provJsonObject.getString("docLanguage5"));
		    				providerObj.setDocLanguage6(provJsonObject.getString("docLanguage6"));
		    				// Non-empty languages are joined with "~" for the details adapter to
		    				// split: docLanguage1 "English" and docLanguage3 "Spanish" give
		    				// "English~Spanish~". docLanguage6 gets no trailing "~", and the empty
		    				// tokens this can leave are skipped by the adapter.
		    				StringBuffer langStrBuf = new StringBuffer();
		    				if(provJsonObject.getString("docLanguage1")!=null && !"".equals(provJsonObject.getString("docLanguage1"))) {
		    					langStrBuf=langStrBuf.append(provJsonObject.getString("docLanguage1")+"~");
		    				}
		    				if(provJsonObject.getString("docLanguage2")!=null && !"".equals(provJsonObject.getString("docLanguage2"))) {
		    					langStrBuf=langStrBuf.append(provJsonObject.getString("docLanguage2")+"~");
		    				}
		    				if(provJsonObject.getString("docLanguage3")!=null && !"".equals(provJsonObject.getString("docLanguage3"))) {
		    					langStrBuf=langStrBuf.append(provJsonObject.getString("docLanguage3")+"~");
		    				}
		    				if(provJsonObject.getString("docLanguage4")!=null && !"".equals(provJsonObject.getString("docLanguage4"))) {
		    					langStrBuf=langStrBuf.append(provJsonObject.getString("docLanguage4")+"~");
		    				}
		    				if(provJsonObject.getString("docLanguage5")!=null && !"".equals(provJsonObject.getString("docLanguage5"))) {
		    					langStrBuf=langStrBuf.append(provJsonObject.getString("docLanguage5")+"~");
		    				}
		    				if(provJsonObject.getString("docLanguage6")!=null && !"".equals(provJsonObject.getString("docLanguage6"))) {
		    					langStrBuf=langStrBuf.append(provJsonObject.getString("docLanguage6"));
		    				}
		    				providerObj.setLanguages(langStrBuf.toString().trim());
		    				providerObj.setSundayHours(GACommonUtils.getStringValue(provJsonObject.getString("docHrsSun")));
		    				providerObj.setFridayHours(GACommonUtils.getStringValue(provJsonObject.getString("docHrsFri")));
		    				providerObj.setMondayHours(GACommonUtils.getStringValue(provJsonObject.getString("docHrsMon")));
		    				providerObj.setSaturdayHours(GACommonUtils.getStringValue(provJsonObject.getString("docHrsSat")));
		    				providerObj.setTuesdayHours(GACommonUtils.getStringValue(provJsonObject.getString("docHrsTue")));
		    				providerObj.setWednesdayHours(GACommonUtils.getStringValue(provJsonObject.getString("docHrsWed")));
		    				providerObj.setThursdayHours(GACommonUtils.getStringValue(provJsonObject.getString("docHrsThu")));
        		 	}	
        		 // Open Vision Provider details page by passing intent.
     			Intent showContent = new Intent(getApplicationContext(), VisionProviderDetailsActivity.class);
     			showContent.putExtra("providerDetails", providerObj); 
     			startActivity(showContent);
    		 }	
    	 }
    	}catch(Exception ex) {
    		ex.printStackTrace();
    	}
    }
	
	/**
	 * Display google map by launching MapsActivity activity.
	 *  
	 * @param view
	 */
	public void displayMapInformation(View view) {
		// VisionProviderListAdapter stores the row position in the map button's tag as a string;
		// it is parsed back here to pick the provider.
		if (view.getTag() != null) {
			
			int position = Integer.parseInt(view.getTag().toString());
			Log.i("Inside View Map method:",String.valueOf(position));
			VisionProviderDetails providerDetails = providerList.getProviderList().get(position);
			Intent showContent = new Intent(getApplicationContext(), MapsActivity.class);
			showContent.putExtra("providerDetails", providerDetails); 
			startActivity(showContent);
		}
	}
	
	/**
	 * Launches the New Search page.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing landing page to the front of the task
		// instead of stacking a new one.
		if (item.getItemId() == R.id.ga_fap_new_search_menu_item) {
			try {
				Intent fapLandingPage = new Intent(getApplicationContext(),VisionLandingPageActivity.class);
				fapLandingPage.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(fapLandingPage);
			} catch (Exception e) {
				String message = "Unexpected error occurred.";
				Log.e(message,e.toString());
				// A launch failure is logged and shown in an alert, and the item still counts as
				// handled.
				createAlertBox(message);
			}
			handled = true;
		} else {
			// Every other menu item is left to the superclass.
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

}
