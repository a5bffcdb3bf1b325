/*
 * Builds a fixed seven-row detail list for one vision provider by replacing @-placeholders in
 * string resources with the provider's fields and rendering each result as HTML. getView picks the
 * template by row position: 0 name, 1 address, 2 phone, 3 gender, 4 languages, 5 handicap access,
 * 6 office hours. Inflated rows are reused through a ViewHolder kept in the view tag. With a
 * provider set, only the address and phone rows show an icon. The languages value is read as a
 * "~"-separated string, the format that VisionProviderListActivity.populateProviderDetails builds.
 */
package com.welvalia.group.ga.mobile.fap.vision.activity;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.domain.MapPoint;
import com.welvalia.group.ga.mobile.fap.vision.domain.VisionProviderDetails;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

import java.util.StringTokenizer;

/**
 * Custom ListView class for displaying vision provider details.
 * 
 */
public class VisionProviderDetailsAdapter extends ArrayAdapter<String> {
	private final Activity context;
	private final VisionProviderDetails provider;
	/**
	 * Shown in place of a gender, language list, handicap code or day's hours that is missing or,
	 * for gender, not recognised.
	 */
	private static String INFO_UNAVIALBLE = "Information not available";

	public VisionProviderDetailsAdapter(Activity context, VisionProviderDetails provider) {
		super(context, R.layout.fap_details_row_layout);
		this.context = context;
		this.provider = provider;
	}
	
	/**
	 * @return Number of rows to be displayed.
	 */
	@Override
    public int getCount() {
		// Fixed at seven so that positions 0 to 6 match the branches in getView; a position past 6
		// would get no text set and keep whatever its recycled view last held.
		return 7;
	}
      	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder holder;
				
		// Inflate and look up the child views only when no recycled row is offered; a recycled row
		// gets its holder back from the tag set here.
		if(rowView == null){
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.fap_details_row_layout, null, true);
			
			holder = new ViewHolder();
			holder.providerDetail = (TextView) rowView.findViewById(R.id.provider_detail);	
			holder.rowImage  = (ImageView) rowView.findViewById(R.id.row_image);
			rowView.setTag(holder);
		}
		else{
			holder = (ViewHolder) rowView.getTag();
		}

		VisionProviderDetails pd = provider;
		// With a null provider the row is returned unchanged, whether freshly inflated or
		// recycled.
		if( pd != null)
		{
			// The icon is hidden and cleared first because a recycled row may still show the arrow
			// or phone icon from row 1 or 2.
			holder.rowImage.setVisibility(View.INVISIBLE);
			holder.rowImage.setBackgroundDrawable(null);
		
			if (position == 0)
			{
				String fpn = context.getString(R.string.vision_provider_details_name);
				String ln = GACommonUtils.getStringValue(pd.getLastName());
				fpn = fpn.replace("@LN", ln );
				String fn = GACommonUtils.getStringValue(pd.getFirstName());
				// The comma separator travels with the first name: first name "Ann" puts ", Ann"
				// in place of @FN, and an empty first name leaves nothing, not a stray comma.
				if ("".equals(fn)) {
					fpn = fpn.replace("@FN", fn);
				} else {
					fpn = fpn.replace("@FN", ", " + fn );
				}
				String mn = GACommonUtils.getStringValue(pd.getMiddleName());
				fpn = fpn.replace("@MN", mn );
				
				String dc = GACommonUtils.getStringValue(pd.getDegreeCode());
				// A degree code of "NO INFO", in any letter case, is treated as absent and left
				// out of the name line.
				if ("NO INFO".equalsIgnoreCase(dc)) {
					dc = "";
				}
				fpn = fpn.replace("@DC", dc );
				holder.providerDetail.setText(Html.fromHtml(fpn));
			}
			else if (position == 1)
			{
				String fpn = context.getString(R.string.provider_details_address);
				MapPoint address = pd.getProviderAddress();
				// The address object is used without a null check, so the provider must carry one.
				String addr1 = GACommonUtils.getStringValue(address.getAddress1());
				String addr2 = GACommonUtils.getStringValue(address.getAddress2());
				// A second address line is joined to the first as "Main St ,Suite 4"; an empty
				// second line leaves the first unchanged.
				if (!GACommonUtils.isEmptyNullString(addr2)) {
					addr1 = addr1 + " ," + addr2; 
				}
				String city  = GACommonUtils.getStringValue(address.getCity());
				String state = GACommonUtils.getStringValue(address.getState());
				String zip   = GACommonUtils.getStringValue(address.getZip());
				fpn = fpn.replace("@ADDR1", addr1 );
				fpn = fpn.replace("@CITY", city );
				fpn = fpn.replace("@STATE", state );
				fpn = fpn.replace("@ZIP", zip );
				holder.providerDetail.setText(Html.fromHtml(fpn));
				// Only the address row shows the green arrow and only the phone row the phone
				// icon; every other row keeps the icon hidden from the reset above.
				holder.rowImage.setVisibility(View.VISIBLE);
				holder.rowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_arrow_green));				
			}
			else if (position == 2)
			{
				String fpn = context.getString(R.string.provider_details_phone);
				String phone = GACommonUtils.getStringValue(pd.getPhoneNumber());
				fpn = fpn.replace("@PHONE", phone );
				holder.providerDetail.setText(Html.fromHtml(fpn));
				holder.rowImage.setVisibility(View.VISIBLE);
	    		holder.rowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_phone));
			}
			else if (position == 3)
			{
				String fpn = context.getString(R.string.provider_details_gender);
				String gender = GACommonUtils.getStringValue(pd.getGender());
				// The literal text "null" counts as missing, as does empty; of the rest only "F"
				// and "M", in either case, map to a word.
				if (gender == null || gender.equals("") || gender.equals("null")) {
					fpn = fpn.replace("@GENDER", INFO_UNAVIALBLE );
				} else {
					if ("F".equalsIgnoreCase(gender)) {
						fpn = fpn.replace("@GENDER", "Female" );
					}else if ("M".equalsIgnoreCase(gender)) {
						fpn = fpn.replace("@GENDER", "Male" );
					}else {
						fpn = fpn.replace("@GENDER", INFO_UNAVIALBLE );
					}
				}
				holder.providerDetail.setText(Html.fromHtml(fpn));
			}
			else if (position == 4)
			{
				String fpn = context.getString(R.string.provider_details_language);
				// Read directly rather than through getStringValue, which is why null is checked
				// here.
				String languages =  pd.getLanguages();
				if (languages == null || "".equals(languages)) {
					fpn = fpn.replace("@LANG", INFO_UNAVIALBLE );
				} else {
					// Example: "English~Spanish~" yields the tokens "English" and "Spanish",
					// giving "English<br/>Spanish<br/>"; any "<br>" inside a token is stripped,
					// empty tokens are skipped, and trim removes only whitespace, so the trailing
					// break stays.
					StringTokenizer tokens = new StringTokenizer(languages,"~");
					StringBuffer strBuffer = new StringBuffer();
					while(tokens.hasMoreElements()) {
						String token = tokens.nextToken();
						if(!GACommonUtils.isEmptyNullString(token)) {
									token = token.replace("<br>", "");
									strBuffer.append(GACommonUtils.getStringValue(token)+"<br/>");
						}
					}
					fpn = fpn.replace("@LANG", strBuffer.toString().trim());
				}
				holder.providerDetail.setText(Html.fromHtml(fpn));
			}
			else if (position == 5)
			{
				String fpn = context.getString(R.string.provider_details_handicap);
				String handicap = GACommonUtils.getStringValue(pd.getHandicapAccessCode());
				// Only an empty value falls back to the placeholder; any other code is shown as
				// received.
				if (handicap == null || "".equalsIgnoreCase(handicap)) {
					fpn = fpn.replace("@HANDICAP", INFO_UNAVIALBLE);
				}else {
					fpn = fpn.replace("@HANDICAP", handicap);
				}
				holder.providerDetail.setText(Html.fromHtml(fpn));
			}
			else if (position == 6)
			{
				String fpn = context.getString(R.string.provider_details_officehours);
				String monh = GACommonUtils.getStringValue(pd.getMondayHours());
				String tueh = GACommonUtils.getStringValue(pd.getTuesdayHours());
				String wedh = GACommonUtils.getStringValue(pd.getWednesdayHours());
				String thuh = GACommonUtils.getStringValue(pd.getThursdayHours());
				String frih = GACommonUtils.getStringValue(pd.getFridayHours());
				String sath = GACommonUtils.getStringValue(pd.getSaturdayHours());
				String sunh = GACommonUtils.getStringValue(pd.getSundayHours());

				// Each day is checked on its own, so a provider with Monday hours but no Sunday
				// hours shows the hours for Monday and the placeholder for Sunday.
				if (monh == null || monh.equals("") || monh.equals("null")) {
					fpn = fpn.replace("@MONH", INFO_UNAVIALBLE );
				} else {
					fpn = fpn.replace("@MONH", monh );
				}
				if (tueh == null || tueh.equals("") || tueh.equals("null")) {
					fpn = fpn.replace("@TUEH", INFO_UNAVIALBLE );
				} else {
					fpn = fpn.replace("@TUEH", tueh );
				}
				if (wedh == null || wedh.equals("") || wedh.equals("null")) {
					fpn = fpn.replace("@WEDH", INFO_UNAVIALBLE );
				} else {
					fpn = fpn.replace("@WEDH", wedh );
				}
				if (thuh == null || thuh.equals("") || thuh.equals("null")) {
					fpn = fpn.replace("@THUH", INFO_UNAVIALBLE );
				} else {
					fpn = fpn.replace("@THUH", thuh );
				}
				if (frih == null || frih.equals("") || frih.equals("null")) {
					fpn = fpn.replace("@FRIH", INFO_UNAVIALBLE );
				} else {
					fpn = fpn.replace("@FRIH", frih );
				}
				if (sath == null || sath.equals("") || sath.equals("null")) {
					fpn = fpn.replace("@SATH", INFO_UNAVIALBLE );
				} else {
					fpn = fpn.replace("@SATH", sath );
				}
				if (sunh == null || sunh.equals("") || sunh.equals("null")) {
					fpn = fpn.replace("@SUNH", INFO_UNAVIALBLE );
				} else {
					fpn = fpn.replace("@SUNH", sunh );
				}
				holder.providerDetail.setText(Html.fromHtml(fpn));
			}
		}
		return rowView;
	}

	/**
	 * Holds the two child views found at inflation so that recycled rows skip findViewById.
	 */
	static class ViewHolder{
		public TextView providerDetail;
		public ImageView rowImage;
	}

}
