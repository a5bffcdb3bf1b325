/*
 * Runs one shared hidden WebView that loads the page named by the INDEX_URL string resource and
 * serves matching script names from bundled assets. It calls remote objects in that page by
 * loading javascript: URLs. After each page finishes, the page is asked whether a global named dwr
 * exists, and the answer marks the engine loaded or failed and is reported to the delegate. Each
 * call records a target activity and method name. The script callback returns stringified JSON,
 * which the delegate turns into a JSONArray that is passed to that method by reflection. One
 * progress dialog field is shared by the page-load callbacks and the per-call runnables.
 */
package com.welvalia.group.ga.mobile.fap.dwr;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AndroidException;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.common.activity.FAPBaseActivity;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class DWREngine extends WebViewClient {

	/**
	 * Set only by engineResponse from the page's dwr check; while false, send loads the engine
	 * instead of making the call.
	 */
	private boolean isEngineLoaded;
	private static DWREngine dwrEngine;
	WebView webView;
	HashMap<String, String> callers = new HashMap<String, String>();
	/**
	 * Receives load results and converts responses; getInstance replaces it with each new
	 * activity, while the WebView keeps the context of the activity that first created it.
	 */
	private DWRInterface delegate;
	/**
	 * targetClass and targetMethodName are overwritten by every send, so a response goes to
	 * whichever target was set last.
	 */
	protected Activity targetClass;
	String targetMethodName;
	// load js from local folder instead of reading remote urls
	ArrayList<String> scriptFiles;
	// progress dialog
	ProgressDialog pd=null;

	/**
	 * Sets nothing up unless the activity implements DWRInterface; the script list holds bare file
	 * names, compared later with the last segment of requested URLs.
	 */
	private DWREngine(Activity act) {

		if(act instanceof DWRInterface){
		webView = new WebView(act);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(this);
		delegate = (DWRInterface) act;
	
		// load js from local folder instead of reading remote urls from server
		// A] read file names from folder
		try {
			AssetManager am = act.getApplicationContext().getResources()
					.getAssets();
			String[] sList = am.list("mobilehtmls/fpapp/FPContent/scripts");
			scriptFiles = new ArrayList<String>();
			for(int count=0;count<sList.length;count++){
				 scriptFiles.add(sList[count]);
			}
		} catch (Exception e) {
			Log.e("DWREngine exception ",e.toString());
		}
		}
	}

	/**
	 * The cast cannot fail, because getInstance assigns a FAPBaseActivity to the DWRInterface
	 * field directly, which the compiler only allows for a subtype.
	 */
	private DWREngine(FAPBaseActivity act) {

		
		webView = new WebView(act);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(this);
		delegate = (DWRInterface) act;
	
		// load js from local folder instead of reading remote urls from server
		// A] read file names from folder
		try {
			AssetManager am = act.getApplicationContext().getResources()
					.getAssets();
			String[] sList = am.list("mobilehtmls/fpapp/FPContent/scripts");
			scriptFiles = new ArrayList<String>();
			for(int count=0;count<sList.length;count++){
				 scriptFiles.add(sList[count]);
			}
		} catch (Exception e) {
			Log.e("DWREngine exception ",e.toString());
		}
		
	}
	
	public boolean isEngineLoaded() {
		return isEngineLoaded;
	}

	/**
	 * The first caller creates the engine and its WebView; later callers only become the delegate.
	 * This overload is chosen whenever the argument's static type is FAPBaseActivity.
	 */
	public static DWREngine getInstance(FAPBaseActivity act) {
		// create singleton object
		if (dwrEngine == null) {
			dwrEngine = new DWREngine(act);
			return dwrEngine;
		} else {
			dwrEngine.delegate = act;
			return dwrEngine;
		}

	}

	/**
	 * An activity that does not implement DWRInterface changes nothing and gets the existing
	 * engine, which is null if none exists yet.
	 */
	public static DWREngine getInstance(Activity act) throws AndroidException {
		// create singleton object
		if(act instanceof DWRInterface){
		if (dwrEngine == null) {
			dwrEngine = new DWREngine(act);
			return dwrEngine;
		} else {
			dwrEngine.delegate = (DWRInterface) act;
		}
		}
		return dwrEngine;

	}

	/**
	 * Registers this object as window.JSONResponse before loading, so page scripts can reach
	 * dwrEngineResonse and processJSONResonse.
	 */
	public void loadEngine() {
		webView.addJavascriptInterface(this, "JSONResponse");
		webView.loadUrl(GACommonUtils.getResourceString(webView.getContext(),
				R.string.INDEX_URL));
	}

	

	/**
	 * The search pages' bridges call this on the WebView's bridge thread; the WebView takes calls
	 * on the UI thread only, so the call is sent from there.
	 */
	public void execute(final String remoteObject, final String remoteMethod,
			final String[] args, final Activity targetObject, final String targetMethod) {
		targetObject.runOnUiThread(new Runnable() {
			public void run() {
				send(remoteObject, remoteMethod, args, targetObject, targetMethod);
			}
		});
	}

	/**
	 * Argument text is inserted raw, so each argument must already be a JavaScript expression,
	 * such as a quoted string.
	 */
	private void send(String remoteObject, String remoteMethod,
			String[] args, Activity targetObject, String targetMethod) {
		try {
			// When the engine is not loaded, the request is not kept: only the index page is
			// loaded, and the call has to be made again after engineLoaded.
			if(isEngineLoaded()){
			targetClass = targetObject;
			targetMethodName = targetMethod;
			targetClass.runOnUiThread(displayLoading);
			StringBuffer sbuff = new StringBuffer();
			sbuff.append("javascript:");
			sbuff.append(remoteObject);
			sbuff.append(".");
			sbuff.append(remoteMethod);
			sbuff.append("(");
			// A comma follows each argument because the options object comes last; remoteObject
			// Search, method find and args {"'a'", "2"} give
			// javascript:Search.find('a',2,{async:false,callback:...}); an empty array leaves only
			// the options object.
			for (int count = 0; count < args.length; count++) {
				sbuff.append(args[count]);
				sbuff.append(",");
			}
			sbuff.append("{async:false,callback:function(s){var msg= JSON.stringify(s); window.JSONResponse.processJSONResonse(msg);}});");
			Log.i("url: ", sbuff.toString());
			webView.loadUrl(sbuff.toString());
			}else{
				// Load Engine
				loadEngine();
			}
		} catch (Exception ex) {
			// Closes the dialog that displayLoading may have opened before the failure.
			if (pd != null && pd.isShowing()) {
				pd.dismiss();

			}
			pd=null;
			Log.e(getClass().getName(), ex.toString());
		}
	}

	/** Called by the page's script on the bridge thread; the delegate runs on the UI thread. */
	@JavascriptInterface
	public void dwrEngineResonse(final String jsonResponse) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				engineResponse(jsonResponse);
			}
		});
	}

	private void engineResponse(String jsonResponse) {
		try {
			// typeof yields "undefined" when the page defined no dwr global, and that counts as a
			// failed load.
			if (jsonResponse != null
					&& !jsonResponse.equalsIgnoreCase("undefined")) {
				delegate.engineLoaded("Engine successfully loaded");
				isEngineLoaded = true;
			} else {
				delegate.engineLoadFailed("Engine load failed");
				isEngineLoaded = false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** Called by the page's script on the bridge thread; the target method runs on the UI thread. */
	@JavascriptInterface
	public void processJSONResonse(final String jsonResponse) {
		targetClass.runOnUiThread(new Runnable() {
			public void run() {
				response(jsonResponse);
			}
		});
	}

	private void response(String jsonResponse) {
		JSONArray jsonArray = null;
		Method method = null;
		Class[] paramTypes = new Class[] { JSONArray.class };

		try {
			
			targetClass.runOnUiThread(removeLoading);
			// Finds only a public method of that name taking exactly one JSONArray; a missing
			// method or a failure in conversion or invocation is printed, and finally still
			// dismisses the dialog.
			method = targetClass.getClass().getMethod(targetMethodName,
					paramTypes);
			jsonArray = delegate.jsonResponse(jsonResponse);
			Object[] params = new Object[] { jsonArray };
			method.invoke(targetClass, params);

		} catch (Exception ex) {

			ex.printStackTrace();
		} finally {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
			pd=null;
			
		}
	}

	/**
	 * Loads resource from assets if exists instead of making remote dwr calls
	 */
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		String filePath=null;
		// Any URL containing .js is checked; for /app/dwr/engine.js the name engine.js is looked
		// up, while a query string after the name prevents a match and the request goes to the
		// network.
		if (url.indexOf(".js") != -1) {
			int index = url.lastIndexOf("/");
			if (scriptFiles.contains(url.substring(index + 1))) {
				Log.i("loading js file ", url.substring(index + 1));
				filePath="mobilehtmls/fpapp/FPContent/scripts/"
						+ url.substring(index + 1);
				return GACommonUtils.assetResponse(view.getContext(),
						filePath);
			}
		}
		Log.i("loading remote file ", url);
		return super.shouldInterceptRequest(view, url);

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		try {
			// hide the loading dialog (or forget it when Back has cancelled it)
			if (pd != null) {
				pd.dismiss();
				pd=null;
				view.setEnabled(true);

			}
			// Runs after every finished page, sending the string from typeof(dwr) back through
			// dwrEngineResonse.
			webView.loadUrl("javascript:window.JSONResponse.dwrEngineResonse(typeof(dwr));");

		} catch (Exception ex) {

			Log.e(getClass().getName(), ex.toString());
		}
		super.onPageFinished(view, url);

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		try {
			
			// Only creates a dialog when none exists; it belongs to the delegate activity, and the
			// view stays disabled until onPageFinished.
			if (pd == null) {
				pd = new ProgressDialog((Activity) delegate);
				pd.setMessage("Loading...");
				pd.show();
				view.setEnabled(false);

			}

		} catch (Exception ex) {

			Log.e(getClass().getName(), ex.toString());

		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		try {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
				pd=null;
			}
			// Reports the failure as the error code and description joined by " : ", whether or
			// not a dialog was showing.
			delegate.engineLoadFailed(errorCode + " : " + description);

		} catch (Exception ex) {

			Log.e(getClass().getName(), ex.toString());
		}
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// reject pages with invalid certificates
		handler.cancel();
	}

	/**
	 * These overrides only defer to the default WebViewClient behaviour.
	 */
	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
			String host, String realm) {
		super.onReceivedHttpAuthRequest(view, handler, host, realm);
	}

	@Override
	public void onTooManyRedirects(WebView view, Message cancelMsg,
			Message continueMsg) {
		super.onTooManyRedirects(view, cancelMsg, continueMsg);
	}

	@Override
	public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
		super.onUnhandledKeyEvent(view, event);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}
	
	Runnable displayLoading = new Runnable () {

        public void run() {
              try {
            	    
            	// A dialog that exists but is not showing is left alone, and no new one appears.
            	if(pd==null){
            		pd = new ProgressDialog(targetClass);
					pd.setMessage("Loading...");
					pd.show();
            	}else if(pd.isShowing()){
            		pd.dismiss();
            		pd=null;
            		pd = new ProgressDialog(targetClass);
					pd.setMessage("Loading...");
					pd.show();
            	
            	}

				
			}  catch (Exception ex) { 

                    Log.e(getClass().getName(), ex.toString()); 
              }
        }
  };
  
  Runnable removeLoading = new Runnable () {

      public void run() {
            try {
          	    // Clears pd even when it was not showing, so the next displayLoading or page start
          	    // creates a fresh dialog.
          	    if(pd!=null){
          		if(pd.isShowing() ){
      					pd.dismiss();
                	}
          		
					
				
          	}
          	    pd=null;
            }  catch (Exception ex) { 

                    Log.e(getClass().getName(), ex.toString()); 
            }
      }
};

}
