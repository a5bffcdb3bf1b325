package com.welvalia.group.ga.mobile.member.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.common.activity.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @screen GA_Base_Screen
 * @purpose Base screen that encapsulates all the common actions,
 * 			views that applicable for most of the screens 
 */
public class MemberBaseActivity extends BaseActivity {
	
	/**
	 * Holds the masterData
	 */
	public static JSONObject masterData;

	/**
	 * Refer new search button/link in this screen
	 */
	protected Button newSearch;
	
	/**
	 * Action that gets controlled on click new search button/link in this screen	
	 */
	protected View.OnClickListener newSearchListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent searchActivity = null;
			startActivity(searchActivity);}};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws; the custom
		// title depends on this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.member_idcard_layout);
		// The custom header is installed only after the content view is set, so the title view
		// looked up below belongs to this header.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.member_header_layout);
		title = (TextView) findViewById(R.id.ga_activity_title);		
	}	
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home item is consumed here and stops further menu handling; every other item goes to
		// the parent class.
		if (item.getItemId() == R.id.ga_home_menu_item) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	/*
	 * Returns the json array for json response
	 */
	public JSONArray jsonResponse(String response){
		try {
			JSONArray arr;
			// A single JSON object is wrapped in a one-element array, so callers always get an
			// array. Any other text goes to the array parser, and a parse failure returns null
			// instead of throwing.
			if(response != null && response.startsWith("{")) {
				arr = new JSONArray();
				arr.put(new JSONObject(response)); 
			}else{
				arr = new JSONArray(response);
			}
			return arr;
		}catch (Exception e) {
			e.printStackTrace();
			try {
				return null;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
		}
		return null;
	}
		
}
