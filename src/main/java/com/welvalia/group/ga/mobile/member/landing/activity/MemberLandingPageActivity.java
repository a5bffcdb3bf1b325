/*
 * Lists the member's ID cards, then downloads and shows a tapped card. onCreate reads the
 * MemberIDCardList extra, greets the user in a list header, binds MemberIDCardsAdapter and expands
 * every group. A child tap hands the group and child positions to BackGroundProcess.
 * runBackGroundProcess, overridden here, forwards its params to getIDCardPDF, which fetches the
 * PDF, writes it to a private file and launches MemberIDCardsPdfActivity. afterBackGroundProcess
 * shows an alert when the unavailable code comes back.
 */
package com.welvalia.group.ga.mobile.member.landing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.common.activity.BaseActivity;
import com.welvalia.group.ga.mobile.member.common.activity.MemberBaseActivity;
import com.welvalia.group.ga.mobile.member.domain.MemberIDCard;
import com.welvalia.group.ga.mobile.member.domain.MemberIDCardList;
import com.welvalia.group.ga.mobile.member.service.IDCardInternalService;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * @class MemberLandingPageActivity
 * @purpose class to hold the member IDCard home page
 */
public class MemberLandingPageActivity extends MemberBaseActivity {

	/**
	 * getIDCardPDF returns this code on any failure and null on success, and
	 * afterBackGroundProcess compares against it to decide on the alert.
	 */
	private static String INFO_UNAVAILABLE = "99";
	
	// expandable list view
	ExpandableListView listView;

	// groups and childs
	MemberIDCardList idCards;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.member_idcard_layout);
		title.setText("Member ID Cards");
		listView = (ExpandableListView) findViewById(R.id.ExpList);
		
		// The extra is required: idCards is used right away for the greeting, so a missing one
		// throws in onCreate.
		idCards = (MemberIDCardList) getIntent().getExtras().get(
				"memberIDCards");
        
		View listFooterView = getLayoutInflater().inflate(R.layout.ga_disclaimer_footer_layout, null, false);
		View listHeaderView = getLayoutInflater().inflate(R.layout.member_idcard_header_layout, null, false);
		TextView headerView = (TextView)listHeaderView.findViewById(R.id.headerText);
		headerView.setText("Hello " + idCards.getUserName());
		listView.addFooterView(listFooterView);
		listView.addHeaderView(listHeaderView);
		
		Button disclaimerBtn = (Button) findViewById(R.id.ll_disclaimer_btn);
		disclaimerBtn.setOnClickListener(disclaimerListener);
		
		MemberIDCardsAdapter adapter = new MemberIDCardsAdapter(
				getApplicationContext(), idCards, listView);
		listView.setAdapter(adapter);
		listView.setClickable(true);
		
		// Expands each group up front, and the group click handler below consumes clicks, so
		// groups stay open.
		for(int count=0; count < idCards.getIdCards().size(); count++)
			listView.expandGroup(count);

		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning true marks the click as handled, so the list view does not collapse
				// the group.
				return true;
			}
		});

		final Activity activity = this;
		
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				
				// Positions are boxed into an Integer array because getIDCardPDF casts inputs[0]
				// and inputs[1] back to Integer.
				Integer input[] = { groupPosition, childPosition };
				
				new BackGroundProcess(activity).execute(input);

				return false;
			}
		});
		
		//Check the app status
		new GAAppStatus().execute();
	}

	@Override
	protected String afterBackGroundProcess(String result) {
		try {
			
			//Check the pdf retrieval status
			if(result.equalsIgnoreCase(INFO_UNAVAILABLE))
				createAlertBox(GACommonUtils.getResourceString(getApplicationContext(), R.string.info_unavailable_text));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return result;
	}

	@Override
	protected String runBackGroundProcess(Object... params) {
		return getIDCardPDF(params);
	}

	public String getIDCardPDF(Object... inputs) {

		byte pdf[];
		MemberIDCard idcard = null;

		try {
						
			// These are the positions the adapter saw, so they index the same groups in idCards.
			Integer groupPosition = (Integer) inputs[0];
			Integer childPosition = (Integer) inputs[1];
			idcard = idCards.getGroupIdCards(
					groupPosition).get(
					childPosition);

			String requesturl = GACommonUtils.getResourceString(
					getApplicationContext(), R.string.GA_MEMBER_IDCARD_URL);
			String domain = GACommonUtils.getResourceString(
					getApplicationContext(), R.string.GA_MEMBER_DOMAIN);

			IDCardInternalService idCardInternalService = new IDCardInternalService();
						
			// Sends the user's stored credentials along with the card's identifiers. Any exception
			// from this call ends in the outer catch and returns the unavailable code.
			pdf = idCardInternalService.getPDF(domain, requesturl,
					idCards.getUserId(), idCards.getPasswd(),
					idcard.getGroupId(), idcard.getCoverageCode(),
					idcard.getPmi(), idcard.getCoverageProvisionNumber(),
					idcard.getLevel(), idcard.getPdfName(),
					idcard.getCruNumber());


			// Each download gets a fresh name: idcard, then the current millisecond count, then
			// .pdf. The PDF screen's back handler deletes files by the idcard prefix.
			String filename = "idcard" + System.currentTimeMillis() + ".pdf";
		
			//Mark the file for deletion when the VM exits
			try{
			File filePath = new File(filename);
			filePath.deleteOnExit();
			}catch(Exception ex){
				
			}

			FileOutputStream outputStream;
			try {
				// Private to the app; the PDF screen hands it on through the FileProvider
				outputStream = openFileOutput(filename, Context.MODE_PRIVATE);
				// A null pdf makes write throw, and the inner catch turns that into the
				// unavailable code.
				outputStream.write(pdf);
				outputStream.close();

				Intent showContent = new Intent(getApplicationContext(),
				MemberIDCardsPdfActivity.class);
				showContent.putExtra("memberIDCard", idcard);
				// Only the name is passed; the PDF screen rebuilds the path under getFilesDir,
				// where openFileOutput wrote the file.
				showContent.putExtra("filename", filename);
				startActivity(showContent);

			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e(getClass().getName(), ex.toString());
				return INFO_UNAVAILABLE;
			}


		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e(getClass().getName(), ex.toString());
			return INFO_UNAVAILABLE;
		}

		return null;
	}
	
}
