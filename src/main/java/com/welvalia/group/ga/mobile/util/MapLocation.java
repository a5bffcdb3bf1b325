package com.welvalia.group.ga.mobile.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds one LocationManager and one listener at a time. A new request replaces the stored
 * callback.
 */
public class MapLocation {

	private Timer timer;
	private LocationManager lm;
	private LocationResult locationResult;
	private boolean gpsEnabled = true;
	private boolean networkEnabled = true;

	// Listens on one provider (GPS preferred). After 5 seconds the listener is removed and
	// the most recent last-known location of the enabled providers is reported.
	public boolean getLocation(Context context, LocationResult result)
	{

		try
		{
			//I use LocationResult callback class to pass location value from MapLocation to user code.
			locationResult = result;
			if (lm == null)
			{
				lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			}

			//exceptions will be thrown if provider is not permitted.
			try{gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);}catch(Exception ex){}
			// If the check throws, the flag keeps its previous value, which starts as true.
			try{networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);}catch(Exception ex){}

			//don't start listeners if no provider is enabled
			if(!gpsEnabled && !networkEnabled)
				return false;

			// Only one provider is listened to; GPS wins when both are enabled.
			if(gpsEnabled){
				lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListner);
			}
			else if(networkEnabled){
				lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListner);

			}
			timer = new Timer();
			// After 5000 ms the fallback runs unless a fix has been reported first.
			timer.schedule(new PreviousLocation(), 5000);
			return true;
		}
		catch(Exception ex)
		{
			return false;
		}
		
	}

	LocationListener locationListner = new LocationListener() {
		// removeUpdates runs after every fix, so at most one live fix is delivered per request.
		public void onLocationChanged(Location location) {
			try
			{
				if(timer!=null)
					timer.cancel();
				locationResult.gotLocation(location);
				lm.removeUpdates(this);

			}catch(Exception err)
			{
				try
				{
					lm.removeUpdates(this);
				}catch(Exception ex){}
			}finally
			{
				try
				{
					lm.removeUpdates(this);

				}catch(Exception ex){}

			}

		}
		public void onProviderDisabled(String provider) 
		{

		}
		public void onProviderEnabled(String provider) 
		{

		}
		public void onStatusChanged(String provider, int status, Bundle extras) 
		{

		}
	};

	/**
	 * Runs on the Timer thread, not the main thread. The newer last-known fix is chosen by
	 * getTime; when both times are equal the network fix wins. gotLocation(null) is called when
	 * neither provider has a fix.
	 */
	class PreviousLocation extends TimerTask 
	{
		@Override
		public void run() 
		{
			timer.cancel();
			lm.removeUpdates(locationListner);

			Location net_loc=null,gps_loc=null;
			if(gpsEnabled)
				gps_loc=lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if(networkEnabled)
				net_loc=lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

			//if there are both values use the latest one
			if(gps_loc!=null && net_loc!=null)
			{
				if(gps_loc.getTime() > net_loc.getTime())
				{
					locationResult.gotLocation(gps_loc);					
				}
				else
				{
					locationResult.gotLocation(net_loc);						
				}
				return;
			}

			if(gps_loc!=null)
			{
				locationResult.gotLocation(gps_loc);
				return;
			}
			if(net_loc!=null)
			{
				locationResult.gotLocation(net_loc);
				return;
			}
			locationResult.gotLocation(null);

		}
	}

	public static abstract class LocationResult
	{
		public abstract void gotLocation(Location location);
	}



	public static Criteria getCoarseCriteria() {
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setSpeedRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_HIGH);
		return criteria;
	}

	public static Criteria getFineCriteria() {
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setSpeedRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_HIGH);
		return criteria;
	}

	/**
	 * Needs one provider enabled, as getLocation does. No timer is started, so the callback never
	 * receives the fallback fix or null.
	 */
	public boolean getLocationWithCriteria(Context context, LocationResult result, boolean fineCriteria) {
		try
			{
				//I use LocationResult callback class to pass location value from MapLocation to user code.
				locationResult = result;
				if (lm == null)
				{
					lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				}
	
				//exceptions will be thrown if provider is not permitted.
				try{gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);}catch(Exception ex){}
				try{networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);}catch(Exception ex){}
	
				//don't start listeners if no provider is enabled
				if(!gpsEnabled && !networkEnabled)
					return false;
	
				if(fineCriteria) {
					// If getBestProvider returns null, the next line throws and the method returns
					// false.
					LocationProvider provider = lm.getProvider(lm.getBestProvider(getFineCriteria(), true));
					lm.requestLocationUpdates(provider.getName(), 0, 0, locationListner);
				} else {
					LocationProvider provider = lm.getProvider(lm.getBestProvider(getCoarseCriteria(), true));
					lm.requestLocationUpdates(provider.getName(), 0, 0, locationListner);
				}
				return true;
			}
			catch(Exception ex)
			{
				return false;
			}
	}
	
	public void stopLocationListners(Context context){
		if (lm == null)
		{
			lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		}
		lm.removeUpdates(locationListner);
		if (timer != null)
		{
			timer.cancel();
		}
		// Clearing lm makes the next request fetch the system service again.
		lm = null;
	}

}
