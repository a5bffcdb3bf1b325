/*
 * Shows a provider list screen: it sets the title, adds the disclaimer footer to the list and
 * wires its button, then inflates the list menu. Filling the list is left to subclasses through
 * the protected listView.
 */
package com.welvalia.group.ga.mobile.fap.common.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.welvalia.group.ga.mobile.R;

/**
 * Displays FAP Provider list information.
 */
public class ProviderListActivity extends FAPBaseActivity
{
	/**
	 * Subclasses set the adapter; this class adds only the footer.
	 */
	protected ListView listView;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fap_list_view_layout);
        title.setText("Provider List");
        listView=(ListView)findViewById(R.id.listView);
        View listFooterView = getLayoutInflater().inflate(R.layout.ga_disclaimer_footer_layout, null, false);
        listView.addFooterView(listFooterView);
        Button disclaimerBtn = (Button)findViewById(R.id.ll_disclaimer_btn);
        disclaimerBtn.setOnClickListener(disclaimerListener);
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater(); 
	    // Every item comes from the fap_list_menu resource; returning true lets the menu be shown.
	    inflater.inflate(R.menu.fap_list_menu, menu);
	    return true;
	}
    
    @Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
    	// Unlike ProviderDetailsActivity, this class leaves menu preparation to the base class.
    	return super.onPrepareOptionsMenu(menu);
    }
}
