/*
 * Landing screen for the dental search with location search, dentist-name search and saved results
 * buttons. Both search buttons first check the network. When masterData is not yet loaded, they
 * start a once-a-second timer poll and request the data. The poll hops to the UI thread and opens
 * DentalWebSearchActivity with the chosen URL resource once masterData is present. Saved results
 * reads every stored DentalProvider, wraps each row and opens DentalSavedProviderListActivity. The
 * timer is created in onCreate and cancelled in onDestroy.
 */
package com.welvalia.group.ga.mobile.fap.dental.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.common.activity.DBBaseActivity;
import com.welvalia.group.ga.mobile.fap.common.activity.FAPBaseActivity;
import com.welvalia.group.ga.mobile.fap.dental.domain.DentalProviderDetails;
import com.welvalia.group.ga.mobile.fap.dental.domain.DentalProviderList;
import com.welvalia.group.ga.mobile.fap.domain.dts.DentalProvider;
import com.welvalia.group.ga.mobile.util.GACommonUtils;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DentalLandingPageActivity extends FAPBaseActivity
{
	/**
	 * One timer is shared by both search buttons' polls; it is cancelled when a poll succeeds or
	 * the activity is destroyed.
	 */
	private Timer timer;

	View.OnClickListener dentalSavedSearchListener=new View.OnClickListener()
	{
		public void onClick(final View V)
		{
			try
			{
				// The runtime DAO reports database errors as unchecked exceptions, which the catch
				// below logs.
				RuntimeExceptionDao<DentalProvider, Integer> dentalDao=getHelper().getDentalProviderRuntimeDao();
				ArrayList<DentalProviderDetails> providerDentList=new ArrayList<DentalProviderDetails>();
				List<DentalProvider> results=dentalDao.queryForAll();
				DentalProviderDetails provider;
				for(DentalProvider  savedProvider:results )
				{
					provider=new DentalProviderDetails();
					provider.setDentalProvider(savedProvider);
					providerDentList.add(provider);
				}
				DentalProviderList dentalProviderList=new DentalProviderList();
				dentalProviderList.setProviderList(providerDentList);
				// An empty table leads to the "No results found." alert instead of an empty list
				// screen.
				if(providerDentList!=null && dentalProviderList.getProviderList().size()>0)
				{
					Intent showContent=new Intent(getApplicationContext(),DentalSavedProviderListActivity.class);
					showContent.putExtra("providerList",dentalProviderList);
					// The extra's presence, not its value, marks the list as saved results.
					showContent.putExtra("savedProviderList","savedProviderList");
					startActivity(showContent);
				}
				else
				{
					String message="No results found.";
					createAlertBox(message);
				}				
			}
			catch (Exception e)
			{		
				// Failures are only logged, so the user sees no alert.
				Log.e("Exception while retrieving savedResults", e.toString());		
			}
		}
	};
	
	View.OnClickListener dentalLocListener=new View.OnClickListener()
	{
		public void onClick(final View V)
		{
			// The network is checked first, so no poll or data request starts while offline.
			if(!GACommonUtils.isNetworkAvailable(V.getContext()))
			{
				GACommonUtils.createAlertBox(V.getContext().getString(R.string.network_unavailable_text), V.getContext());
			}
			else if(masterData==null)
			{
				// Poll every second until the master data has been loaded
				TimerTask timerTask=new TimerTask()
				{
					@Override
					public void run()
					{
						validateFapMasterDataAndProceed(R.string.ASSET_GA_DENTAL_LOC_URL);
					}
				};
				// Delay 0 and period 1000 ms: the first check runs at once, then every second
				// until the poll cancels the timer.
				timer.schedule(timerTask,0,1000);
				// The data request starts after the poll is scheduled, and the poll picks up the
				// result once it arrives.
				getMasterData();
			}
			else
			{
				Intent showContent=new Intent(getApplicationContext(),DentalWebSearchActivity.class);
				showContent.putExtra("url",GACommonUtils.getResourceString(getApplicationContext(),R.string.ASSET_GA_DENTAL_LOC_URL));
				startActivity(showContent);
			}
		}
	};
	
	View.OnClickListener dentalProLocListener=new View.OnClickListener()
	{
		public void onClick(final View V)
		{	
			if(!GACommonUtils.isNetworkAvailable(V.getContext()))
			{
				GACommonUtils.createAlertBox(V.getContext().getString(R.string.network_unavailable_text), V.getContext());
			}
			else if(masterData==null)
			{
				// Same flow as the location search, but it carries the dentist-name URL resource.
				TimerTask timerTask=new TimerTask()
				{
					@Override
					public void run()
					{
						validateFapMasterDataAndProceed(R.string.ASSET_GA_DENTAL_PROLOC_URL);
					}
				};
				timer.schedule(timerTask,0,1000);
				getMasterData();
			}
			else
			{
				// Data is already loaded, so the search opens directly without polling.
				Intent showContent=new Intent(getApplicationContext(),DentalWebSearchActivity.class);
				showContent.putExtra("url",GACommonUtils.getResourceString(getApplicationContext(),R.string.ASSET_GA_DENTAL_PROLOC_URL));
				startActivity(showContent);
			}
		}
	};
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fap_dental_landingpage_layout);
        title.setText("Find a Dentist");
		Button dentalLocBtn=(Button)findViewById(R.id.dl_location);
		Button dentalProvLocBtn=(Button)findViewById(R.id.dl_dentistName);
		Button dentalSavedSearchBtn=(Button)findViewById(R.id.dl_savedResults);
		Button disclaimerBtn = (Button)findViewById(R.id.ll_disclaimer_btn);
		
		disclaimerBtn.setOnClickListener(disclaimerListener);
		dentalLocBtn.setOnClickListener(dentalLocListener);
		dentalProvLocBtn.setOnClickListener(dentalProLocListener);
		dentalSavedSearchBtn.setOnClickListener(dentalSavedSearchListener);
		
		TextView tx = (TextView)findViewById(R.id.ll_dental_text);
	    // Turns web addresses, email addresses, phone numbers and map addresses in the text into
	    // tappable links.
	    Linkify.addLinks(tx, Linkify.ALL);
	    timer=new Timer();
		new DBBaseActivity.GAAppStatus().execute();
    }
	
	@Override
	protected void onDestroy()
	{
		// Stops any pending poll so it cannot start a search after the screen is gone.
		timer.cancel();
		super.onDestroy();
	}
	
	private void validateFapMasterDataAndProceed(final int tempUrlId)
	{
		class MasterDataProcess implements Runnable
		{
			/**
			 * Resource id of the URL to open, fixed when the poll was created.
			 */
			int urlId;
			public MasterDataProcess(int tempUrlId)
			{
				this.urlId=tempUrlId;
			}
			@Override
			public void run()
			{	
				try
				{
					if(masterData==null)
					{
						// Until the data arrives, each tick shows the loading message again.
						showLoadingMessage();
					}
					else
					{
						Intent showContent=new Intent(getApplicationContext(),DentalWebSearchActivity.class);
						showContent.putExtra("url",GACommonUtils.getResourceString(getApplicationContext(),urlId));
						// The timer is cancelled before starting the activity, so later ticks
						// cannot open the search a second time.
						timer.cancel();
						removeLoadingMessage();
						startActivity(showContent);
					}
				}
				catch (Exception exception)
				{
					Log.e(getClass().getName(), exception.toString());
				}
			}
		}
		// Timer ticks run on a background thread, so the check and the activity start are moved to
		// the UI thread.
		this.runOnUiThread(new MasterDataProcess(tempUrlId));
	}
}
