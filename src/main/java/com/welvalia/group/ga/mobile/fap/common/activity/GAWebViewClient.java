/*
 * Controls navigation and resource loading for WebViews showing pages built from the bundled
 * FPContent assets. The constructor lists the script, stylesheet and image file names in those
 * asset folders. shouldInterceptRequest serves a request from the assets when its last path
 * segment matches one of those names, and lets the rest load normally. shouldOverrideUrlLoading
 * sends dial, mail, map and privacy links to other apps and loads the rest itself. Page loads are
 * covered by a progress dialog, and finished pages get plan and language data through further
 * loadUrl calls.
 */
package com.welvalia.group.ga.mobile.fap.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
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
import com.welvalia.group.ga.mobile.fap.utils.FAPCommonUtils;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GAWebViewClient extends WebViewClient implements View.OnTouchListener {

    Activity activity;
    final AlertDialog alertDialog;
    /**
     * Non-null only while a load is under way: set in onPageStarted and cleared in onPageFinished,
     * so overlapping starts share one dialog.
     */
    ProgressDialog pd = null;

    /**
     * Bare file names, not paths, as returned by AssetManager.list. If any listing throws, the
     * lists are never created and stay null.
     */
    ArrayList<String> scriptFiles;
    ArrayList<String> cssFiles;
    ArrayList<String> imageFiles;

    public GAWebViewClient(Activity activty) {
        this.activity = activty;
        alertDialog = new AlertDialog.Builder(activity.getApplicationContext()).create();
        AssetManager assetMgr = activty.getApplicationContext().getResources().getAssets();
        String[] scriptFileList;
        String[] cssFileList;
        String[] imageFileList;
        try{
            scriptFileList = assetMgr.list("mobilehtmls/fpapp/FPContent/scripts");
            cssFileList = assetMgr.list("mobilehtmls/fpapp/FPContent/css");
            imageFileList = assetMgr.list("mobilehtmls/fpapp/FPContent/images");
            scriptFiles = new ArrayList<String>();
            cssFiles = new ArrayList<String>();
            imageFiles = new ArrayList<String>();
            for(int i=0; i < scriptFileList.length; i++){
                scriptFiles.add(scriptFileList[i]);
            }
            for(int i=0; i < cssFileList.length; i++){
                cssFiles.add(cssFileList[i]);
            }
            for(int i=0; i < imageFileList.length; i++){
                imageFiles.add(imageFileList[i]);
            }
        }catch(Exception ex){
            
        }
        
    }
    
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return super.shouldOverrideKeyEvent(view, event);
    }
    
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activty) {
        this.activity = activty;
    }

    /**
     * Shows the URL in a fresh WebView inside a dialog that back and outside touches cannot
     * cancel. The empty Close handler relies on the dialog dismissing itself.
     */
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
                @Override
                public void onClick(DialogInterface dialog, int id) {}});
            alert.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg,Message continueMsg) {
        // Ends the whole application process when a page redirects too often.
        System.exit(0);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Prefixes are tested on the lower-cased URL in this order and the first match wins, so an
        // upper-case TEL: prefix also reaches the dialer branch. The intents get the original
        // text.
        if(url.toLowerCase().startsWith("opendisclaimer")){
            GACommonUtils.openDisclaimer(activity.getApplicationContext());
        }else if(url.toLowerCase().startsWith("tel:")){
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            activity.startActivity(dial);
        }else if(url.toLowerCase().startsWith("file:")){
            // do nothing;

        }else if(url.toLowerCase().startsWith("mailto:")){
            // For mailto:name the recipient is name, trimmed. ACTION_SEND with text/plain lets the
            // user pick the sending app.
            String to = url.replaceFirst("mailto:", "").trim();
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain").putExtra(Intent.EXTRA_EMAIL, new String[] {to});
            activity.startActivity(intent);
        }else if(url.toLowerCase().startsWith("geo:")){
            Intent searchAddress = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            activity.startActivity(searchAddress);
        }else if(url.toLowerCase().contains("privacypolicy") || url.toLowerCase().contains("allaboutcookies")){
            Intent searchAddress = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            activity.startActivity(searchAddress);
        }else{
            Map<String, String> extraHeaders = new HashMap<String, String>();
            view.loadUrl(url, extraHeaders);
        } 
        // Returning true for every URL means the WebView never navigates by itself: file: links
        // are dropped, and everything else loads only through the branch above.
        return true;
    }

    protected void displayErrorTitle(String errMsg, WebView view) {
        try{
            // The error page replaces the current one unless its lower-cased title contains the
            // GA_TITLE string. The alert is shown either way.
            if(view.getTitle()==null || !view.getTitle().toLowerCase().contains(GACommonUtils.getResourceString(getActivity(), R.string.GA_TITLE)))
                view.loadUrl("file:///android_asset/mobilehtmls/error.html");
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(errMsg).setCancelable(false).setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {}});
            AlertDialog alert = builder.create();
            alert.show();
    
        }catch(Exception ex){
        
        }
   }
    /**
     * Every load error, whatever its code, is reported as an offline connection.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            displayErrorTitle("Internet connection appears to be offline.  Please try again later.",view);
        } catch (Exception ex) {
            ex.printStackTrace();
        } 
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler aborts the load on every certificate error.
        handler.cancel();
    }

    /**
     * Matches by file name only: a URL whose last path segment is a bundled asset name is served
     * from the assets.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // indexOf looks anywhere in the URL, and only the text after the last slash is compared.
        // So /lib/app.js matches an asset named app.js, while app.js?v=2 does not.
        if (url.indexOf(".js") != -1) {
            int jsFileIndex = url.lastIndexOf("/");
            if(scriptFiles.contains(url.substring(jsFileIndex + 1))){
                Log.i("loading js file ", url.substring(jsFileIndex + 1));
                return GACommonUtils.assetResponse(activity, "mobilehtmls/fpapp/FPContent/scripts/" + url.substring(jsFileIndex + 1));
            }else{
                Log.i("loading remote file ",url);
                // Returning the default lets the WebView fetch the resource itself.
                return super.shouldInterceptRequest(view, url);
            }
            
        }else if (url.indexOf(".css") != -1) {
            // Reached only when the URL contains no .js.
            int cssFileIndex = url.lastIndexOf("/");
            if(cssFiles.contains(url.substring(cssFileIndex + 1))){
                Log.i("loading css file ", url.substring(cssFileIndex + 1));
                return GACommonUtils.assetResponse(activity, "mobilehtmls/fpapp/FPContent/css/" + url.substring(cssFileIndex + 1));
            }else{
                Log.i("loading remote file ",url);
                return super.shouldInterceptRequest(view, url);
            }
        }else if (url.indexOf(".png") != -1 || url.indexOf(".gif") != -1 || url.indexOf(".jpg") != -1) {
            // Images are matched by .png, .gif or .jpg anywhere in the URL, after the script and
            // stylesheet checks.
            int imageFileIndex = url.lastIndexOf("/");
            if(imageFiles.contains(url.substring(imageFileIndex + 1))){
                Log.i("loading css file ", url.substring(imageFileIndex + 1));
                return GACommonUtils.assetResponse(activity, "mobilehtmls/fpapp/FPContent/images/" + url.substring(imageFileIndex + 1));
            }else{
                Log.i("loading remote file ",url);
                return super.shouldInterceptRequest(view, url);
            }
        }else {
            Log.i("loading remote file ",url);
            return super.shouldInterceptRequest(view, url);
        }

    }

    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The view is disabled while the dialog is up, so it takes no input until onPageFinished
        // enables it again.
        if (pd == null) {
            pd = new ProgressDialog(activity);
            pd.setMessage("Loading...");
            pd.show();
            view.setEnabled(false);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Any exception inside is swallowed, which also skips the base onPageFinished call.
        try{
            if (pd != null) {
                pd.dismiss();
                pd = null;
                view.setEnabled(true);
            }
            // The match on Dental or Vision is case-sensitive and can be anywhere in the URL. Each
            // returned string is loaded in order, and the languages string is loaded for every
            // page.
            if(url.indexOf("Dental")!=-1){
                String js = FAPCommonUtils.getDentalPlansJS();
                view.loadUrl(js);
            }else if(url.indexOf("Vision")!=-1){
                String js = FAPCommonUtils.getVisionPlansJS();
                view.loadUrl(js);
                js = FAPCommonUtils.getVisionNetworksJS();
                view.loadUrl(js);
                js = FAPCommonUtils.getVisionServicesJS();
                view.loadUrl(js);
            }
            String js = FAPCommonUtils.getLanguagesJS();
            view.loadUrl(js);
            super.onPageFinished(view, url);
            
        }catch(Exception ex){
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent m) {
        // False leaves every touch for the view to handle.
        return false;
    }
}
