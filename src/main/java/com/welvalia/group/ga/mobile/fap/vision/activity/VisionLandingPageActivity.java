/*
 * Landing screen for vision provider search with three actions: location search, provider-name
 * search and saved results. The two search buttons need a network connection and the shared
 * masterData. If masterData is still null, they call getMasterData() again and poll every second
 * on the activity's Timer. The polling task opens VisionWebSearchActivity with the chosen URL
 * resource once masterData is set. The saved-results button reads every stored VisionProvider
 * through the helper's runtime DAO and hands them to VisionSavedProviderListActivity, and
 * onDestroy cancels the timer so no poll outlives the screen.
 */
package com.welvalia.group.ga.mobile.fap.vision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.common.activity.DBBaseActivity;
import com.welvalia.group.ga.mobile.fap.common.activity.FAPBaseActivity;
import com.welvalia.group.ga.mobile.fap.domain.dts.VisionProvider;
import com.welvalia.group.ga.mobile.fap.dwr.DWRInterface;
import com.welvalia.group.ga.mobile.fap.vision.domain.VisionProviderDetails;
import com.welvalia.group.ga.mobile.fap.vision.domain.VisionProviderList;
import com.welvalia.group.ga.mobile.util.GACommonUtils;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VisionLandingPageActivity extends FAPBaseActivity implements DWRInterface {
	
	/**
	 * Shared by both search listeners and replaced after a polling error, so it must exist before
	 * any click can schedule on it.
	 */
	private Timer timer; 
	
	View.OnClickListener visionLocListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// With no connection only an alert is shown, and neither master data loading nor
			// navigation starts.
			if(!GACommonUtils.isNetworkAvailable(v.getContext())){
				GACommonUtils.createAlertBox(v.getContext().getString(R.string.network_unavailable_text), v.getContext());
			}else{
				if(masterData == null){ //DWR process
					final TimerTask task = new TimerTask() {
			            @Override
			            public void run() {
			            	validateFapMasterDataAndProceed(R.string.ASSET_GA_VISION_LOC_URL);
			            }
			        };
			        // Starts at once and repeats every 1000 ms until
			        // validateFapMasterDataAndProceed cancels the timer; each run while masterData
			        // is null shows the loading message.
			        timer.schedule(task, 0, 1000);
			        getMasterData();            
				}else{
					// Master data is already present, so the search URL is opened directly without
					// polling.
					Intent showContent = new Intent(getApplicationContext(), VisionWebSearchActivity.class);
					showContent.putExtra("url", GACommonUtils.getResourceString(getApplicationContext(),  R.string.ASSET_GA_VISION_LOC_URL));
					startActivity(showContent);
				}
			}	
		}
	};
	
	View.OnClickListener visionProLocListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			if(!GACommonUtils.isNetworkAvailable(v.getContext())){
				GACommonUtils.createAlertBox(v.getContext().getString(R.string.network_unavailable_text), v.getContext());
			}else{
				// Same flow as the location listener, but with the ASSET_GA_VISION_PROLOC_URL
				// resource.
				if(masterData == null){ //DWR process
					final TimerTask task = new TimerTask() {
			            @Override
			            public void run() {
			            	validateFapMasterDataAndProceed(R.string.ASSET_GA_VISION_PROLOC_URL);
			            }
			        };
			        timer.schedule(task, 0, 1000);
			        getMasterData();            
				}else{
					Intent showContent = new Intent(getApplicationContext(), VisionWebSearchActivity.class);
					showContent.putExtra("url", GACommonUtils.getResourceString(getApplicationContext(),  R.string.ASSET_GA_VISION_PROLOC_URL));
					startActivity(showContent);
				}
			}
		}
	};
	
	View.OnClickListener visionSavedSearchListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			try {
				// This is how, in a sub-class of BaseActivity, you can retrieve
				// a helper for your Dao.
				RuntimeExceptionDao<VisionProvider, Integer> visionDao = getHelper()
						.getVisionProviderRuntimeDao();
				List<VisionProvider> results;

				ArrayList<VisionProviderDetails> providerVisList = new ArrayList<VisionProviderDetails>();
				// Each saved row is wrapped in a VisionProviderDetails, the element type that
				// VisionProviderList holds.
				results = visionDao.queryForAll();
				for (VisionProvider savedProvider : results) {
					VisionProviderDetails provider = new VisionProviderDetails();
					provider.setVisionProvider(savedProvider);
					providerVisList.add(provider);
				}
				
				VisionProviderList visionProviderList = new VisionProviderList();
				visionProviderList.setProviderList(providerVisList);

				// An empty table gives an empty list, which ends in the alert instead of opening
				// the saved list screen.
				if (providerVisList == null || visionProviderList.getProviderList().size() <= 0){
					String message = "No results found.";
					// display a alertBox
					createAlertBox(message);
				} else {
					Intent showContent = new Intent(getApplicationContext(),
							VisionSavedProviderListActivity.class);
					showContent.putExtra("providerList", visionProviderList);
					showContent.putExtra("savedProviderList", "savedProviderList");
					// Open the saved vision providers view.
					startActivity(showContent);
				}
			} catch (Exception ex) {
				// Any failure here, including a database error from the runtime DAO, is only
				// logged and the user sees no alert.
				ex.printStackTrace();
				Log.e("Exception while retrieving savedResults", ex.toString());
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fap_vision_landingpage_layout);
		title.setText("Find a Vision Provider");
		Button visionLocBtn = (Button) findViewById(R.id.vision_location);
		Button visionProvLocBtn = (Button) findViewById(R.id.vision_provider_name);
		Button visionSavedSearchBtn = (Button) findViewById(R.id.vision_savedResults);
		Button disclaimerBtn = (Button) findViewById(R.id.ll_disclaimer_btn);
		
		disclaimerBtn.setOnClickListener(disclaimerListener);
		visionLocBtn.setOnClickListener(visionLocListener);
		visionProvLocBtn.setOnClickListener(visionProLocListener);
		visionSavedSearchBtn.setOnClickListener(visionSavedSearchListener);
		// Created in onCreate, before any click can reach the search listeners that schedule on
		// it.
		timer = new Timer();
		
		// Starts loading master data as soon as the screen opens, so a later search click may find
		// masterData set and skip polling.
		getMasterData();
		new DBBaseActivity.GAAppStatus().execute();
	}
	
	@Override
	protected void onDestroy() {
		// Stops any pending polling task so it cannot post navigation after the activity is
		// destroyed.
		timer.cancel();
		super.onDestroy();
	}
	
	/**
	 * Called from the timer thread, so the check and the navigation are posted to the UI thread.
	 * On success or error the timer is cancelled, which stops all further polling; after an error a
	 * new timer takes its place, as a cancelled one cannot schedule the next click's polling.
	 */
	private void validateFapMasterDataAndProceed(int tempUrlId){
		final class MasterDataProcess implements Runnable {
			/**
			 * Held by the Runnable so the posted run uses the URL resource the timer task passed
			 * in.
			 */
			int urlId;
			public MasterDataProcess(int tempUrlId){
				urlId = tempUrlId;
			}
			@Override
			public void run() {
				try {
		   	        if(masterData == null){
		   	        	showLoadingMessage();
		   	        }else{
		   	        	Intent showContent = new Intent(getApplicationContext(), VisionWebSearchActivity.class);
		   				showContent.putExtra("url", GACommonUtils.getResourceString(getApplicationContext(), urlId));
		   				// Cancelling before startActivity stops the next one-second run from
		   				// opening the search screen a second time.
		   				timer.cancel();
		   				removeLoadingMessage();
		   				startActivity(showContent);
		   	        }
		   	    } catch (Exception exception) {
		   	    	removeLoadingMessage();
		   	    	timer.cancel();
		   	    	timer = new Timer();
		   	        Log.e(getClass().getName(), exception.toString());
		   	    }
			}
		}
		runOnUiThread(new MasterDataProcess(tempUrlId));
	}
}
