/*
 * Runs the saved dental providers screen on top of the inherited list screen, adding two actions
 * to it. Tapping a provider row opens the details screen marked as a saved record. A long press
 * offers a delete menu. Delete removes every stored DentalProvider row with the selected entry's
 * den_mast_id, takes the entry out of the in-memory list, shows an alert and refreshes the wrapped
 * adapter so the row disappears.
 */
package com.welvalia.group.ga.mobile.fap.dental.activity;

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
import com.welvalia.group.ga.mobile.fap.dental.domain.DentalProviderDetails;
import com.welvalia.group.ga.mobile.fap.domain.dts.DentalProvider;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

public class DentalSavedProviderListActivity extends DentalProviderListActivity {
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		// The listener goes into the inherited itemClickListener field and is attached to the list
		// view below.
		itemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		    	
				Log.i("Row Position:", String.valueOf(position));
				// For example, with three providers the rows are positions 0 to 2, so a tap at
				// position 3 returns here instead of reading past the list.
				if (position >= providerList.getProviderList().size()) return; // the disclaimer footer
				DentalProviderDetails pd = providerList.getProviderList().get(position);
				Intent showContent = new Intent(getApplicationContext(), DentalProviderDetailsActivity.class);
				showContent.putExtra("providerDetails", pd);
				// The extra tells the details screen that the entry came from the saved list
				// rather than a live search.
				showContent.putExtra("isSavedRecord", true);
				startActivity(showContent);
			}
		}; 
		listView.setOnItemClickListener(itemClickListener);
		// Registering makes a long press on a row call onCreateContextMenu, and then
		// onContextItemSelected once an item is picked.
		registerForContextMenu(listView);		
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.fap_list_delete_menu, menu);
	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// info.position is the long-pressed row's adapter position, and it is used directly as an
		// index into providerList.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();		
		if (item.getItemId() == R.id.ga_fap_list_delete_menu_item) {
			 try {
				RuntimeExceptionDao<DentalProvider, Integer> dentalDao = getHelper().getDentalProviderRuntimeDao();			
				DentalProviderDetails providerdetail = providerList.getProviderList().get(info.position);
				DentalProvider provider = providerdetail.getDentalProvider();
				// den_mast_id is the match key, so every stored row with this id is deleted,
				// including duplicates.
				String denMasId = provider.getDen_mast_id();
				QueryBuilder<DentalProvider, Integer> queryBuilder = dentalDao.queryBuilder();
				
				queryBuilder.where().eq("den_mast_id", denMasId);
				PreparedQuery <DentalProvider> preparedQuery = queryBuilder.prepare();
				List <DentalProvider> dentalProViderList = dentalDao.query(preparedQuery);
				for (DentalProvider tempProvider : dentalProViderList) {
					dentalDao.delete(tempProvider);
		        }
				// The in-memory removal comes after the database deletes, so a query or delete
				// failure jumps to the catch and leaves the list unchanged.
				providerList.getProviderList().remove(info.position);
				String message = "Information Updated";
				createAlertBox(message);				
				((DentalProviderListAdapter)((HeaderViewListAdapter)listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();			
			 } catch(Exception e) {
				 // Any failure is only logged, and the menu event still counts as handled.
				 Log.e("Exception while retrieving savedResults", e.toString());				
			 }
			 return true;
		  } else {
			  // Menu items other than delete go to the parent's handling.
			  return super.onContextItemSelected(item);
		  }
	}
}
