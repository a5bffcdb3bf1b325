/*
 * Dental version of the provider details screen. onCreate reads a DentalProviderDetails from the
 * "providerDetails" extra and attaches the dental adapter and the base class's row listener. New
 * Search returns to the existing dental landing page. Save stores the provider unless a row with
 * the same den_mast_id exists. Any other item goes to ProviderDetailsActivity, which handles
 * add-to-contacts.
 */
package com.welvalia.group.ga.mobile.fap.dental.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.common.activity.ProviderDetailsActivity;
import com.welvalia.group.ga.mobile.fap.dental.domain.DentalProviderDetails;
import com.welvalia.group.ga.mobile.fap.domain.dts.DentalProvider;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

/**
 * Displays FAP Provider details with map and navigation.
 */
public class DentalProviderDetailsActivity extends ProviderDetailsActivity
{ 
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, which creates listView; the extra must hold a
        // DentalProviderDetails or the cast fails.
        providerDetails=(DentalProviderDetails)this.getIntent().getExtras().get("providerDetails");
		listView.setAdapter(new DentalProviderDetailsAdapter(this,(DentalProviderDetails)providerDetails));
		listView.setOnItemClickListener(onitemClickListener);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean menuStatus;
		if(item.getItemId()==R.id.ga_fap_new_search_menu_item)
		{
			try
			{
				Intent fapLandingPage=new Intent(getApplicationContext(),DentalLandingPageActivity.class);
				// Brings an existing landing page to the front instead of stacking a new one.
				fapLandingPage.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(fapLandingPage);
			}
			catch (Exception e)
			{	
				String message="Unexpected error occurred.";	
				Log.e("Exception while saving information", e.toString());			
				createAlertBox(message);		
			}
			menuStatus=true;
		}
		else if(item.getItemId()==R.id.ga_fap_save_menu_item)
		{
			try
			{
				DentalProviderDetails dentalProviderDetails=(DentalProviderDetails)providerDetails;
				Dao<DentalProvider, Integer> dentalDao=getHelper().getDentalProviderDao();
				
				DentalProvider provider = dentalProviderDetails.getDentalProvider();
				String denMasId = dentalProviderDetails.getDentalProvider().getDen_mast_id();
				QueryBuilder<DentalProvider, Integer> queryBuilder = dentalDao.queryBuilder ();
				// Duplicates are detected by den_mast_id alone, not by comparing whole records.
				queryBuilder.where().eq("den_mast_id", denMasId);
				PreparedQuery<DentalProvider> preparedQuery = queryBuilder.prepare();
				List<DentalProvider> dentalProViderList=dentalDao.query(preparedQuery);
			
				// For example, a provider whose id is not stored yet gives an empty result and is
				// inserted; a second save of that provider finds one row and is refused.
				if(dentalProViderList.size()==0)
				{
					dentalDao.create(provider);
					String message="Information saved.";	
					createAlertBox(message);
				}
				else
				{
					String message="Information already saved.";	
					createAlertBox(message);
				}							
			}
			catch (Exception ex)
			{
				String message="Unexpected error occurred.";	
				Log.e("Exception while saving information", ex.toString());			
				createAlertBox(message);
			}
			menuStatus=true;
		}
		else
		{
			// Any other item, such as add to contacts, goes to ProviderDetailsActivity.
			menuStatus=super.onOptionsItemSelected(item);
		}
		return menuStatus;
	}
}
