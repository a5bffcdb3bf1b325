/*
 * Shows one provider's details in a list with a disclaimer footer and acts on taps and menu
 * choices. Tapping row 1 opens MapsActivity with the provider, and tapping row 2 offers a dialog
 * that calls the provider's phone number. The options menu opens by itself when the window is
 * attached and when the activity restarts. The save item is disabled for records that were opened
 * as saved. Add-to-contacts builds name and address strings for the system contact insert screen.
 * Subclasses such as DentalProviderDetailsActivity must assign providerDetails, set the list
 * adapter and attach onitemClickListener after calling super.onCreate.
 */
package com.welvalia.group.ga.mobile.fap.common.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.domain.ProviderDetails;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

/**
 * Displays the provider information.
 */
public class ProviderDetailsActivity extends FAPBaseActivity
{
	/**
	 * Holds the details rows, with the disclaimer footer added here; subclasses supply the
	 * adapter.
	 */
	protected ListView listView;
	/**
	 * Set by subclasses from the "providerDetails" intent extra and read by the row listener and
	 * the menu handlers, so it must be assigned before any tap or menu choice.
	 */
	protected ProviderDetails providerDetails;
	/**
	 * Kept in a field so the dialog's Call button, which runs later, dials the number read when
	 * row 2 was tapped.
	 */
	protected String phoneNumber;
    
    /**
     * Positions count from 0, so only the second and third rows act; a tap at any other position
     * is just logged.
     */
    protected AdapterView.OnItemClickListener onitemClickListener=new AdapterView.OnItemClickListener()
	{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
        	Log.i("Position", String.valueOf(position));
        	if(position==1)
    		{
    			Intent showContent=new Intent(getApplicationContext(),MapsActivity.class);
    			showContent.putExtra("providerDetails",providerDetails);
    			startActivity(showContent);
    		}
    		if(position==2)
    		{
    			phoneNumber=providerDetails.getPhoneNumber();
    			// With no usable number no dialog appears, so the tap does nothing visible.
    			if(phoneNumber!=null && !GACommonUtils.isEmptyNullString(phoneNumber))
    			{
    				AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(ProviderDetailsActivity.this);
					alertDialogBuilder.setMessage(phoneNumber);
					// The back key cannot dismiss the dialog, so it closes only through Call or
					// Cancel.
					alertDialogBuilder.setCancelable(false);
					alertDialogBuilder.setPositiveButton("Call", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog,int id)
						{
							callPhoneNumber(phoneNumber);
						}
					});
					alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog,int id)
						{
							dialog.cancel();
						}
					});
					alertDialogBuilder.create();
					alertDialogBuilder.show();
    			}
    		}
        }
	};

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fap_details_view_layout);
        title.setText("Provider Details");
        listView=(ListView)findViewById(R.id.listView);
        // Inflated with no parent, so the list supplies the footer's layout params when it is
        // added.
        View listFooterView = getLayoutInflater().inflate(R.layout.ga_disclaimer_footer_layout, null, false);
        listView.addFooterView(listFooterView);
        Button disclaimerBtn = (Button)findViewById(R.id.ll_disclaimer_btn);
        disclaimerBtn.setOnClickListener(disclaimerListener);
    }
    
    /*---Reopens the options menu when the activity is restarted---*/
	@Override
	protected void onRestart()
	{
		// The menu is requested before super.onRestart, so returning to this screen shows the menu
		// again.
		openOptionsMenu();
		super.onRestart();
	}

	/*---Opens the options menu when the activity's window is attached---*/
	@Override
	public void onAttachedToWindow()
	{
		openOptionsMenu();
	}
	
	/**
	 * Starts a phone call to the given number.
	 * @param phoneNumber
	 */
	protected void callPhoneNumber(String phoneNumber)
	{
		// A number such as "555-1234" becomes the URI "tel:555-1234"; ACTION_CALL starts the call
		// directly instead of opening the dialer first.
		Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNumber));
	    startActivity(callIntent);
	}
    
    @Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Returns true without calling super, so the menu can always be shown and no base-class
		// preparation runs.
		return true;
	}
    
    /*---Creates the menu items---*/
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater(); 
	    inflater.inflate(R.menu.fap_details_menu, menu);
	    Bundle bundle=getIntent().getExtras();
	    // getBoolean yields false when the extra is absent, so the save item stays enabled by
	    // default.
	    boolean isSavedRecord=bundle.getBoolean("isSavedRecord");
	    if(isSavedRecord)
	    {
	    	// A record opened from saved results is already stored, so saving it again is blocked
	    	// here.
	    	menu.findItem(R.id.ga_fap_save_menu_item).setEnabled(false);
	    }
	    return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean menuStatus;
		if(item.getItemId()==R.id.ga_fap_add_to_contacts_menu_item)
		{
			try
			{
				// Name parts are joined as last, middle, first with single spaces; for example,
				// "Smith", "A" and "John" give "Smith A John".
				String providerName=GACommonUtils.getStringValue(providerDetails.getLastName())+" "+
						GACommonUtils.getStringValue(providerDetails.getMiddleName())+" "+
						GACommonUtils.getStringValue(providerDetails.getFirstName());
				// For example, "12 Main St", "Springfield", "IL" and "62701" give "12 Main St ,
				// Springfield, IL 62701".
				String providerAddress=GACommonUtils.getStringValue(providerDetails.getProviderAddress().getAddress1())+" , "+
						GACommonUtils.getStringValue(providerDetails.getProviderAddress().getCity())+
						", "+GACommonUtils.getStringValue(providerDetails.getProviderAddress().getState())+" "+
						GACommonUtils.getStringValue(providerDetails.getProviderAddress().getZip());
				Intent addContactIntent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
				addContactIntent.putExtra(android.provider.ContactsContract.Intents.Insert.NAME, providerName);
				// The phone number is saved with the work type.
				addContactIntent.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE_TYPE, android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
				addContactIntent.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, GACommonUtils.getStringValue(providerDetails.getPhoneNumber()));
				addContactIntent.putExtra(android.provider.ContactsContract.Intents.Insert.POSTAL, providerAddress);
				startActivity(addContactIntent);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			menuStatus=true;
		}
		else
		{
			// Any other item goes to the base class; DentalProviderDetailsActivity checks its own
			// items before reaching this method.
			menuStatus=super.onOptionsItemSelected(item);
		}
		return menuStatus;
	}
	
	
}
