/*
 * Hands start and provider coordinates to a script in a bundled HTML page shown in a WebView.
 * onCreate reads the coordinates and ProviderDetails from the launching intent and loads the asset
 * page. Once that page finishes, it calls the page's calculateRoute function. The options menu
 * returns to the dental landing screen.
 */
package com.welvalia.group.ga.mobile.fap.common.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.dental.activity.DentalLandingPageActivity;
import com.welvalia.group.ga.mobile.fap.domain.ProviderDetails;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

import java.io.InputStream;

public class DirectionsActivity extends FAPBaseActivity{

    WebView webView;
    String currentLat;
    String currentLng;
    ProviderDetails providerDetails;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fap_web_search_layout);
        // title is assigned in FAPBaseActivity.onCreate, so super.onCreate must run before this
        // line.
        title.setText("Directions Information");

        webView=(WebView)findViewById(R.id.webView);
        // These extras are absent when GAItemizedOverlay had no usable location, which leaves the
        // fields null. getExtras itself must be non-null.
        currentLat = (String)getIntent().getExtras().get("currentLat");
        currentLng = (String)getIntent().getExtras().get("currentLng");
        providerDetails = (ProviderDetails) getIntent().getExtras().get("providerDetails");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        webView.setWebViewClient(new WebViewClient(){
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("Error ", description);
            }

            // Every link followed inside the page loads in this same WebView instead of another
            // app; true reports that it was handled.
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {  
                try{
                    StringBuffer sbuff = new StringBuffer();
                    String providerLat = providerDetails.getProviderAddress().getLat();
                    String providerLng = providerDetails.getProviderAddress().getLng();
                    // Without start coordinates the route starts at the provider, so start and
                    // destination are the same point.
                    if(currentLat==null || currentLng==null){
                        currentLat = providerLat;
                        currentLng = providerLng;
                    }
                    Log.i("Current Loc Lat:", currentLat);
                    Log.i("Current Loc Lng:", currentLng);
                    Log.i("Provider Loc Lat:", providerLat);
                    Log.i("Provider Loc Lng:", providerLng);
                    // Builds a javascript: URL with each value quoted as a string, e.g.
                    // calculateRoute('40.7128','-74.006','40.75','-73.99'). The asset page must
                    // define calculateRoute.
                    sbuff.append("javascript:calculateRoute('"+currentLat+"','"+currentLng+"','"+providerLat+"','"+providerLng+"');");
                    Log.i("url: ", sbuff.toString());
                    webView.loadUrl(sbuff.toString());
                }catch(Exception ex){

                }
                // A failure above, such as missing provider address data, is swallowed and no
                // route is requested; the base call still runs.
                super.onPageFinished(view, url);    
            }

        });

        // JavaScript is enabled before the page is loaded below, so both the page's own scripts
        // and the calculateRoute call can run.
        webView.getSettings().setJavaScriptEnabled(true);

        try{
            AssetManager mgr = getAssets();
            InputStream is = mgr.open(GACommonUtils.getResourceString(this,R.string.ASSET_GA_MAPS));
            // available() sizes the buffer and one read fills it; the bytes are then decoded with
            // the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String str = new String(buffer);
            // The https base URL gives the asset page that origin, so its relative references and
            // script requests resolve against it.
            webView.loadDataWithBaseURL("https://www.member-portal.example/", str, "text/html", "utf-8", null);
        }catch(Exception ex){
            Log.e("Exception ", ex.toString());
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.fap_directions_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
        case R.id.ga_fap_new_search_menu_item:

            try{   
                Intent dentalLandingPage = new Intent(getApplicationContext(), DentalLandingPageActivity.class);
                // REORDER_TO_FRONT brings an existing landing-page instance in the task forward
                // instead of stacking a new one.
                dentalLandingPage.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(dentalLandingPage);
            }catch(Exception ex){
                Log.e("Exception while saving information", ex.toString());
            }
            result = true;
            break;

        default:
            // Other items, including home, fall through to FAPBaseActivity.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

}
