package com.welvalia.group.ga.mobile.fap.landing;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.common.activity.DBBaseActivity;
import com.welvalia.group.ga.mobile.fap.common.activity.FAPBaseActivity;
import com.welvalia.group.ga.mobile.fap.dental.activity.DentalLandingPageActivity;
import com.welvalia.group.ga.mobile.fap.vision.activity.VisionLandingPageActivity;
import com.welvalia.group.ga.mobile.util.GACommonUtils;
import com.welvalia.group.ga.mobile.util.MapLocation;

/**
 * This class is the landing page action and landing page button
 * listener. If the user has selected dental button action is
 * trigerred to get dental provider information and if selected 
 * vison button then vision information is retrieved.
 */
public class FAPLandingPageActivity extends FAPBaseActivity {

	/**
	 * Static, so it is shared and outlives this screen. It stays null until the first fix arrives,
	 * then keeps the last fix.
	 */
	public static Location currentLocation;

	/**
	 * On creation of this activity we will trigger a call to get the current
	 * location using the MapLocation activity.
	 * 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// call MapLocation to get the current location
		MapLocation myLocation = new MapLocation();
		// Field initialisers run before onCreate, so locationResult is already set here. The fix
		// arrives later through gotLocation.
		myLocation.getLocationWithCriteria(this, locationResult, false);

		setContentView(R.layout.fap_landingpage_layout);

		title.setText("Find a Provider");
		Button dentalLandingBtn = (Button) findViewById(R.id.ll_den_btn);
		Button visionLandingBtn = (Button) findViewById(R.id.ll_vis_btn);
		Button disclaimerBtn = (Button) findViewById(R.id.ll_disclaimer_btn);
		disclaimerBtn.setOnClickListener(disclaimerListener);
		dentalLandingBtn.setOnClickListener(dentalLandingListener);
		visionLandingBtn.setOnClickListener(visionLandingListener);
		
		// Started on every creation of this screen, whichever button is pressed later.
		DBBaseActivity.GAAppStatus appStatus = new DBBaseActivity.GAAppStatus();
		appStatus.execute();

	}

	// onclick listener for Dental button
	View.OnClickListener dentalLandingListener = new View.OnClickListener() {
		public void onClick(View v) {
			// If network is not available display alert
			if (!GACommonUtils.isNetworkAvailable(v.getContext())) {
				// Navigation needs a network; without one only an alert is shown and the screen
				// stays.
				GACommonUtils.createAlertBox(
						v.getContext().getString(
								R.string.network_unavailable_text),
						v.getContext());
				return;
			}

			// Load Dental landing page
			Intent showContent = new Intent(getApplicationContext(),
					DentalLandingPageActivity.class);
			startActivity(showContent);

		}

	};

	// onclick listener for vision button
	View.OnClickListener visionLandingListener = new View.OnClickListener() {
		public void onClick(View v) {
			// If network is not available display alert
			if (!GACommonUtils.isNetworkAvailable(v.getContext())) {
				GACommonUtils.createAlertBox(
						v.getContext().getString(
								R.string.network_unavailable_text),
						v.getContext());
				return;
			}

			// Load vision landing page
			Intent showContent = new Intent(getApplicationContext(),
					VisionLandingPageActivity.class);
			startActivity(showContent);

		}

	};
	// MapLocation.LocationResult as an inner class to manage the callback subtask.
	// Create an object of type MapLocation.LocationResult and Override the
	// gotLocation() method
	MapLocation.LocationResult locationResult = new MapLocation.LocationResult() {
		// get the current location if found
		@Override
		public void gotLocation(Location location) {
			// Overwrites any earlier fix.
			currentLocation = location;
		}
	};
}
