/*
 * Shows the app's landing screen, with a registration link, a disclaimer, an ID card button and a
 * provider-search button, and signs members in to fetch their ID cards. The ID card button opens a
 * login dialog, and that dialog's login button starts a BackGroundProcess with the typed user id
 * and password. The overridden hook runBackGroundProcess hands them to memberLoginProcess, which
 * calls the member service over HTTPS and passes a JSON body to postProcessMemberLogin. That
 * parser builds a MemberIDCardList grouped by group id and opens the member landing page, or it
 * returns a short status code. afterBackGroundProcess turns every code except "0" into an alert
 * and an invalid-login metrics event.
 */
package com.welvalia.group.ga.mobile.landing.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.common.activity.BaseActivity;
import com.welvalia.group.ga.mobile.fap.landing.FAPLandingPageActivity;
import com.welvalia.group.ga.mobile.member.domain.MemberIDCard;
import com.welvalia.group.ga.mobile.member.domain.MemberIDCardList;
import com.welvalia.group.ga.mobile.member.landing.activity.MemberLandingPageActivity;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GALandingPageActivity extends BaseActivity {

	/**
	 * Dialog id passed to showDialog by the ID card button; onCreateDialog builds the login dialog
	 * without checking it.
	 */
	private static int SHOW_LOGIN_DIALOG = 1;
	/**
	 * Status codes returned by the login methods and matched in afterBackGroundProcess: "0" is
	 * success, "100" a rejected login, "2" unusable card data, "1" no cards, and "99" a failure
	 * outside the request itself.
	 */
	private static String VALID_LOGIN = "0";
	private static String INVALID_LOGIN = "100";
	private static String INVALID_MEMBER_IDCARD_JSON = "2";
	private static String NO_MEMBER_IDCARDS = "1";
	private static String INFO_UNAVAILABLE = "99";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, and its layout set
		// after, or the window rejects the call.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.ga_landingpage_layout);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.ga_header_layout);
		
		title = (TextView) findViewById(R.id.welcome_title);
		TextView register = (TextView) findViewById(R.id.ll_register);
		Linkify.addLinks(register, Linkify.ALL);
		title.setText("Sample Benefits Mobile");
		
		Button idCardBtn = (Button) findViewById(R.id.ll_idcard_btn);
		Button fapLandingBtn = (Button) findViewById(R.id.ll_fap_btn);
		Button disclaimerBtn = (Button) findViewById(R.id.disclaimerTitle);
		
		disclaimerBtn.setOnClickListener(this.disclaimerListener);
		register.setOnClickListener(registrationListener);
		idCardBtn.setOnClickListener(idCardListener);
		fapLandingBtn.setOnClickListener(fapLandingListener);
			
		// Starts the app status task when the screen is created; it runs alongside the button
		// setup and does not wait for any click.
		new GAAppStatus().execute();
	}

	protected View.OnClickListener registrationListener = new View.OnClickListener() {
		public void onClick(View v) {
			 String url = GACommonUtils.getResourceString(v.getContext(),
						R.string.ga_app_register_url);
			 
			Intent i = new Intent(Intent.ACTION_VIEW);
			 
			// The intent is started from the clicked view's context rather than this activity, so
			// NEW_TASK is added for contexts that are not an activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setData(Uri.parse(url));
			v.getContext().startActivity(i);
		}
	};
	
	protected View.OnClickListener disclaimerListener = new View.OnClickListener() {
		public void onClick(View v) {
			GACommonUtils.openDisclaimer(v.getContext());
		}
	};
	
	View.OnClickListener idCardListener = new View.OnClickListener() {
		public void onClick(View v) {
			try {
				if(! GACommonUtils.isNetworkAvailable(v.getContext()) ){
					GACommonUtils.createAlertBox(v.getContext().getString(R.string.network_unavailable_text), v.getContext());
				}
				else
					showDialog(SHOW_LOGIN_DIALOG);
			}
			catch(Exception e) {
			}
		}
	};
	
	View.OnClickListener fapLandingListener = new View.OnClickListener() {
		public void onClick(View v) {
			if(! GACommonUtils.isNetworkAvailable(v.getContext()) ){
				GACommonUtils.createAlertBox(v.getContext().getString(R.string.network_unavailable_text), v.getContext());
			}
			Intent showContent = new Intent(getApplicationContext(),
					FAPLandingPageActivity.class);
			startActivity(showContent);
		}
	};

	/**
	 * The valid code "0" returns at once, with no alert and no metric. Every other outcome shows
	 * one alert and then logs the invalid-login metric. For example, a server code "100" shows the
	 * invalid-login text, while an "errorMessage" taken from a "999…" code, or any unmatched code
	 * such as "5", is shown verbatim by the non-blank branch.
	 */
	@Override
	protected String afterBackGroundProcess(String result) {
		try {
			if (result == null) {
				createAlertBox(GACommonUtils.getResourceString(
						this.getApplicationContext(),
						R.string.info_unavailable_text));
			} else if (result.equalsIgnoreCase(INVALID_LOGIN)) {
				createAlertBox(GACommonUtils.getResourceString(
						this.getApplicationContext(), R.string.invalid_login));
			} else if (result.equalsIgnoreCase(INVALID_MEMBER_IDCARD_JSON)) {
				createAlertBox(GACommonUtils.getResourceString(
						this.getApplicationContext(),
						R.string.info_unavailable_text));
			} else if (result.equalsIgnoreCase(NO_MEMBER_IDCARDS)) {
				createAlertBox(GACommonUtils.getResourceString(
						this.getApplicationContext(),
						R.string.no_idacards_info));
			} else if (result.equalsIgnoreCase(VALID_LOGIN)) {
				return result;
			} else if (result.trim().length() > 0) {
				createAlertBox(result);
			} else {
				createAlertBox(GACommonUtils.getResourceString(
						this.getApplicationContext(),
						R.string.info_unavailable_text));
			}
			// Reached for every non-"0" result, so failed logins and unusable card data are
			// counted under the same invalid-login metric.
			new WebTrendsMetrics().execute(GACommonUtils.getResourceString(
					this.getApplicationContext(),
					R.string.METRICS_MEMBER_INVALID_LOGIN));
		} catch (Exception ex) {
			ex.printStackTrace();

		}
		// The result is returned unchanged whichever alert was shown.
		return result;
	}

	@Override
	protected String runBackGroundProcess(Object... params) {
		// params holds the two strings built by the login dialog, the user id at index 0 and the
		// password at index 1.
		return memberLoginProcess(params);
	}

	
	/**
	 * Method to authenticate member login
	 */
	public String memberLoginProcess(Object... params) {
		// The outer handler catches failures outside the inner one, such as creating the client or
		// shutting down its connection manager, and reports them as INFO_UNAVAILABLE instead of
		// INVALID_LOGIN.
		try {
		DefaultHttpClient httpClient = new DefaultHttpClient();

		try{
		String domain = GACommonUtils.getResourceString(
				getApplicationContext(), R.string.GA_MEMBER_DOMAIN);
		String url = GACommonUtils.getResourceString(getApplicationContext(),
				R.string.GA_MEMBER_LANDING_URL);
		String requesturi = GACommonUtils.getResourceString(
				getApplicationContext(), R.string.GA_MEMBER_LANDING_URI);
		// The host and port here also scope the credentials below, so they are offered only to
		// this host on port 443.
		HttpHost targetHost = new HttpHost(domain, 443, "https");
		String userid = (String) params[0];
		String pwd = (String) params[1];
		// An empty user id or password returns INVALID_LOGIN without any network call.
		if (userid != null && !userid.equalsIgnoreCase("") && pwd != null
				&& !pwd.equalsIgnoreCase("")) {
			// The user id is appended directly to the request path, so with path "/members/" and
			// user id "jdoe" the GET goes to "/members/jdoe".
			String loginuri = requesturi + userid;
			httpClient.getCredentialsProvider().setCredentials(
	                new AuthScope(targetHost.getHostName(), targetHost.getPort()), 
	                new UsernamePasswordCredentials(userid, pwd));
			HttpGet httpget = new HttpGet(loginuri);
			HttpResponse response = httpClient.execute(targetHost, httpget);
			String jsonresponse = EntityUtils.toString(response.getEntity());
			System.out.println(jsonresponse);
			// Only a body that starts with "{" is parsed; anything else, such as an HTML error
			// page, counts as a rejected login.
			if (jsonresponse != null
					&& jsonresponse.startsWith("{")) {
				return postProcessMemberLogin(jsonresponse, userid,
						pwd);
			} else {
				return INVALID_LOGIN;
			}

		} else {
			return INVALID_LOGIN;
		}

	}catch(Exception ex){
		// Any failure during the request or while reading the body is reported as INVALID_LOGIN.
		ex.printStackTrace();
		Log.e(this.getClass().getName(), ex.toString());
		return INVALID_LOGIN;
	}finally{
		// When HttpClient instance is no longer needed, 
		  // shut down the connection manager to ensure
		  // immediate deallocation of all system resources
		  httpClient.getConnectionManager().shutdown();
	}

	} catch (Exception ex) {
			Log.e(this.getClass().getName(), ex.toString());
			return INFO_UNAVAILABLE;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// Initialize a new AlertDialog.Builder object with the current
		// activity as the context
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		LayoutInflater factory = LayoutInflater.from(this);
		// The inflated layout is kept final so the button handlers below can read its username and
		// password fields when clicked.
		final View layout = factory.inflate(R.layout.ga_login_layout, null);
		
		builder.setView(layout);
		
		final BaseActivity activity = this;
		// Set login button and click listener.
		
		builder.setPositiveButton(R.string.login_btn,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						
						if(! GACommonUtils.isNetworkAvailable(activity.getApplicationContext()) ){
							GACommonUtils.createAlertBox(activity.getApplicationContext().getString(R.string.network_unavailable_text), activity.getApplicationContext());
						}
						
						EditText tuserid = (EditText) layout
								.findViewById(R.id.username);
						EditText tpassword = (EditText) layout
								.findViewById(R.id.password);
								
						String userid = tuserid.getText().toString();
						String pwd = tpassword.getText().toString();
						
						// These two strings are the params that memberLoginProcess reads by index:
						// the user id first, then the password.
						String[] params = new String[] { userid, pwd };
						new BackGroundProcess(activity).execute(params);
					}
				});

		// Set Cancel button and click handler
		builder.setNegativeButton(R.string.cancel_btn,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						 InputMethodManager inputMethodManager = (InputMethodManager) GALandingPageActivity.this
						 .getSystemService(Activity.INPUT_METHOD_SERVICE);
						 // Toggling with HIDE_IMPLICIT_ONLY on cancel and again on show keeps the
						 // soft keyboard state in step with the dialog.
						 inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
					}
				});

		// Create the dialog box
		AlertDialog dialog = builder.create();
		
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			 @Override
			 public void onShow(DialogInterface dialogInterface) { 
			 InputMethodManager inputMethodManager = (InputMethodManager) GALandingPageActivity.this
			 .getSystemService(Activity.INPUT_METHOD_SERVICE);
			 inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
			 } 
			}); 


		// Return the dialog box to be displayed.
		return dialog;
	}


	
		

		/**
		 * Process the responses and prepare the data for consumption and
		 * rendering
		 */
		@SuppressWarnings("unchecked")
		private String postProcessMemberLogin(String jsonData, String userId,
				String pwd) {
			// Stays empty if the JSON has no "errorCd", and that empty string is what the method
			// returns after a successful parse.
			String result = "";
			if (jsonData != null) {
				if (jsonData == null || (!jsonData.startsWith("{"))) {
					return INFO_UNAVAILABLE;
				}
			} else { // null JSON object
				return INFO_UNAVAILABLE;
			}

			if (jsonData != null && jsonData.startsWith("{")) {
				try {
					MemberIDCardList memberIDCards = new MemberIDCardList();
					JSONObject results = new JSONObject(jsonData);
		             
					try {
						String userName = (results.getString("userName"));
						// JSONObject.getString turns a JSON null into the text "null", so that
						// text is treated as a missing name.
						if (userName == null || userName.equalsIgnoreCase("null")) {
			                userName = "";
			               } 
						memberIDCards.setUserName(userName);
						// The credentials are stored in the card list together with the name, so
						// they travel with it to the member landing page.
						memberIDCards.setPasswd(pwd);
						memberIDCards.setUserId(userId);
					} catch (Exception ex) { 
						memberIDCards.setUserName("");
					}
					
					try {
						// Any code other than "0" ends parsing here. Codes starting with "999" are
						// replaced by the server's "errorMessage", so "9991" returns that message
						// text for display. A missing "errorCd" is ignored and parsing continues.
						result = (results.getString("errorCd"));
			            if(result!= null && !result.equals("0")){
			            	if(result.startsWith("999")){
			            		result =  results.getString("errorMessage");
			            	} 
			            	return result;
			            }
			           } 
			          catch (Exception e) {}
					
					// "data" maps each group id to an array of card objects. Every card must carry
					// all six fields below, or getString throws and the outer handler returns
					// INVALID_MEMBER_IDCARD_JSON.
					JSONObject groupIDCards = results.getJSONObject("data");
					// JSONObject gives no fixed key order, but the cards are stored in a map keyed
					// by group id, so order does not matter.
					Iterator<String> groupids = groupIDCards.keys();
					HashMap<String, ArrayList<MemberIDCard>> memberIDCardsMap = new HashMap<String, ArrayList<MemberIDCard>>();
					if (groupids != null) {
						while (groupids.hasNext()) {
							String groupid = groupids.next();
				
							JSONArray idcards = groupIDCards.getJSONArray(groupid);
							ArrayList<MemberIDCard> coverageIDCards = new ArrayList<MemberIDCard>();
					
							for (int count = 0; count < idcards.length(); count++) {
								// A non-object element raises ClassCastException, which the outer
								// handler reports as INVALID_MEMBER_IDCARD_JSON.
								JSONObject sCoverageIDCard = (JSONObject) (idcards
										.get(count));
								String coverageCd = sCoverageIDCard.getString("coverageCode");
								String coverageProvisionNumber = sCoverageIDCard.getString("coverageProvisionNumber");
								String cruNumber = sCoverageIDCard.getString("cruNumber");
								String level = sCoverageIDCard.getString("level");
								String pdfName = sCoverageIDCard.getString("pdfName");
								String pmi = sCoverageIDCard.getString("pmi");

								MemberIDCard coverageIDCard = new MemberIDCard();
								coverageIDCard.setCoverageCode(coverageCd);
								coverageIDCard
										.setCoverageProvisionNumber(coverageProvisionNumber);
								coverageIDCard.setCruNumber(cruNumber);
								coverageIDCard.setGroupId(groupid);
								coverageIDCard.setLevel(level);
								coverageIDCard.setPmi(pmi);
			
								coverageIDCard.setPdfName(pdfName);
			
								coverageIDCards.add(coverageIDCard);
							}
			
							memberIDCardsMap.put(groupid, coverageIDCards);
						}
			
						memberIDCards.setIdCards(memberIDCardsMap);
						// An empty "data" object yields an empty map, which shows the unavailable
						// alert and returns INVALID_MEMBER_IDCARD_JSON; afterBackGroundProcess
						// maps that code to the same message.
						if (memberIDCards == null
								|| memberIDCards.getIdCards() == null
								|| memberIDCards.getIdCards().size() == 0) {
							createAlertBox(GACommonUtils.getResourceString(this
									.getApplicationContext(),
									R.string.info_unavailable_text));
							return INVALID_MEMBER_IDCARD_JSON;
						}
						Intent showContent = new Intent(getApplicationContext(),
								MemberLandingPageActivity.class);
						showContent
								.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						// setFlags replaces rather than adds, so the intent ends up carrying only
						// FLAG_ACTIVITY_CLEAR_TOP.
						showContent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			            // The whole card list, including the credentials and the group map,
			            // travels to the member landing page as the "memberIDCards" extra.
			            showContent.putExtra("memberIDCards", memberIDCards);
						startActivity(showContent);
						// The success metric is sent only after the member landing page has been
						// started.
						new WebTrendsMetrics().execute(GACommonUtils
								.getResourceString(this.getApplicationContext(),
										R.string.METRICS_MEMBER_LOGIN));
					}
				} catch (Exception ex) {
		
					Log.e(this.getClass().getName(), ex.toString());
					// A missing "data" key, a card without one of the six fields, or a malformed
					// body all end here.
					return INVALID_MEMBER_IDCARD_JSON;
				}
			} else {
				return INFO_UNAVAILABLE;
			}
		
			// The result is "0" when the server sent "errorCd" 0, or empty when the code was
			// missing.
			return result;

	}

	
}
