/*
 * Shows the user's saved vision providers, reusing the parent list screen but opening details in
 * saved mode and offering a delete action from a long-press menu. onCreate runs the parent first,
 * so listView and providerList already exist when a new item listener is put on listView. A delete
 * removes every stored VisionProvider row that shares the chosen provider's vsp_mast_id, then
 * drops the entry from the in-memory providerList and refreshes the adapter, keeping the database
 * and the screen in step.
 */
package com.welvalia.group.ga.mobile.fap.vision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.domain.dts.VisionProvider;
import com.welvalia.group.ga.mobile.fap.vision.domain.VisionProviderDetails;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

public class VisionSavedProviderListActivity extends VisionProviderListActivity {
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener sends the tapped provider to the details screen with isSavedRecord set to
		// true.
		itemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("Row Position:", String.valueOf(position));
                if (position >= providerList.getProviderList().size()) return; // the disclaimer footer
                VisionProviderDetails pd = providerList.getProviderList().get(position);
                Intent showContent = new Intent(getApplicationContext(), VisionProviderDetailsActivity.class);
                showContent.putExtra("providerDetails", pd);
                showContent.putExtra("isSavedRecord", true);
                startActivity(showContent);
            }

        };
        listView.setOnItemClickListener(itemClickListener);
        // Without this registration a long press on a row would never reach onCreateContextMenu
        // below.
        registerForContextMenu(listView);
	}


	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, 
	                                  ContextMenu.ContextMenuInfo menuInfo) {
	  super.onCreateContextMenu(menu, view, menuInfo);
	  MenuInflater inflater = getMenuInflater();
	  inflater.inflate(R.menu.fap_list_delete_menu, menu);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	  boolean result = false;
	  AdapterView.AdapterContextMenuInfo info =
	      (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
	  if (item.getItemId() == R.id.ga_fap_list_delete_menu_item) {
		  try {
	            RuntimeExceptionDao<VisionProvider, Integer> visionDao = getHelper().getVisionProviderRuntimeDao();
	            // info.position indexes providerList directly; a long press on the footer gives a
	            // position past its end, so get throws, the catch logs it and nothing is deleted.
	            VisionProviderDetails providerdetail = providerList.getProviderList().get(info.position);
	            VisionProvider provider = providerdetail.getVisionProvider();
	            String vspMasId = provider.getVsp_mast_id();
	            QueryBuilder<VisionProvider, Integer> queryBuilder = visionDao.queryBuilder();
	            // Matching on vsp_mast_id, not on the row id, removes every stored copy of the
	            // provider, e.g. if it was saved twice both rows go.
	            queryBuilder.where().eq("vsp_mast_id", vspMasId);
	        	PreparedQuery<VisionProvider> preparedQuery = queryBuilder.prepare();
	        	List<VisionProvider> visionProviderList = visionDao.query(preparedQuery);
	        	for(VisionProvider tempProvider : visionProviderList) {
	        		visionDao.delete(tempProvider);
	        	}
	        	// Removal comes after the database delete because info.position must still point
	        	// at the same entry until then; the adapter notified next is unwrapped from the
	        	// HeaderViewListAdapter that listView returns.
	        	providerList.getProviderList().remove(info.position);
	        	String message = "Information Updated";
	        	createAlertBox(message);
	        	((VisionProviderListAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
	      } catch(Exception e) {
	    	  Log.e("Exception while retrieving savedResults", e.toString());
	      }
		  // The item counts as handled even when the delete threw.
		  result = true;
	  } else {
		  return super.onContextItemSelected(item);
	  }
	  return result;
	  
	}
	
}
