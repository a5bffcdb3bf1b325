/*
 * Renders a fixed ten-row detail list for the single DentalProviderDetails passed in at
 * construction. Each row position maps to one field group, in this order: name, address, phone,
 * plans, office status, gender, languages, credit cards, handicap access and office hours. For
 * each row, getView loads a string resource template and replaces its @-prefixed placeholders with
 * provider values or the shared fallback text. It then renders the result through Html.fromHtml,
 * so markup in the templates and the <br/> separators added here display as line breaks. Only the
 * address and phone rows show an icon.
 */
package com.welvalia.group.ga.mobile.fap.dental.activity;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.dental.domain.DentalProviderDetails;
import com.welvalia.group.ga.mobile.fap.domain.MapPoint;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

import java.util.StringTokenizer;

public class DentalProviderDetailsAdapter extends ArrayAdapter<String> {
	private final Activity context;
	private final DentalProviderDetails provider;
	/**
	 * Fallback text for rows whose value is empty. The plans, gender, languages, credit card,
	 * handicap and hours rows all use it.
	 */
	private static String INFO_UNAVIALBLE = "Information not available";

	public DentalProviderDetailsAdapter(Activity context, DentalProviderDetails provider) {
		// The superclass gets no item list, so getCount alone decides how many rows the list
		// shows.
		super(context,R.layout.fap_details_row_layout);

		this.context = context;
		this.provider = provider;
	}
	@Override
	public int getCount() {
		// Always ten rows, positions 0 to 9, matching one branch each in getView, so adding a row
		// needs both a new count and a new branch. The count does not depend on provider, so with
		// a null provider the rows are still created but left unbound.
		return 10;
	};

	/**
	 * Caches the row's views in the row tag so a recycled row skips findViewById.
	 */
	static class ViewHolder {
		public TextView providerDetail;
		public ImageView rowImage;	
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View rowView = convertView;
		
		ViewHolder holder = null;
		
		// A null convertView means no recycled row is available, so the layout is inflated and a
		// new holder is stored in its tag. Otherwise the holder comes from the recycled row's tag.
		if(rowView == null) {
			
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.fap_details_row_layout, null,true);
			holder = new ViewHolder();
			holder.providerDetail = (TextView)rowView.findViewById(R.id.provider_detail);
			holder.rowImage = (ImageView)rowView.findViewById(R.id.row_image);
		    rowView.setTag(holder);
		}
		else	{
		    holder = (ViewHolder) rowView.getTag();
		}
		
		DentalProviderDetails pd = provider;
		
		if (pd != null) {
			
			// Hide the icon first because a recycled row may last have shown the address or phone
			// icon. Only positions 1 and 2 turn it back on.
			holder.rowImage.setVisibility(View.INVISIBLE);
			holder.rowImage.setBackgroundDrawable(null);
			
			if (position == 0)	{
				
				String fpn = context.getString(R.string.provider_details_name);
				
				String ln = GACommonUtils.getStringValue(pd.getLastName());
				// Each replace swaps every occurrence of its placeholder. A placeholder the
				// template lacks simply leaves the string unchanged.
				fpn=fpn.replace("@LN", ln);
				
				String fn = GACommonUtils.getStringValue(pd.getFirstName());
				fpn=fpn.replace("@FN", fn);
				
				String mn = GACommonUtils.getStringValue(pd.getMiddleName());
				fpn=fpn.replace("@MN", mn);
				
				String dc = GACommonUtils.getStringValue(pd.getDegreeCode());
				fpn=fpn.replace("@DC", dc);
				
				holder.providerDetail.setText(Html.fromHtml(fpn));
				
			}
			else if (position == 1)	{
				
				String fpn = context.getString(R.string.provider_details_address);
				
				MapPoint address = pd.getProviderAddress();
				
				String addr1 = GACommonUtils.getStringValue(address.getAddress1());
				String addr2 = GACommonUtils.getStringValue(address.getAddress2());
				// A non-empty second line is appended after a space and comma, so "12 Main St" and
				// "Suite 4" become "12 Main St ,Suite 4".
				if (!GACommonUtils.isEmptyNullString(addr2))	{
					addr1 = addr1 + " ,"+addr2;
				}
				String city = GACommonUtils.getStringValue(address.getCity());
				String state = GACommonUtils.getStringValue(address.getState());
				String zip = GACommonUtils.getStringValue(address.getZip());
				
				fpn=fpn.replace("@ADDR1", addr1);
				fpn=fpn.replace("@CITY", city);
				fpn=fpn.replace("@STATE", state);
				fpn=fpn.replace("@ZIP", zip);
				
				holder.providerDetail.setText(Html.fromHtml(fpn));
				
				holder.rowImage.setVisibility(View.VISIBLE);
				holder.rowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_arrow_green));				
				
			}
			else if (position == 2)	{
				
				String fpn = context.getString(R.string.provider_details_phone);
				
				String phone = GACommonUtils.getStringValue(pd.getPhoneNumber());
				
				fpn=fpn.replace("@PHONE", phone);
				
				holder.providerDetail.setText(Html.fromHtml(fpn));
				
				holder.rowImage.setVisibility(View.VISIBLE);
				holder.rowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_phone));				
			}
			else if (position == 3)	{
				
				String fpn = context.getString(R.string.provider_details_plans);
				
				// The network value is the "~"-separated string built in
				// DentalProviderListActivity.populateProviderDetails.
				String plans = pd.getNetwork();
				
				if (!GACommonUtils.isEmptyNullString(plans))	{
					StringBuffer sbuff = new StringBuffer();

					// Each "~"-separated part is trimmed and followed by <br/>, so "Plan A~Net
					// B~PCDID #7" becomes "Plan A<br/>Net B<br/>PCDID #7<br/>", one part per line.
					StringTokenizer tokens = new StringTokenizer(plans,"~");
					
					while (tokens.hasMoreElements())	{
						String token = tokens.nextToken();
						sbuff.append(GACommonUtils.getStringValue(token.trim())+"<br/>");
					}
					
					fpn=fpn.replace("@PLANS", sbuff.toString());
				}
				else	{
					fpn=fpn.replace("@PLANS", INFO_UNAVIALBLE);	
				}
				
				holder.providerDetail.setText(Html.fromHtml(fpn));
				
			}
			else if (position == 4)	{
				
				String fpn = context.getString(R.string.provider_details_officestatus);
				
				String officestatus = GACommonUtils.getStringValue(pd.getOfficeStatus());
				
				// Only the codes "OPN" and "OPR", matched case-sensitively, count as accepting. An
				// empty code and any other code both show not accepting.
				if (GACommonUtils.isEmptyNullString(officestatus))	{
					fpn=fpn.replace("@OFFICE", "Not accepting new patients");
				}
				else if ("OPN".equals(officestatus) || "OPR".equals(officestatus)) {
					fpn=fpn.replace("@OFFICE", "Accepting new patients");
				}
				else	{
					fpn=fpn.replace("@OFFICE", "Not accepting new patients");
				}
				
				
				holder.providerDetail.setText(Html.fromHtml(fpn));
			}
			else if (position == 5)	{
				
				String fpn = context.getString(R.string.provider_details_gender);
				
				String gender = GACommonUtils.getStringValue(pd.getGender());
				if (GACommonUtils.isEmptyNullString(gender))	{
					
					fpn=fpn.replace("@GENDER", INFO_UNAVIALBLE);
				}
				else if ("F".equalsIgnoreCase(gender))	{
					fpn=fpn.replace("@GENDER", "Female");
				}
				else if ("M".equalsIgnoreCase(gender))	{
					fpn=fpn.replace("@GENDER", "Male");
				}
				else	{
					fpn=fpn.replace("@GENDER", INFO_UNAVIALBLE);
				}
				
				holder.providerDetail.setText(Html.fromHtml(fpn));
				
			}
			else if (position == 6)	{
				
				String fpn = context.getString(R.string.provider_details_language);
				
				String languages = pd.getLanguages();
				
				// Language names arrive joined with a trailing "~", e.g. "English~Spanish~".
				// StringTokenizer skips empty tokens, so the trailing separator adds no extra
				// line.
				if (languages != null && !"".equals(languages))	{
					
					StringTokenizer tokens = new StringTokenizer(languages,"~");
					
					StringBuffer strBuffer = new StringBuffer();
					
					while (tokens.hasMoreElements())	{
						
						String token = tokens.nextToken();
						
						if (!GACommonUtils.isEmptyNullString(token))	{
							// Any literal "<br>" inside a name is removed before the <br/>
							// separator is appended, so each language gets exactly one line break.
							token = token.replace("<br>", "");
							strBuffer.append(GACommonUtils.getStringValue(token)+"<br/>");
						}
					}
					
					fpn=fpn.replace("@LANG", strBuffer.toString().trim());
				}
				else	{
					fpn=fpn.replace("@LANG", INFO_UNAVIALBLE);	
				}
				
				holder.providerDetail.setText(Html.fromHtml(fpn));
			}
			else if (position == 7)	{
				
				
				String fpn = context.getString(R.string.provider_details_creditcard);
				
				String cc = GACommonUtils.getStringValue(pd.getCreditCardCode());
				
				// An empty code shows the fallback text. Otherwise the code is shown exactly as
				// stored, with no translation.
				if (cc != null && !"".equals(cc))	{
					fpn=fpn.replace("@CREDIT", cc);
				}
				else	{
					fpn=fpn.replace("@CREDIT", INFO_UNAVIALBLE);	
				}
				
				holder.providerDetail.setText(Html.fromHtml(fpn));
			}
			else if (position == 8)	{
				
				
				String fpn = context.getString(R.string.provider_details_handicap);
				
				String handicap = GACommonUtils.getStringValue(pd.getHandicapAccessCode());
				
				// Same rule as the credit card row: an empty value shows the fallback text and any
				// other value is shown as stored.
				if (handicap != null && !"".equalsIgnoreCase(handicap))	{
					fpn=fpn.replace("@HANDICAP", handicap);	
				}
				else	{
					fpn=fpn.replace("@HANDICAP", INFO_UNAVIALBLE);	
				}

				
				holder.providerDetail.setText(Html.fromHtml(fpn));
			}
			else if (position == 9)	{
				
				String fpn = context.getString(R.string.provider_details_officehours);
				
				String monh = GACommonUtils.getStringValue(pd.getMondayHours());
				String tueh = GACommonUtils.getStringValue(pd.getTuesdayHours());
				String wedh = GACommonUtils.getStringValue(pd.getWednesdayHours());
				String thuh = GACommonUtils.getStringValue(pd.getThursdayHours());
				String frih = GACommonUtils.getStringValue(pd.getFridayHours());
				String sath = GACommonUtils.getStringValue(pd.getSaturdayHours());
				String sunh = GACommonUtils.getStringValue(pd.getSundayHours());
				
				// Each day is checked on its own, so one missing day shows the fallback text while
				// the other days keep their hours.
				if (GACommonUtils.isEmptyNullString(monh))	{
					fpn=fpn.replace("@MONH", INFO_UNAVIALBLE);
				}
				else	{
					fpn=fpn.replace("@MONH", monh);	
				}
				if (GACommonUtils.isEmptyNullString(tueh))	{
					fpn=fpn.replace("@TUEH", INFO_UNAVIALBLE);
				}
				else	{
					fpn=fpn.replace("@TUEH", tueh);	
				}
				
				if (GACommonUtils.isEmptyNullString(wedh))	{
					fpn=fpn.replace("@WEDH", INFO_UNAVIALBLE);
				}
				else	{
					fpn=fpn.replace("@WEDH", wedh);	
				}
				
				if (GACommonUtils.isEmptyNullString(thuh))	{
					fpn=fpn.replace("@THUH", INFO_UNAVIALBLE);
				}
				else	{
					fpn=fpn.replace("@THUH", thuh);	
				}
				
				if (GACommonUtils.isEmptyNullString(frih))	{
					fpn=fpn.replace("@FRIH", INFO_UNAVIALBLE);
				}
				else	{
					fpn=fpn.replace("@FRIH", frih);	
				}
				
				if (GACommonUtils.isEmptyNullString(sath))	{
					fpn=fpn.replace("@SATH", INFO_UNAVIALBLE);
				}
				else	{
					fpn=fpn.replace("@SATH", sath);	
				}
				
				if (GACommonUtils.isEmptyNullString(sunh))	{
					fpn=fpn.replace("@SUNH", INFO_UNAVIALBLE);
				}
				else	{
					fpn=fpn.replace("@SUNH", sunh);	
				}
				
				holder.providerDetail.setText(Html.fromHtml(fpn));
			}
		}
		
		// With a null provider, a recycled row is returned still holding the text it last showed.
		return rowView;
	}
	
}
