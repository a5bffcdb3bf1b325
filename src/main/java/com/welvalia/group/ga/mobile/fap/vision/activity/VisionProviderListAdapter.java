/*
 * Renders one row for each provider in a VisionProviderList, combining a templated
 * name-and-address line with a separate distance line. getCount and getView both read the wrapped
 * list directly. Each row's map button is tagged with the row position, which
 * VisionProviderListActivity.displayMapInformation turns back into a provider.
 */
package com.welvalia.group.ga.mobile.fap.vision.activity;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.domain.MapPoint;
import com.welvalia.group.ga.mobile.fap.vision.domain.VisionProviderDetails;
import com.welvalia.group.ga.mobile.fap.vision.domain.VisionProviderList;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

/**
 * Custom ListView class for displaying vision provider search list result.
 * 
 */
public class VisionProviderListAdapter extends ArrayAdapter<VisionProviderDetails> {
	private final Activity context;
	private final VisionProviderList  providerList;

	public VisionProviderListAdapter(Activity context, VisionProviderList providerList) {
		// getProviderList is called here without a check, so construction needs a non-null list
		// holder, even though getCount guards against one.
		super(context, R.layout.fap_list_row_layout,providerList.getProviderList());
		this.context = context;
		this.providerList = providerList;
	}
	
	/**
	 * Return the size of the provider list for display 
	 * 
	 *@return Number of rows to be displayed.
	 */
	@Override
	public int getCount() 
	{
		int size = 0;
		// A missing list or inner list gives zero rows and raises the "No records found" alert
		// again on each call.
		if (providerList != null && providerList.getProviderList() != null) {
			size = providerList.getProviderList().size();
		}else {
			String message = "No records found";
			GACommonUtils.createAlertBox(message, this.getContext());
		}
		return size;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder holder;
	
		if(rowView == null){
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.fap_list_row_layout, null, true);
			holder = new ViewHolder();
			holder.providerName = (TextView) rowView.findViewById(R.id.provider_practice_name);			
			rowView.setTag(holder);
		}
		else{
			holder = (ViewHolder) rowView.getTag();
		}
		// The map button's tag carries the row position; refresh it for recycled rows.
		ImageButton button = (ImageButton) rowView.findViewById(R.id.map_directions_image);	
		// Set on every bind because recycled rows move to new positions; the string is parsed back
		// into an int by the map handler.
		button.setTag(position+"");
						
		VisionProviderDetails pd = providerList.getProviderList().get(position);
		// A null provider leaves the row's text as it was, so a recycled row would keep the
		// previous provider's text.
		if( pd != null)
		{
			// The distance view is looked up on every bind rather than cached at inflation.
			holder.distance = (TextView) rowView.findViewById(R.id.distance);	
			String fn = GACommonUtils.getStringValue(pd.getFirstName());
			String mn = GACommonUtils.getStringValue(pd.getMiddleName());
			String dc = GACommonUtils.getStringValue(pd.getDegreeCode());
			String ln = GACommonUtils.getStringValue(pd.getLastName());
			MapPoint providerAddress = pd.getProviderAddress();
			String addr1 = GACommonUtils.getStringValue(providerAddress.getAddress1());
			String addr2 = GACommonUtils.getStringValue(providerAddress.getAddress2());
			String city = GACommonUtils.getStringValue(providerAddress.getCity());
			String state = GACommonUtils.getStringValue(providerAddress.getState());
			String zip = GACommonUtils.getStringValue(providerAddress.getZip());
			String dis = GACommonUtils.getStringValue(pd.getDistance());
			
			String fpn = context.getString(R.string.vision_provider_list_details);
			
			// Distance is cut to two decimals without rounding: "3.14159" becomes "3.14", while
			// "3.1" and "12" stay as they are.
			if(!GACommonUtils.isEmptyNullString(dis)) {
				int index = dis.indexOf(".");
				if(index!=-1) {
					if(dis.length()>index+3)
						dis = dis.substring(0, index+3); 
				}
			}
			
			// The comma separator travels with the first name, so an empty first name leaves no
			// stray comma.
			if ("".equals(fn)) {
				fpn = fpn.replace("@FN", fn);
			} else {
				fpn = fpn.replace("@FN", ", " + fn );
			}
			fpn = fpn.replace("@FN", fn );
			fpn = fpn.replace("@MN", mn );
			// Here "NO INFO" becomes a single space rather than empty text.
			if ("NO INFO".equalsIgnoreCase(dc)) {
				dc = " ";
			}
			if (!GACommonUtils.isEmptyNullString(addr2)) {
				addr1 = addr1 + " ," + addr2; 
			}
			fpn = fpn.replace("@DC", dc );
			fpn = fpn.replace("@LN", ln );
			fpn = fpn.replace("@ADDR1", addr1 );
			fpn = fpn.replace("@CITY", city );
			fpn = fpn.replace("@STATE", state );
			fpn = fpn.replace("@ZIP", zip );
			
			String fdis = context.getString(R.string.provider_list_dis);
			// An empty distance clears the text so that a recycled row does not show another
			// provider's distance.
			if(!GACommonUtils.isEmptyNullString(dis)) {
				fdis = fdis.replace("@DIS", dis+ " miles");
				holder.distance.setText(Html.fromHtml(fdis));
			} else {
				holder.distance.setText("");
			}
			holder.providerName.setText(Html.fromHtml(fpn));
			rowView.setTag(holder);
		}
		return rowView;
	}

	static class ViewHolder{
	    public TextView providerName;
	    public TextView distance;
	}

}
