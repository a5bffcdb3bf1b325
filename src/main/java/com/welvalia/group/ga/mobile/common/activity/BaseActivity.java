/*
 * Provides base behaviour for the app's screens. On every creation it checks the saved agreement
 * flag and starts AgreementActivity while the flag is false. A single ProgressDialog held in pd is
 * shown and removed through paired calls, and finish clears it too. BackGroundProcess runs
 * subclass work on a worker thread through the overridable runBackGroundProcess and hands the
 * string result to afterBackGroundProcess on the UI thread. GAAppStatus asks a status URL about
 * this app version and may open UpdateAppActivity, while WebTrendsMetrics sends one tracking
 * request; resource ids are looked up by the runtime class name.
 */
package com.welvalia.group.ga.mobile.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

public class BaseActivity extends Activity {

	protected TextView title;

	/**
	 * Holds the single loading dialog of this activity. It is non-null only between
	 * showLoadingMessage and removeLoadingMessage, and it is separate from the dialog
	 * BackGroundProcess creates.
	 */
	protected ProgressDialog pd;

	public ProgressDialog getPd() {
		return pd;
	}

	public void setPd(ProgressDialog pd) {
		this.pd = pd;
	}

	/**
	 * Runs for every subclass screen, so each one checks the flag. When the flag is false, the
	 * agreement is started on top while the subclass goes on building its own screen underneath.
	 * Any exception here is ignored, and the screen opens without the check.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			
			SharedPreferences settings = getSharedPreferences("user_conditions", MODE_PRIVATE);
			boolean accepted = settings.getBoolean("accepted", false);
			// A missing preference counts as false, so a fresh install sees the agreement first.
			if(!accepted) {
				Intent showContent = new Intent(getApplicationContext(), 
			 			 AgreementActivity.class);
				// NO_HISTORY lets the agreement activity drop off the stack once the user moves
				// on, for example when Agree opens the landing page.
				showContent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(showContent);
			}
		} catch (Exception e) {
			
		}
	}

	public void showLoadingMessage() {
		try {
			// The null check makes a second call do nothing while a dialog is already held, so
			// repeated calls do not stack dialogs.
			if (pd == null) {
				pd = new ProgressDialog(BaseActivity.this);
			    pd.setMessage("Loading...");
			    pd.show();
			} 
		} catch (Exception e) {

		}
	}

	public void removeLoadingMessage() {
		try {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
				// Clearing pd after dismissing lets the next showLoadingMessage create a new
				// dialog.
				pd = null;
			} 
		} catch (Exception e) {

		}
	}

	public void logout(View view) {

  		try { 
  			Intent showContent = new Intent(getApplicationContext(), 
 	 			 Class.forName("com.welvalia.group.ga.mobile.landing.activity.GALandingPageActivity"));
  			showContent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
 			// setFlags replaces the whole flag set, so after this line only
 			// FLAG_ACTIVITY_CLEAR_TOP is in effect; the NO_HISTORY flag set just above does not
 			// survive.
 			showContent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
 			startActivity(showContent);
  		} catch(Exception ex) {
  			ex.printStackTrace();
  		} 
    // The default back handling finishes this activity, and finish below also removes any loading
    // dialog.
    super.onBackPressed();
	}

	protected class BackGroundProcess extends AsyncTask<Object, Void, String> {

		protected ProgressDialog progressDialog;
		final Activity currentAcitivty;

		public BackGroundProcess(Activity currentActivity) {
			this.currentAcitivty = currentActivity;
		}

		protected void onPreExecute() {
			try {
				super.onPreExecute();
				// Shown on the UI thread before doInBackground starts, using the window of the
				// activity passed to the constructor.
				progressDialog = android.app.ProgressDialog.show(currentAcitivty, "","Loading.....");
			} catch (Exception e) {

			}
		}

		protected String doInBackground(Object... params) {
			// Runs off the UI thread, so runBackGroundProcess must not touch views.
			return runBackGroundProcess(params);
		}

		protected void onPostExecute(String result) {
			try {
				// Dismiss and the hook share one try block. If dismissing throws, for instance
				// because onPreExecute failed and left progressDialog null, afterBackGroundProcess
				// is skipped and the error is dropped.
				progressDialog.dismiss();
				afterBackGroundProcess(result);
			} catch (Exception e) {

			}
		}
	}
	
	/**
	 * The default hook does nothing and returns null; subclasses override it with their background
	 * work.
	 */
	protected String runBackGroundProcess(Object... params) {
		return null;
	}
	
	/**
	 * onPostExecute ignores the value returned here.
	 */
	protected String afterBackGroundProcess(String result) {
		return result;
	}

	// To close the overlay window
	public void finish() {
		// Removes the loading dialog first so it is not left attached to the window of a finishing
		// activity.
		removeLoadingMessage();
		super.finish();
	}

	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the menu stays empty unless a subclass adds
		// items.
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Selecting the home item is consumed with no action; any other item goes to the default
	    // handling.
	    if (item.getItemId() == R.id.ga_home_menu_item) {
	        return true;
	    }
	    return super.onOptionsItemSelected(item);
	}

	public void createAlertBox(String message) {
		try {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			// set dialog message
			alertDialogBuilder.setMessage(message);
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// if this button is clicked, close
							dialog.cancel();
						}
					});
			alertDialogBuilder.create();
			// show builds and displays its own dialog from the builder's settings.
			alertDialogBuilder.show();
		} catch (Exception e) {

		}
	}
	
	protected View.OnClickListener disclaimerListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Uses the clicked view's context, so the listener works on whichever screen it is
			// attached to.
			GACommonUtils.openDisclaimer(v.getContext());
		}
	};
	
	public int getLayoutResourceId() {
		return getResourceId("layout");
	}

	public int getStringResourceId() {
		return getResourceId("string");
	}

	public int getMenuResourceId() {
		return getResourceId("menu");
	}
	
	public int getIntegerResourceId() {
		return getResourceId("integer");
	}
	
	public int getResourceId(String type) {
		// Uses the fully qualified name of the runtime subclass as the resource name. For example,
		// getLayoutResourceId on a subclass com.welvalia.group.ga.mobile.x.FooActivity asks for a
		// layout with exactly that name in the app package. getIdentifier returns 0 when nothing
		// matches.
		String classname = getClass().getName();
		String packagename = "com.welvalia.group.ga.mobile";
		int resourceId = getResources().getIdentifier(classname, type, packagename);
		return resourceId;
	}
	
	public class GAAppStatus extends AsyncTask<Void, Void, String> {
		
		   /**
		    * Reads the body in 4096-byte chunks until read returns -1, decoding each chunk
		    * separately with the platform default charset.
		    */
		   protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
		        InputStream in = entity.getContent();
		        StringBuffer out = new StringBuffer();
		        // Starting n at 1 makes the loop body run at least once.
		        int n = 1;
		        while (n>0) {
		            byte[] b = new byte[4096];
		            n =  in.read(b);
		 
		            if (n>0) out.append(new String(b, 0, n));
		        }
		        return out.toString();
		    }
		
			@Override
			protected String doInBackground(Void... params) {
				
				HttpClient httpClient = new DefaultHttpClient();
				HttpContext localContext = new BasicHttpContext();
				String text = null;
				String vName = null;
     
				try {
					// If the version lookup fails, vName stays null and the query string ends in
					// appVersion=null.
					vName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				} catch (PackageManager.NameNotFoundException e1) {
				
				}
				
				try {
					String url = getApplicationContext().getString(R.string.ga_app_status_url) + "?appVersion=" + vName;
					HttpGet httpGet = new HttpGet(url);
					HttpResponse response = httpClient.execute(httpGet, localContext);
					HttpEntity entity = response.getEntity();
					text = getASCIIContentFromEntity(entity);
				} catch (Exception e) {
					// On failure the exception's message becomes the result. It does not begin
					// with "{", so onPostExecute then does nothing.
					text = e.getLocalizedMessage();
				}
				return text;
			}

			@Override
			protected void onPostExecute(String results) {
						
				if (results!=null && results != null) {
					// Only a body starting with "{" is parsed; any other text is ignored.
					if(results.startsWith("{")){ //json data
						 try {
							 JSONObject objAppStatus = new JSONObject(results);
							 
							 String appStatus = objAppStatus.getString("status");
							 // Only statuses U, C and M, in either case, open the update screen;
							 // any other status does nothing. For example,
							 // {"status":"c","message":"..."} starts UpdateAppActivity with status
							 // "c", which that activity then treats as critical.
							 if ((appStatus != null && appStatus.equalsIgnoreCase("U")) 
									 || (appStatus != null && appStatus.equalsIgnoreCase("C")) 
									 || appStatus != null && appStatus.equalsIgnoreCase("M")) {
								
								 // getString throws when the message key is missing, so a status
								 // without a message is only logged and no screen opens.
								 String message = objAppStatus.getString("message");
								 Intent showContent = new Intent(getApplicationContext(), 
										 UpdateAppActivity.class);
					  			 showContent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					  			 // addFlags keeps NO_HISTORY and adds CLEAR_TOP to it.
					  			 showContent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					  			 showContent.putExtra("status", appStatus);
					  			 showContent.putExtra("message", message);
					  			 startActivity(showContent);
							 }
					 
						 } catch (Exception ex) {
							 Log.e(getClass().getName(), ex.toString());
						 }
					}
				}
			}
		}
	
	public class WebTrendsMetrics extends AsyncTask<String, String, String> {
		   
		  @Override
		  protected String doInBackground(String... params) {
		  
			 String text = null;
		     HttpClient httpClient = new DefaultHttpClient();
		
		     try {
		    	String url = "https://www.northwind-mutual.example/webtrends/YOUR_DCS_ID/njs.gif?dcsuri=/GAMobileMember/membersvc/idCard&WT.js=No&WT.tv=8.0.3&WT.cg_n=Android&WT.cg_s=function";
		    	// Replaces each occurrence of the word function with params[0]; in this template
		    	// the word appears only as the last parameter value. If no argument is passed, the
		    	// index error is caught below like any other failure.
		    	url = url.replace("function", params[0]);
		    	HttpGet httpGet = new HttpGet(url);
		    	// The response is neither read nor checked.
		    	httpClient.execute(httpGet);
		    	
		     } catch (Exception e) {
		    	 e.printStackTrace();
		    	 text = e.getLocalizedMessage();
		     }
		     // The result is null on success and the error message on failure; onPostExecute
		     // ignores it either way.
		     return text;
		  }
		 
		  @Override
		  protected void onPostExecute(String results) {
		  }
		 }
	}
