package com.welvalia.group.ga.mobile.fap.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.landing.FAPLandingPageActivity;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * WebViewClient for the GPS search pages. Serves bundled scripts, styles and
 * images from the assets, routes special links to other applications and
 * shows an error page when loading fails.
 */
public class GAWebViewGPSClient extends WebViewClient implements View.OnTouchListener {
	
	ProgressDialog pd = null;
	Activity activity;
	final AlertDialog alertDialog;
	private Location location;
	private LocationManager locationManager;

	ArrayList<String> scriptFiles;
	ArrayList<String> cssFiles;
	ArrayList<String> imageFiles;

	/**
	 * Creates the client and collects the names of the bundled asset files
	 * 
	 * @param activity
	 *            - Holds a reference to the activity to be set for the client
	 */
	public GAWebViewGPSClient(Activity activity) {
		super();
		this.activity = activity;
		alertDialog = new AlertDialog.Builder(activity
				.getApplicationContext()).create();
		
		// If any listing throws, the catch leaves all three lists null, and onLoadResource then
		// throws on the first .js, .css or image URL it sees.
		AssetManager assetManager = this.activity.getAssets();
		
		try {
			String[] sList = assetManager
					.list("mobilehtmls/fpapp/FPContent/scripts");
			String[] cList = assetManager
					.list("mobilehtmls/fpapp/FPContent/css");
			String[] imgList = assetManager
					.list("mobilehtmls/fpapp/FPContent/images");

			scriptFiles = new ArrayList<String>();
			cssFiles = new ArrayList<String>();
			imageFiles = new ArrayList<String>();
			int count;
			// Only bare file names are kept, so a lookup matches on the last path segment of a URL
			// and ignores its directory.
			for (count = 0; count < sList.length; count++) {
				scriptFiles.add(sList[count]);
			}

			for (count = 0; count < cList.length; count++) {
				cssFiles.add(cList[count]);
			}

			for (count = 0; count < imgList.length; count++) {
				imageFiles.add(imgList[count]);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Overrides the key events for the WebView
	 * 
	 * @param view
	 *            - Holds a reference to the WebView that is set for the webview
	 *            client
	 * @param event
	 *            - Holds a reference to the Key event that is set for the
	 *            webview client
	 */
	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		return super.shouldOverrideKeyEvent(view, event);
	}

	/**
	 * Handles the unhandled key events for the Webview
	 * 
	 * @param view
	 *            - Holds a reference to the WebView that is set for the webview
	 *            client
	 * @param event
	 *            - Holds a reference to the Key event that is set for the
	 *            webview client
	 */
	@Override
	public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
		super.onUnhandledKeyEvent(view, event);
	}

	/**
	 * Returns the current running activity
	 * 
	 * @return the current running activity
	 */
	public Activity getActivity() {
		return this.activity;
	}

	/**
	 * Sets the current running activity
	 * 
	 * @param activity
	 *            - Holds a reference to the Activity that is set for the
	 *            Activity client
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void displayExternalLink(String url){
		
		try {
			Context mContext = activity;
			AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
			alert.setTitle("");
			WebView wv = new WebView(mContext);
			wv.loadUrl(url);
			alert.setView(wv);
			alert.setCancelable(false);
			alert.setPositiveButton("Close", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int id) {

			    }
			});
			
			alert.show();
		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}
	
	/**
	 * Exits the application when the WebView is redirected too many times
	 * 
	 * @param view
	 *            - Holds a reference to the WebView that is set for the webview
	 *            client
	 * @param cancelMsg
	 *            - Message to send to cancel the load
	 * @param continueMsg
	 *            - Message to send to continue the load
	 */
	@Override
	public void onTooManyRedirects(WebView view, Message cancelMsg,
			Message continueMsg) {
		// Ends the whole process rather than the load, so neither cancelMsg nor continueMsg is
		// ever sent.
		System.exit(0);
	}

	/**
	 * Handles the url events for the WebView
	 * 
	 * @param view
	 *            - Holds a reference to the WebView that is set for the webview
	 *            client
	 * @param url
	 *            - Holds a reference to the URL string that is set for the
	 *            webview client
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Checks run in this order and the first match wins, so a tel:, mailto: or geo: link that
		// also contains "privacypolicy" is still handled by its own scheme branch.
		if (url.toLowerCase().startsWith("opendisclaimer")) {
			
			GACommonUtils.openDisclaimer(activity.getApplicationContext());
			
		}else if (url.toLowerCase().startsWith("tel:")) {
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
		}else if(url.toLowerCase().startsWith("file:")) {
			// Local links are ignored
		} else if (url.toLowerCase().startsWith("mailto:")) {
            String emailAddress = url.replaceFirst("mailto:", "").trim();
            final Intent emailIntent = new Intent(
                                android.content.Intent.ACTION_SEND);
                            emailIntent.setType("text/plain");
                            emailIntent.putExtra(
                                android.content.Intent.EXTRA_EMAIL,
                                new String[] {emailAddress});
            activity.startActivity(emailIntent);

		}else if (url.toLowerCase().startsWith("geo:")) {
			Intent searchAddress = new Intent(Intent.ACTION_VIEW, Uri
					.parse(url));
			
			activity.startActivity(searchAddress);
			
		}else if (url.toLowerCase().contains("privacypolicy") || url.toLowerCase().contains("allaboutcookies")) {
			Intent searchAddress = new Intent(Intent.ACTION_VIEW, Uri
					.parse(url));
			
			activity.startActivity(searchAddress);
				
		}else {
			// An empty header map makes this the same as loadUrl(url), reloaded by this view in
			// place of the default handling.
			Map<String, String> extraHeaders = new HashMap<String, String>();
			view.loadUrl(url, extraHeaders);
		}
		// Always true, so every link is handled here and none is left to the WebView's own
		// navigation.
		return true;
	}

	/**
	 * Handles the error title for the user
	 * 
	 * @param view
	 *            - Holds a reference to the WebView that is set for the webview
	 *            client
	 * @param message
	 *            - Holds the error message to be displayed to the user
	 */
	protected void displayErrorTitle(String message, WebView view) {

		// The error page is only loaded when the current title lacks GA_TITLE, or there is no
		// title at all; the alert is shown in both cases.
		try {
			// Show the error page unless an application page is already displayed
			if(!(view.getTitle() != null && view.getTitle().toLowerCase()
					.contains(
							GACommonUtils.getResourceString(getActivity(),
									R.string.GA_TITLE)))){
				view.loadUrl("file:///android_asset/mobilehtmls/error.html");
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(message).setCancelable(false)
					.setPositiveButton("Close",
							new DialogInterface.OnClickListener() {
								public void onClick(
										@SuppressWarnings("unused") final DialogInterface dialog,
										@SuppressWarnings("unused") final int id) {

								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception ex) {
		}
	}

	/**
	 * Handles the error situation for the Basic Web View
	 * 
	 * @param view
	 *            - Holds a reference to the WebView that is set for the webview
	 *            client
	 * @param errorCode
	 *            - Holds the error code value
	 * @param description
	 *            - Holds the description of the error
	 * @param failingUrl
	 *            - Holds the URL of the failed page
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

		try {
			String message = "Internet connection appears to be offline.  Please try again later.";
			displayErrorTitle(message, view);
		} catch (Exception ex) {

			ex.printStackTrace();
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling makes the load fail instead of continuing past the certificate error.
		handler.cancel(); // Do not load pages with invalid certificates
	}
	
	
	@Override
	public WebResourceResponse shouldInterceptRequest (WebView view, String url)
	{
		// The test is a substring test, so ".js" anywhere in the URL, even in a query string,
		// takes this branch; ".json" matches too.
		if(url.indexOf(".js")!=-1)
		{
			// With no "/" the index is -1 and the whole URL is used as the file name.
			int index = url.lastIndexOf("/");
			if(scriptFiles.contains(url.substring(index+1)))
			{
				Log.i("loading js file ", url.substring(index+1));
				return GACommonUtils.assetResponse(activity, "mobilehtmls/fpapp/FPContent/scripts/"+url.substring(index+1));
			}
		}
		else if(url.indexOf(".css")!=-1)
		{
			int index = url.lastIndexOf("/");
			if(cssFiles.contains(url.substring(index+1)))
			{
				Log.i("loading css file ", url.substring(index+1));
				return GACommonUtils.assetResponse(activity, "mobilehtmls/fpapp/FPContent/css/"+url.substring(index+1));
			}
		}
		else if(url.indexOf(".png")!=-1 || url.indexOf(".gif")!=-1 || url.indexOf(".jpg")!=-1)
		{
			int index = url.lastIndexOf("/");
			if(imageFiles.contains(url.substring(index+1)))
			{
				Log.i("loading css file ", url.substring(index+1));
				return GACommonUtils.assetResponse(activity, "mobilehtmls/fpapp/FPContent/images/"+url.substring(index+1));
			}
		}
		// Reached for any URL with no matching bundled file, including a .js, .css or image name
		// missing from the assets.
		Log.i("loading remote file ", url);
		return super.shouldInterceptRequest(view, url);
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// A dialog that already exists is reused, so only one progress dialog is shown while
		// redirects or frames start further loads.
		if(pd==null)
		{
			pd = new ProgressDialog(activity);
		    pd.setMessage("Loading...");
		    pd.show();
		    view.setEnabled(false);
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		try
		{
			// A dialog that Back has cancelled is cleared too, so the next page start shows one.
			if (pd != null) {
				pd.dismiss();
				pd = null;
				view.setEnabled(true);
			}
			if(FAPLandingPageActivity.currentLocation != null){
				setLocation(FAPLandingPageActivity.currentLocation);
				// Latitude and longitude are passed as quoted strings, e.g.
				// setLatLng('40.7','-74.0'), and this runs after every finished page, the injected
				// page included.
				view.loadUrl("javascript:setLatLng('"+getLocation().getLatitude()+"','"+getLocation().getLongitude()+"');");
			}else{
				// Any other activity gets no location until FAPLandingPageActivity.currentLocation
				// is set.
				if(activity instanceof WebSearchGPSActivity)
					((WebSearchGPSActivity)activity).updateCurrentLocation();
			}
		super.onPageFinished(view, url);
		} catch (Exception e) {
		}
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

	/**
	 * @param location the location to set
	 */
	public void setLocation(Location location) {
		this.location = location;
	}

	/**
	 * @return the location
	 */
	public Location getLocation() {
		return location;
	}
}
