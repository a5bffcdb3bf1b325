/*
 * Shows one downloaded ID card PDF and offers to view, email or print it. onCreate takes the card
 * and the file name from the launching Intent, records a metrics event, sets the title by coverage
 * code, wires the three buttons and opens the viewer at once. View and email pass the file in the
 * app's files directory to other apps through a FileProvider URI with read permission granted.
 * Print passes a file URI to the in-app print screen. Going back deletes every idcard-prefixed
 * file in that directory.
 */
package com.welvalia.group.ga.mobile.member.landing.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.FileProvider;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.common.activity.BaseActivity;
import com.welvalia.group.ga.mobile.member.common.activity.MemberBaseActivity;
import com.welvalia.group.ga.mobile.member.domain.MemberIDCard;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

import java.io.File;

/**
 * @class MemberIDCardsPdfActivity
 * @purpose class to handle action on Pdf/IDCard
 */
public class MemberIDCardsPdfActivity extends MemberBaseActivity {

	/**
	 * Holds the MemberIDCard object
	 */
	MemberIDCard memberIdCard;
	
	/**
	 * Holds the pdf filename
	 */
	String filename;
		
			
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run first: the base onCreate installs the custom title bar and assigns title, which
		// is used just below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_idcards_pdf_layout);
		title.setText("Member ID Card"); 
		// Needs an extras bundle, or this throws. A missing filename makes each later file action
		// throw inside its own catch.
		memberIdCard = (MemberIDCard) getIntent().getExtras().get(
				"memberIDCard");
		filename = getIntent().getExtras().getString(
		"filename");
		
		//WebTrends metrics - start
		if(memberIdCard != null){
			// DEN and VIS each log their own metrics event and retitle the screen. Any other code
			// keeps the generic title and logs no event.
			if(memberIdCard.getCoverageCode().equalsIgnoreCase("DEN")){
				new WebTrendsMetrics().execute(GACommonUtils.getResourceString(getApplicationContext(), R.string.METRICS_DENTAL_IDCARD));
				title.setText("Dental ID Card");
			}			
			else if (memberIdCard.getCoverageCode().equalsIgnoreCase("VIS")){
				new WebTrendsMetrics().execute(GACommonUtils.getResourceString(getApplicationContext(), R.string.METRICS_VISION_IDCARD));
				title.setText("Vision ID Card");
			}
		}
		//WebTrends metrics - End
		
		setContentView(R.layout.member_idcards_pdf_layout);
		
		Button idCardViewBtn = (Button) findViewById(R.id.idcard_view_btn);
		Button idCardEmailBtn = (Button) findViewById(R.id.idcard_email_btn);		
		Button idCardPrintBtn = (Button) findViewById(R.id.idcard_print_btn);
		idCardViewBtn.setOnClickListener(viewIDCardListener);
		idCardEmailBtn.setOnClickListener(emailListener);
		idCardPrintBtn.setOnClickListener(printListener);
		
		viewIDCard();

	}

	/**
	 * Action triggered on click view button /link
	 */
	protected View.OnClickListener viewIDCardListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {			
			viewIDCard();
		}
	};

	/**
	 * Action for onclick on email button
	 */
	protected View.OnClickListener emailListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {			
			emailIDCard();
		}
	};

	/**
	 * Listener that controls the event on click on print button
	 */
	protected View.OnClickListener printListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {			
			printIDCard();
		}
	};

	private void viewIDCard() {

		try {
			File mypath = new File( getFilesDir(), filename );
			// The authority is the package name plus .provider, which must match the FileProvider
			// declared in the manifest. Otherwise getUriForFile throws and the catch below
			// swallows it.
			Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mypath);
			Intent intent = new Intent(Intent.ACTION_VIEW); 
			intent.setDataAndType(uri, "application/pdf");			
			// Without this flag the receiving app cannot open the content URI, because the file is
			// private to this app.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(Intent.createChooser(intent, "ID Card..."));

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * To handle the email options
	 */
	private void emailIDCard() {

		try {
			
			//WebTrends metrics - start
			if(memberIdCard != null){
				if(memberIdCard.getCoverageCode().equalsIgnoreCase("DEN"))
					new WebTrendsMetrics().execute(GACommonUtils.getResourceString(getApplicationContext(), R.string.METRICS_DENTAL_EMAIL));
				else if (memberIdCard.getCoverageCode().equalsIgnoreCase("VIS"))
					new WebTrendsMetrics().execute(GACommonUtils.getResourceString(getApplicationContext(), R.string.METRICS_VISION_EMAIL));
			}
			//WebTrends metrics - End

			final Intent intent = new Intent(android.content.Intent.ACTION_SEND);

			intent.setType("application/pdf");

			intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {""});
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Lumen IDCard Information");

			File mypath = new File(getFilesDir(),filename);
			Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mypath);
			
			// The PDF goes as an attachment stream, and the same read-permission grant lets the
			// mail app open it.
			intent.putExtra(android.content.Intent.EXTRA_STREAM,
					uri);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(Intent.createChooser(intent, "Send email..."));

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Support to handle the action from print button
	 * 
	 */
	private void printIDCard() {

		try {
			//WebTrends metrics - start
			if(memberIdCard != null){
				if(memberIdCard.getCoverageCode().equalsIgnoreCase("DEN"))
					new WebTrendsMetrics().execute(GACommonUtils.getResourceString(getApplicationContext(), R.string.METRICS_DENTAL_PRINT));
				else if (memberIdCard.getCoverageCode().equalsIgnoreCase("VIS"))
					new WebTrendsMetrics().execute(GACommonUtils.getResourceString(getApplicationContext(), R.string.METRICS_VISION_PRINT));
			}
			//WebTrends metrics - End
			
			Intent printIntent = new Intent(this, MemberIDCardPrintActivity.class);
			File mypath = new File(getFilesDir(),filename);
			// Unlike view and email, this passes a plain file URI, which is read by this app's own
			// print activity.
			Uri uri = Uri.fromFile(mypath);
			printIntent.setDataAndType(uri, "application/pdf");
			printIntent.putExtra("title", "Lumen ID Card");
			startActivity(printIntent);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
	//Clear the files on back activity click
	@Override
	public void onBackPressed() {		
		try {
			
			File filedir = getFilesDir();
		 
		   // Deletes every file whose name starts with idcard, the prefix the landing page gives
		   // downloaded cards. Earlier downloads are removed as well as this screen's file.
		   // listFiles can return null, hence the check.
		   File[] files = filedir.listFiles();
		   if(files !=  null) {
			   for(int count=0; count < files.length; count++){
				   String filepath = files[count].getName();
				   if(filepath != null && filepath.startsWith("idcard")) {
					   files[count].delete();
				   }
			   }
		   }
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		// Called after the try block, so the screen still closes if deletion threw.
		super.onBackPressed();
	}
}
