/*
 * Binds each DentalProviderDetails in a DentalProviderList to one search-result row. getView fills
 * the provider_list_details template with practice, name and address values and adds a separately
 * formatted distance. It also tags the map button with the row position so the activity's
 * displayMapInformation can find the provider again. getCount reads the same list and shows a "No
 * records found" alert when the list is missing.
 */
package com.welvalia.group.ga.mobile.fap.dental.activity;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.dental.domain.DentalProviderDetails;
import com.welvalia.group.ga.mobile.fap.dental.domain.DentalProviderList;
import com.welvalia.group.ga.mobile.fap.domain.MapPoint;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

public class DentalProviderListAdapter extends ArrayAdapter<DentalProviderDetails> {
	
	private final Activity context;
	private final DentalProviderList providerList;
	

	public DentalProviderListAdapter(Activity context, DentalProviderList providerList) {
		// The list is also handed to ArrayAdapter, but getView and getCount read it through the
		// providerList field.
		super(context, R.layout.fap_list_row_layout, providerList.getProviderList());
		
		this.context = context;
		this.providerList = providerList;
	}
	
	static class ViewHolder {
		public TextView providerName;
		public TextView distance;
		public ImageButton mapBtn;
		public ImageView greenArrow;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View rowView = convertView;
		
		ViewHolder holder = null;
		
		if(rowView == null) {
			
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.fap_list_row_layout, null,true);
			holder = new ViewHolder();
			holder.providerName = (TextView)rowView.findViewById(R.id.provider_practice_name);
			holder.mapBtn = (ImageButton)rowView.findViewById(R.id.map_directions_image);
			holder.mapBtn.setTag(String.valueOf(position));
			holder.mapBtn.setVisibility(View.VISIBLE);
			holder.greenArrow = (ImageView)rowView.findViewById(R.id.arrow_green_image);
			holder.greenArrow.setVisibility(View.VISIBLE);
		    rowView.setTag(holder);
		}
		else {
		    holder = (ViewHolder) rowView.getTag();
		}
		
		String providerText = "";
		
		// The entry is read by position from the shared list. A null entry leaves the recycled
		// row's previous content in place.
		DentalProviderDetails details = providerList.getProviderList().get(position); 
		
		if (details != null) {
			
			// The map button tag and the icons are set again on every bind because a recycled row
			// still carries the tag of the position it showed before. Without this, a map tap
			// would open the wrong provider.
			holder.mapBtn = (ImageButton)rowView.findViewById(R.id.map_directions_image);
			holder.mapBtn.setTag(String.valueOf(position));
			holder.mapBtn.setVisibility(View.VISIBLE);
			holder.greenArrow = (ImageView)rowView.findViewById(R.id.arrow_green_image);
			holder.greenArrow.setVisibility(View.VISIBLE);
			// The distance view is looked up only here, not when the row is first created.
			holder.distance = (TextView)rowView.findViewById(R.id.distance);
						
			String pn = GACommonUtils.getStringValue(details.getPracticeName());
			String fn = GACommonUtils.getStringValue(details.getFirstName());
			String mn = GACommonUtils.getStringValue(details.getMiddleName());
			String dc = GACommonUtils.getStringValue(details.getDegreeCode());
			String ln = GACommonUtils.getStringValue(details.getLastName());
			
			MapPoint providerAddress = details.getProviderAddress();
			String addr1 = GACommonUtils.getStringValue(providerAddress.getAddress1());
			String addr2 = GACommonUtils.getStringValue(providerAddress.getAddress2());
			String city = GACommonUtils.getStringValue(providerAddress.getCity());
			String state = GACommonUtils.getStringValue(providerAddress.getState());
			String zip = GACommonUtils.getStringValue(providerAddress.getZip());
			String dis = GACommonUtils.getStringValue(details.getDistance());
			
			providerText = context.getString(R.string.provider_list_details);
			
			// keep at most two decimal places of the distance
			if (!GACommonUtils.isEmptyNullString(dis))	{
				// The distance string is cut, not rounded. "3.14159" has its dot at index 1 and
				// length 7, which exceeds 4, so it becomes "3.14". "2.5" has fewer than two
				// decimals and is kept as is.
				int index = dis.indexOf(".");
				if (index!= -1 && dis.length() > (index + 3)) {
					dis = dis.substring(0,(index + 3));
				}
			}
			
			if (!GACommonUtils.isEmptyNullString(addr2))	{
				addr1 = addr1 + " ,"+addr2;
			}
			
			providerText = providerText.replace("@PN", pn);
			providerText = providerText.replace("@FN", fn);
			providerText = providerText.replace("@MN", mn);
			providerText = providerText.replace("@DC", dc);
			providerText = providerText.replace("@LN", ln);
			
			providerText = providerText.replace("@ADDR1", addr1);
			providerText = providerText.replace("@CITY", city);
			providerText = providerText.replace("@STATE", state);
			providerText = providerText.replace("@ZIP", zip);
			
			String fdis = context.getString(R.string.provider_list_dis);
			
			// An empty distance clears the field, so a recycled row does not keep an earlier
			// provider's distance.
			if (!GACommonUtils.isEmptyNullString(dis))	{
				fdis = fdis.replace("@DIS", dis + " miles");
				holder.distance.setText(Html.fromHtml(fdis));
			}
			else {
				holder.distance.setText("");
			}
			holder.providerName.setText(Html.fromHtml(providerText));
			rowView.setTag(holder);
		}
		return rowView;
	}

	@Override
	public int getCount() {
		
		// A null list or null inner list yields zero rows and raises the alert on every getCount
		// call made in that state.
		if(providerList != null && providerList.getProviderList() != null)
			return this.providerList.getProviderList().size();
		else {
			String message = "No records found";
			GACommonUtils.createAlertBox(message, getContext());
			return 0;
		}
	}
	
}
