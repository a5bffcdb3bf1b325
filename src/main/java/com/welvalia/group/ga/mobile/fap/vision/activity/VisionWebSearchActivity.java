/*
 * Hosts the web search page for vision providers, turns the JSON search result into a
 * VisionProviderList and opens the list screen with it. The constructor creates the
 * VisionSearchPointCut, setPointCut gives it this activity and exposes it to the page's JavaScript
 * as visionSearch, and the page's search then leads to processProviderList through DWREngine. The
 * bridge's lat, lng and planName fields, filled during the search, go along with the result so the
 * list screen receives the search origin and plan.
 */
package com.welvalia.group.ga.mobile.fap.vision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.common.activity.WebSearchActivity;
import com.welvalia.group.ga.mobile.fap.domain.MapPoint;
import com.welvalia.group.ga.mobile.fap.vision.domain.VisionProviderDetails;
import com.welvalia.group.ga.mobile.fap.vision.domain.VisionProviderList;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisionWebSearchActivity extends WebSearchActivity {

    VisionSearchPointCut visionJsObj;

    public VisionWebSearchActivity() {
        // Created at construction so the same object is registered in setPointCut and read back in
        // processProviderList.
        this.visionJsObj = new VisionSearchPointCut();
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        title = (TextView) findViewById(R.id.activity_title);
        title.setText("Find a Vision Provider");
		
	}

    public void processProviderList(JSONArray jsonArray) {
        Log.i("Distance:", jsonArray.toString());
        Log.i("got json array", "Json Array:" + jsonArray);
        // Element 0 carries providerRecordCount; optJSONObject returns null if that element is not
        // an object, and the get below then throws into the catch.
        JSONObject proRecCountObj = jsonArray.optJSONObject(0);
        try {
            // The cast requires the count to be parsed as an Integer; any other number type throws
            // ClassCastException, which the catch below takes.
            Integer recordCount = (Integer) proRecCountObj.get("providerRecordCount");
            // A count of 0 or less shows the no-records alert and skips parsing.
            if (recordCount > 0) {

                VisionProviderList visionProviderList = new VisionProviderList();
                ArrayList<VisionProviderDetails> providerDetList = new ArrayList<VisionProviderDetails>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    // Providers from every element, element 0 included, go into the one
                    // providerDetList; each element needs a providerList array, as getJSONArray
                    // throws on a missing key and ends the whole parse. Example:
                    // [{providerRecordCount:3, providerList:[A,B]}, {providerList:[C]}] gives one
                    // list A, B, C.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject providerListObj = (JSONObject) jsonArray.get(i);
                        JSONArray providerListArray = providerListObj.getJSONArray("providerList");
                        if (providerListArray != null && providerListArray.length() > 0) {
                            for (int j = 0; j < providerListArray.length(); j++) {

                                JSONObject provJsonObject = (JSONObject) providerListArray.get(j);
                                VisionProviderDetails providerObj = new VisionProviderDetails();
                                // getString throws JSONException for any absent key read here, so
                                // one incomplete provider stops the whole result from being shown.
                                providerObj.setPracticeName(provJsonObject.getString("practiceName"));
                                providerObj.setDegreeCode(provJsonObject.getString("degreeCode"));
                                providerObj.setDistance(provJsonObject.getString("distance"));

                                providerObj.setHandicapAccessCode(GACommonUtils.getStringValue(provJsonObject
                                        .getString("hanicapAccessCode")));

                                MapPoint providerAddress = new MapPoint();
                                providerAddress.setAddress1(provJsonObject.getString("addressLine1"));
                                providerAddress.setCity(provJsonObject.getString("city"));
                                providerAddress.setZip(provJsonObject.getString("zipCode"));
                                // The state comes as a nested object; only its stateCode is kept
                                // on the address.
                                JSONObject stateJsonObj = provJsonObject.getJSONObject("state");
                                providerAddress.setState(stateJsonObj.getString("stateCode"));
                                providerAddress.setAddress2(provJsonObject.getString("addressLine2"));
                                providerObj.setProviderAddress(providerAddress);
                                providerObj.setProviderNumber(provJsonObject.getString("providerNumber"));

                                providerObj.setPhoneNumber(provJsonObject.getString("phoneNumber"));

                                providerObj.setGender(GACommonUtils.getStringValue(provJsonObject.getString("gender")));
                                providerObj.setFirstName(GACommonUtils.getStringValue(provJsonObject.getString("firstName")));
                                providerObj.setLastName(GACommonUtils.getStringValue(provJsonObject.getString("lastName")));
                                providerObj.setMiddleName(GACommonUtils
                                        .getStringValue(provJsonObject.getString("middleName")));

                                providerObj.setVspMastId(provJsonObject.getString("vspMastId"));
                                JSONArray languageArray = provJsonObject.getJSONArray("language");
                                for (int la = 0; la < languageArray.length(); la++) {

                                }
                                providerObj.setSundayHours(GACommonUtils.getStringValue(provJsonObject.getString("docHrsSun")));
                                providerObj.setFridayHours(GACommonUtils.getStringValue(provJsonObject.getString("docHrsFri")));
                                providerObj.setMondayHours(GACommonUtils.getStringValue(provJsonObject.getString("docHrsMon")));
                                providerObj.setSaturdayHours(GACommonUtils.getStringValue(provJsonObject.getString("docHrsSat")));
                                providerObj.setTuesdayHours(GACommonUtils.getStringValue(provJsonObject.getString("docHrsTue")));
                                providerObj.setWednesdayHours(GACommonUtils.getStringValue(provJsonObject.getString("docHrsWed")));
                                providerObj.setThursdayHours(GACommonUtils.getStringValue(provJsonObject.getString("docHrsThu")));
                                providerDetList.add(providerObj);
                            }
                            // Called once for each non-empty element with the same list object, so
                            // after the last call it holds the full combined list.
                            visionProviderList.setProviderList(providerDetList);
                        }
                    }
                    if (visionProviderList != null && visionProviderList.getProviderList().size() > 0) {

                        // Opens VisionProviderListActivity, the parent of the saved-list screen,
                        // with the plan, the list and the search origin as extras.
                        Intent showContent = new Intent(getApplicationContext(), VisionProviderListActivity.class);
                        showContent.putExtra("planName", visionJsObj.planName);
                        showContent.putExtra("providerList", visionProviderList);
                        showContent.putExtra("currentLat", visionJsObj.lat);
                        showContent.putExtra("currentLng", visionJsObj.lng);
                        startActivity(showContent);

                    }
                }
            } else {

                String message = getString(R.string.no_records_found);
                createAlertBox(message);
            }
        } catch (Exception e) {
            // A parse or cast failure is only printed; no alert is shown and no list screen opens.
            e.printStackTrace();
        }

    }

    @Override
    public void setPointCut() {
        visionJsObj.activity = this;
        // The page's JavaScript reaches the object as visionSearch; activity is set first because
        // searchProviderList hands it to DWREngine.
        webView.addJavascriptInterface(visionJsObj, "visionSearch");
        
    }
}
