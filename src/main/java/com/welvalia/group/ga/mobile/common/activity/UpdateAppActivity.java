/*
 * Shows a status message, passed in the intent, under a custom title bar, and offers a store
 * button only for an ordinary update. The status and message come from the extras that GAAppStatus
 * sets. A status of C or M, or no status at all, leaves the button hidden.
 */
package com.welvalia.group.ga.mobile.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;

public class UpdateAppActivity extends Activity {
	
	boolean isCriticalMessge;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, and setFeatureInt must come after
		// it, or the custom title is not applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.ga_updatepage_layout);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.ga_header_layout);
		
		TextView viewTitle = (TextView) findViewById(R.id.ga_activity_title);
		viewTitle.setText("Information");
			
		TextView appMessage = (TextView) findViewById(R.id.app_message);
		Button appStoreBtn = (Button) findViewById(R.id.app_store_btn);
		// The button starts hidden and disabled, so only the U branch below reveals it.
		appStoreBtn.setEnabled(false);
		appStoreBtn.setVisibility(View.INVISIBLE);
		
		Intent intent = getIntent();
	
		String message = intent.getStringExtra("message");
		String status = intent.getStringExtra("status");
		appMessage.setText(message);
		
		if (status != null) {
			if(status.equalsIgnoreCase("C")){ //critical update
				isCriticalMessge = true;	
			} else if (status.equalsIgnoreCase("U")){ //normal update 
				isCriticalMessge = false;
				appStoreBtn.setVisibility(View.VISIBLE);
				appStoreBtn.setEnabled(true);
			} else if (status.equalsIgnoreCase("M")){ //information update
				isCriticalMessge = false;
			}
		} 
	}
	
	/**
	 * Has the public void method(View) shape that a layout onClick attribute requires. Any failure
	 * to open the store address is ignored.
	 */
	public void goToPlayStore(View view) {
		try{
		startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.ga_playstore_url))));
		} catch (Exception e){}
	}
}
