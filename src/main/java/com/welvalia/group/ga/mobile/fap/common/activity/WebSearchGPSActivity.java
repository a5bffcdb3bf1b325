/*
 * Loads a web search page like WebSearchActivity and also supplies the device location to that
 * page. If the landing page already holds a location, that location is stored and the page loads.
 * Otherwise the page loads first and then location updates are requested. The first update is
 * passed to the page's setLatLng function, after which updates stop. Updates are also removed in
 * onDestroy.
 */
package com.welvalia.group.ga.mobile.fap.common.activity;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.landing.FAPLandingPageActivity;

/**
 * Base class for Web Search with GPS support.
 */
public abstract class WebSearchGPSActivity extends FAPBaseActivity implements LocationListener
{
	protected WebView webView;
	/**
	 * Created only when updates are requested, so it stays null when the landing page's location
	 * is reused.
	 */
	private LocationManager locationManager;
	/**
	 * Most recent location, either copied from the landing page or taken from the first update.
	 */
	private Location location;
	
	@Override
	public void onUserInteraction()
	{
		super.onUserInteraction();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fap_web_search_layout);
		// A location already known from the landing page is reused; else the device's is asked for.
		if(FAPLandingPageActivity.currentLocation!=null)
		{
			setLocation(FAPLandingPageActivity.currentLocation);
			showLandingPage();
		}
		else
		{
			// The WebView is set up before requesting updates, so onLocationChanged always has a
			// page to send the location to.
			showLandingPage();
			updateCurrentLocation();
		}
	}
	
	private void showLandingPage()
	{
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieSyncManager.getInstance().startSync();
		GAWebChromeViewClient webChromeClient=new GAWebChromeViewClient(this);
		// Uses the GPS-aware client instead of GAWebViewClient.
		GAWebViewGPSClient webClient=new GAWebViewGPSClient(this);
		webView=(WebView)findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.setWebViewClient(webClient);
		webView.setWebChromeClient(webChromeClient);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		String url=getIntent().getStringExtra("url");
		setPointCut();
		webView.loadUrl(url);
	}
	
	/**
	 * Requests location updates from the network provider, or from GPS if the network provider is disabled.
	 */
	public void updateCurrentLocation()
	{
		if(locationManager==null)
		{
			locationManager=(LocationManager)getSystemService(LOCATION_SERVICE);
		}
		try
		{
			// The network provider is preferred and GPS is the fallback; when neither is enabled
			// no request is made and the page never receives a location.
			if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			{
				// A minimum time and distance of 0 ask for updates as often as they come; the
				// first one ends the request.
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
			}
			else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			{
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
			}
		}
		catch (Exception e)
		{
		}
	}
	
	@Override
	public void onLocationChanged(Location location)
	{
		setLocation(location);
		// The fix goes to the page's setLatLng as two quoted strings, e.g.
		// setLatLng('40.7','-74.0').
		webView.loadUrl("javascript:setLatLng('"+getLocation().getLatitude()+"','"+getLocation().getLongitude()+"');");
		// Removing updates after the first fix makes this a one-time lookup.
		locationManager.removeUpdates(this);
	}

	@Override
	protected void onDestroy()
	{
		// Null when the landing page's location was reused and no updates were requested.
		if(locationManager!=null)
		{
			locationManager.removeUpdates(this);
		}
		super.onDestroy();
	}

	@Override
	public void onProviderDisabled(String provider)
	{
	}

	@Override
	public void onProviderEnabled(String provider)
	{
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}
	
	public void setLocation(Location location)
	{
		this.location=location;
	}

	public Location getLocation() 
	{
		return location;
	}
	
	/**
	 * Hook each subclass provides; it is called just before the page URL loads.
	 */
	public abstract void setPointCut();
}
