/*
 * Shows one provider and the device's current position on a map, with a menu for a new search,
 * directions or home. onCreate reads the provider from the intent extra "providerDetails" and
 * starts a location request; its callback stores the fix in location and redraws both markers
 * through overlayMapPoints. When the provider has no latitude, the address is sent to the DWR
 * engine, and displayMapView stores the returned coordinates and draws the provider through
 * overlayProviderPoint. Both drawing methods share mapView, the single itemizedoverlay, the marker
 * drawable and one inflated popUp view.
 */
package com.welvalia.group.ga.mobile.fap.common.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.AndroidException;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.common.GAItemizedOverlay;
import com.welvalia.group.ga.mobile.fap.dental.activity.DentalLandingPageActivity;
import com.welvalia.group.ga.mobile.fap.domain.ProviderDetails;
import com.welvalia.group.ga.mobile.fap.dwr.DWREngine;
import com.welvalia.group.ga.mobile.fap.dwr.DWRInterface;
import com.welvalia.group.ga.mobile.fap.landing.FAPLandingPageActivity;
import com.welvalia.group.ga.mobile.fap.utils.FAPCommonUtils;
import com.welvalia.group.ga.mobile.util.GACommonUtils;
import com.welvalia.group.ga.mobile.util.MapLocation;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This activity displays the provider location and the current location on a map
 * 
 */
public class MapsActivity extends MapActivity implements DWRInterface {

	MapView mapView;
	public Location location;
	public ProviderDetails providerDetails;
	/**
	 * One overlay instance holds every placemark; both drawing methods add items to it and re-add
	 * it to the map.
	 */
	GAItemizedOverlay itemizedoverlay;
	Drawable drawable;
	ArrayList<GeoPoint> points;
	/**
	 * A single popup with the provider's name and practice; it is re-attached at the provider
	 * point on each redraw.
	 */
	View popUp;

	protected View.OnClickListener newSearchListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent showContent = new Intent(getApplicationContext(),
					FAPLandingPageActivity.class);
			startActivity(showContent);
		}
	};
    /**
     * Opens the disclaimer address from the string resources in whatever application handles
     * ACTION_VIEW for it.
     */
    protected View.OnClickListener disclaimerListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            String url = GACommonUtils.getResourceString(getApplicationContext(), R.string.DISCLAIMER_URL);
            Intent intent=new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    };
    /**
     * Receives the current location and redraws the map points
     */
	MapLocation.LocationResult locationResult = new MapLocation.LocationResult() {
		@Override
		public void gotLocation(Location newLocation) {
			// The fix is stored before the redraw is posted so that overlayMapPoints reads the new
			// value; map views may only be changed on the UI thread, hence runOnUiThread.
			location = newLocation;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					overlayMapPoints();
				}
			});

		}
	};

	/**
	 * Initializes the Map Activity, requests the current location and
	 * places the provider on the map, looking up its coordinates first if
	 * they are missing
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Any exception in the steps below is caught by the empty handler at the end, so a failing
		// step silently leaves the later ones undone.
		try{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, and setFeatureInt after it, for the
		// custom title layout to apply.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.fap_map_view_layout);

		// setting supporting header layout for map view
		Window win = getWindow();
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.fap_header_layout);
		TextView title = (TextView) findViewById(R.id.activity_title);
		title.setText("Map Information");
		points = new ArrayList<GeoPoint>();

		// Add listener to the button
		Button disclaimerBtn=(Button)findViewById(R.id.ll_disclaimer_btn);  
		disclaimerBtn.setOnClickListener(disclaimerListener);

		// The provider is required; without the extra, the later getProviderAddress calls throw
		// and end in the outer catch.
		providerDetails = (ProviderDetails) this.getIntent().getExtras()
				.get("providerDetails");
		MapLocation mapLocation = new MapLocation();
		mapLocation.getLocationWithCriteria(this, locationResult, false);
		mapView = (MapView) findViewById(R.id.mapview);
		// Inflated against mapView only to get layout parameters; it is attached later with
		// MapView.LayoutParams anchored to a GeoPoint.
		popUp = getLayoutInflater().inflate(R.layout.fap_map_popup_layout,
				mapView, false);

		mapView.setBuiltInZoomControls(true);
		drawable = this.getResources().getDrawable(R.drawable.marker);
		itemizedoverlay = new GAItemizedOverlay(drawable, this, mapView);

		// Missing coordinates are looked up from the zip, street, city and state instead of
		// drawing the provider now.
		if (GACommonUtils.isEmptyNullString(providerDetails.getProviderAddress()
				.getLat())) {
			try {
				DWREngine engine = DWREngine.getInstance(this);
				// Each argument is wrapped in single quotes, e.g. '12345', its quotes escaped.
				String zipCode = FAPCommonUtils.quoteJS(
						providerDetails.getProviderAddress().getZip());
				String addressLine1 = FAPCommonUtils.quoteJS(
						providerDetails.getProviderAddress().getAddress1());
				String cityName = FAPCommonUtils.quoteJS(
						providerDetails.getProviderAddress().getCity());
				String stateCode = FAPCommonUtils.quoteJS(
						providerDetails.getProviderAddress().getState());
				String[] args = { zipCode, addressLine1, cityName, stateCode };
				// The last argument names displayMapView, the method on this activity that
				// receives the lookup result.
				engine.execute("DentistSearchDwrDelegate", "getLatLng", args,
						this, "displayMapView");
			} catch (AndroidException andEx) {
				andEx.printStackTrace();
			}
		} else
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					overlayProviderPoint();
				}
			});

		} catch (Exception e) {
		}	
	}

	/**
	 * Opens the options menu when the activity is restarted
	 */
	@Override
	protected void onRestart() {
		// Reopens the options menu when the user returns to this activity.
		openOptionsMenu();
		super.onRestart();
	}

	/**
	 * Handles the activity On attach event
	 * 
	 */
	@Override
	public void onAttachedToWindow() {
		this.openOptionsMenu(); // calling of onCreateOptionsMenu
	}

	@Override
	protected boolean isRouteDisplayed() {
		// MapActivity requires this answer; no route is drawn here.
		return false;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.fap_map_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		if (item.getItemId() == R.id.ga_fap_new_search_menu_item) {
			try {
				Intent fapLandingPage = new Intent(getApplicationContext(),
						DentalLandingPageActivity.class);
				// REORDER_TO_FRONT brings an existing landing page instance forward instead of
				// stacking a new one.
				fapLandingPage.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(fapLandingPage);
				
			} catch (Exception ce) {
				Log.e("Exception while forwarding to Dental Landing Page",
						ce.toString());
			}
		} else if (item.getItemId() == R.id.ga_fap_map_directions_menu_item) {
			try {
				Intent showContent = new Intent(getApplicationContext(),
						DirectionsActivity.class);
				showContent.putExtra("providerDetails", providerDetails);
				// Current coordinates are passed only for a fix whose latitude and longitude are
				// both non-zero; otherwise DirectionsActivity receives just the provider.
				if (location != null && location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
					showContent.putExtra("currentLat", String.valueOf(location.getLatitude()));
					showContent.putExtra("currentLng", String.valueOf(location.getLongitude()));
				}
				startActivity(showContent);
			} catch (Exception e) {
				Log.e("Exception while loading Direcrions Activity", e.toString());
			}
		} else if (item.getItemId() == R.id.ga_home_menu_item) {
			try {
				Intent showContent = new Intent(getApplicationContext(),
						Class.forName("com.welvalia.group.ga.mobile.landing.activity.GALandingPageActivity"));
				// setFlags replaces earlier flags, so the intent is started with
				// FLAG_ACTIVITY_CLEAR_TOP alone.
				showContent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				showContent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(showContent);
			}catch(Exception cl){
				String msg = "Unexpected error occurred.";
				Log.e(msg, cl.toString());
			}
		}else {
			returnValue = super.onOptionsItemSelected(item);
		}
		return returnValue;
	
	}

	/**
	 * Draws only the provider marker and popup, and centres the map on it; nothing happens while
	 * the latitude string is empty.
	 */
	public void overlayProviderPoint() {
		if (!GACommonUtils.isEmptyNullString(providerDetails
				.getProviderAddress().getLat())) {
			float providerLat = Float.valueOf(providerDetails
					.getProviderAddress().getLat());
			float providerLng = Float.valueOf(providerDetails
					.getProviderAddress().getLng());
			// GeoPoint takes microdegrees, so degrees are multiplied by 1E6; "-74.5" becomes
			// -74500000.
			GeoPoint providerPoint = new GeoPoint((int) (providerLat * 1E6),
					(int) (providerLng * 1E6));

			OverlayItem overlayitem = new OverlayItem(providerPoint,
					providerDetails.getFirstName() + " " + providerDetails.getLastName(),
					providerDetails.getPracticeName());
			TextView title = (TextView) popUp
					.findViewById(R.id.map_popup_title);
			TextView subTitle = (TextView) popUp
					.findViewById(R.id.map_popup_subtitle);
			title.setText(overlayitem.getTitle());
			subTitle.setText(overlayitem.getSnippet());
			// Add the views to map
			MapView.LayoutParams params = new MapView.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					providerPoint, 0, -drawable.getIntrinsicHeight(),
					Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			// The negative y offset equal to the marker height, with bottom-centre gravity, places
			// the popup just above the marker.
			mapView.addView(popUp, params);
			// Added a place mark point
			itemizedoverlay.addOverlay(overlayitem);
			List<Overlay> mapOverlays = mapView.getOverlays();
			mapOverlays.add(itemizedoverlay);
			MapController mc = mapView.getController();
			mc.zoomToSpan(itemizedoverlay.getLatSpanE6(),
					itemizedoverlay.getLonSpanE6());
			mc.animateTo(providerPoint);
		}

	}

	/**
	 * Redraws the provider and current location markers and fits the map
	 * around them
	 */
	public void overlayMapPoints() {

		try {
			ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();

			List<Overlay> mapOverlays = mapView.getOverlays();
			// Overlays and child views are cleared first because popUp may already be attached by
			// an earlier draw, and a view with a parent cannot be added again.
			mapOverlays.clear();
			mapView.removeAllViews();
			if (!GACommonUtils.isEmptyNullString(providerDetails
					.getProviderAddress().getLat())) {
				float providerLat = Float.valueOf(providerDetails
						.getProviderAddress().getLat());
				float providerLng = Float.valueOf(providerDetails
						.getProviderAddress().getLng());
				GeoPoint providerPoint = new GeoPoint(
						(int) (providerLat * 1E6), (int) (providerLng * 1E6));
				points.add(providerPoint);
				OverlayItem providerOverlayItem = new OverlayItem(
						providerPoint,
						providerDetails.getFirstName() + " " + providerDetails.getLastName(),
						providerDetails.getPracticeName());
				TextView title = (TextView) popUp
						.findViewById(R.id.map_popup_title);
				TextView subTitle = (TextView) popUp
						.findViewById(R.id.map_popup_subtitle);
				title.setText(providerOverlayItem.getTitle());
				subTitle.setText(providerOverlayItem.getSnippet());
				// Add the views to map
				MapView.LayoutParams params = new MapView.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						providerPoint, 0, -drawable.getIntrinsicHeight(),
						Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
				mapView.addView(popUp, params);
				itemizedoverlay.addOverlay(providerOverlayItem);
			}
			// With no fix yet, location is null here; the exception ends in the empty catch, so
			// neither the current marker nor the zoom is applied.
			GeoPoint currentPoint = new GeoPoint(
					(int) (location.getLatitude() * 1E6),
					(int) (location.getLongitude() * 1E6));
			OverlayItem overlayitem = new OverlayItem(currentPoint,
					"You are here", "");
			points.add(currentPoint);
			itemizedoverlay.addOverlay(overlayitem);
			mapOverlays.add(itemizedoverlay);
			MapController mc = mapView.getController();

			// The bounds start at the opposite extremes so that the first point always replaces
			// them.
			int minLat = Integer.MAX_VALUE;
			int maxLat = Integer.MIN_VALUE;
			int minLon = Integer.MAX_VALUE;
			int maxLon = Integer.MIN_VALUE;

			for (GeoPoint item : points) {
				// TODO: handle extreme latitude/longitude effects
				int lat = item.getLatitudeE6();
				int lon = item.getLongitudeE6();
				maxLat = Math.max(lat, maxLat);
				minLat = Math.min(lat, minLat);
				maxLon = Math.max(lon, maxLon);
				minLon = Math.min(lon, minLon);
			}
			// Doubling the span leaves a margin around both points; for the provider at (40000000,
			// -74000000) and the device at (40010000, -74020000), the spans are 10000*2=20000 and
			// 20000*2=40000.
			double fitFactor = 2;
			mc.zoomToSpan(
					(int) (Math.abs(maxLat - minLat) * fitFactor),
					(int) (Math.abs(maxLon - minLon) * fitFactor));
			// The centre of the bounding box, (40005000, -74010000) in the example; summing two
			// microdegree values stays within int range.
			mc.animateTo(new GeoPoint((maxLat + minLat) / 2,
					(maxLon + minLon) / 2));
		} catch (Exception e) {
		}
	}

	/**
	 * Expects the latitude and longitude as strings at indexes 4 and 5; a shorter array or
	 * non-string values throw and are only printed, leaving the provider undrawn.
	 */
	public void displayMapView(JSONArray jsonArray) {
		Log.i("jsonArray", String.valueOf(jsonArray));
		if (jsonArray != null) {
			try {
				if (jsonArray.length() > 0) {
					String providerLat = (String) jsonArray.get(4);
					String providerLng = (String) jsonArray.get(5);
					if (providerLat != null && providerLng != null) {
						// Storing the coordinates on providerDetails lets later overlayMapPoints
						// redraws include the provider too.
						providerDetails.getProviderAddress().setLat(providerLat);
						providerDetails.getProviderAddress().setLng(providerLng);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								overlayProviderPoint();
							}
						});
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void engineLoaded(String msg) {
		Log.i("", "DWR Engine loaded");
	}

	@Override
	public void engineLoadFailed(String msg) {
	}

	@Override
	public JSONArray jsonResponse(String jsonPayLoad) {
		// A single JSON object is wrapped in a one-element array, so callers always get an array;
		// text that fails to parse is printed and null is returned.
		try {
			JSONArray response;
			if (jsonPayLoad != null && jsonPayLoad.startsWith("{")) {
				response = new JSONArray();
				response.put(new JSONObject(jsonPayLoad));
			} else
				response = new JSONArray(jsonPayLoad);
			return response;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
