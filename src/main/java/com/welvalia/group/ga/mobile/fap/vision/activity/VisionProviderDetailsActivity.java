/*
 * Shows one vision provider's details, passed in from the previous screen, and offers options-menu
 * actions to return to the vision landing page or to save the provider locally. Saving queries the
 * VisionProvider table by vsp_mast_id and provider_number and inserts only when no row matches, so
 * repeated saves of the same provider add no second row.
 */
package com.welvalia.group.ga.mobile.fap.vision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.common.activity.ProviderDetailsActivity;
import com.welvalia.group.ga.mobile.fap.domain.dts.VisionProvider;
import com.welvalia.group.ga.mobile.fap.vision.domain.VisionProviderDetails;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.List;

public class VisionProviderDetailsActivity extends ProviderDetailsActivity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry a VisionProviderDetails under providerDetails; it is kept in the
		// inherited field that the menu handlers read.
		VisionProviderDetails mProviderDetails = (VisionProviderDetails)getIntent().getExtras().get("providerDetails");
		providerDetails = mProviderDetails;
		listView.setAdapter(new VisionProviderDetailsAdapter(this, (VisionProviderDetails)providerDetails));
		
		listView.setOnItemClickListener(onitemClickListener);
	}
	
	@Override
	protected void onRestart() {
		// Reopens the options menu when the user comes back to this screen, as onAttachedToWindow
		// does on first display.
		openOptionsMenu();
		super.onRestart();
	}

	@Override
	public void onAttachedToWindow() {
	    openOptionsMenu();     
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		if(item.getItemId() == R.id.ga_fap_new_search_menu_item){
			try{
				Intent fapLandingPage = new Intent(getApplicationContext(),VisionLandingPageActivity.class);
				// REORDER_TO_FRONT brings an existing landing page instance forward instead of
				// stacking a new one on top.
				fapLandingPage.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(fapLandingPage);
			} catch (Exception e) {
				String message = "Unexpected error occurred.";
				Log.e("Exception while saving information", e.toString());
				createAlertBox(message);
			}
			handled = true;
		}else if(item.getItemId() == R.id.ga_fap_save_menu_item){
			try {
				// This is how, in a sub-class of BaseActivity, you can retrieve a
				// helper for your Dao.
				RuntimeExceptionDao<VisionProvider, Integer> visionDao = getHelper()
						.getVisionProviderRuntimeDao();
				VisionProvider provider = ((VisionProviderDetails) providerDetails).getVisionProvider();
				
				// Create Query Builder
				String vspMastId = ((VisionProviderDetails) providerDetails).getVisionProvider().getVsp_mast_id(); 
				String providerNumber = ((VisionProviderDetails) providerDetails).getVisionProvider().getProvider_number();
				QueryBuilder<VisionProvider, Integer> queryBuilder = visionDao.queryBuilder();
				Where<VisionProvider, Integer> where = queryBuilder.where();
				where.and(where.eq("vsp_mast_id", vspMastId), where.eq("provider_number",providerNumber));
				PreparedQuery<VisionProvider> preparedQuery = queryBuilder.prepare();
				List<VisionProvider> visionProiderList = visionDao.query(preparedQuery);
				if (visionProiderList.size() == 0) {
					//create the object in the db if it is not already present
					visionDao.create(provider);
					String message = "Information saved.";
					// display a alertBox saying that information has been
					// saved.
					createAlertBox(message);
				} else {
					String message = "Information already exists.";
					// display a alertBox saying that information already
					// exists.
					createAlertBox(message);
				}

			} catch (Exception ex) {
				// Query or insert failures are logged and reported with a generic alert, and the
				// item still counts as handled.
				String message = "Unexpected error occurred.";
				Log.e("Exception while saving information", ex.toString());
				createAlertBox(message);
			}
			handled = true;
		}else{
			// Other menu items fall through to the parent class.
			handled = super.onOptionsItemSelected(item);
		}
	    return handled;
	}
}
