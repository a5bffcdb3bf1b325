/*
 * Base activity for the screens in this package. onCreate installs a custom title bar, keeps its
 * title TextView for subclasses, and starts the shared DWREngine if it is not loaded yet.
 * engineLoaded then requests master data unless a copy is already cached in the static masterData,
 * naming processMasterData as the reply target. The class also handles the home menu item and
 * turns DWR response text into a JSONArray.
 */
package com.welvalia.group.ga.mobile.fap.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.common.activity.DBBaseActivity;
import com.welvalia.group.ga.mobile.fap.dwr.DWREngine;
import com.welvalia.group.ga.mobile.fap.dwr.DWRInterface;
import com.welvalia.group.ga.mobile.fap.landing.FAPLandingPageActivity;
import com.welvalia.group.ga.mobile.fap.utils.FAPDatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class FAPBaseActivity extends DBBaseActivity<FAPDatabaseHelper> implements DWRInterface{

    protected Button newSearch;
    /**
     * Static, so one cached copy is shared by every instance in the process until it is replaced.
     */
    public static JSONObject masterData;
    protected View.OnClickListener newSearchListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Intent fapLandingPage = new Intent(getApplicationContext(), FAPLandingPageActivity.class);
            fapLandingPage.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(fapLandingPage);
        }
        
    };
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The custom title feature must be requested before setContentView, and setFeatureInt
        // applies the header layout after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.fap_landingpage_layout);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.fap_header_layout);
        title = (TextView) findViewById(R.id.activity_title);

        try {
            DWREngine engine = DWREngine.getInstance(this);
            if(!engine.isEngineLoaded()) {
                engine.loadEngine();
            }
        }
        catch(Exception e) {
            Log.e("Unable to load DWREngine", e.toString());
        }
    }

    protected void getMasterData() {
        try {
            // org.json's getJSONArray throws rather than returning null when the key is missing or
            // is not an array. The empty catch then skips the request.
            if(masterData==null || masterData.getJSONArray("dentalPlanList")==null) {
                DWREngine engine = DWREngine.getInstance(this);
                // This activity and the name of processMasterData are passed as the reply target.
                engine.execute("DentistSearchDwrDelegate", "getMasterData", new String[] {}, this,
                        "processMasterData");
            }
        }
        catch(Exception e) {}
   }

   public void processMasterData(JSONArray responseData) {
        try {
            // Only the first element is kept; an empty array leaves the cached value unchanged.
            for(int i=0; i<responseData.length(); i++) {
                masterData = responseData.getJSONObject(i);
                break;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
        case R.id.ga_home_menu_item:
            String message = "";
             
            try {
                Intent showContent = new Intent(getApplicationContext(),Class.forName("com.welvalia.group.ga.mobile.landing.activity.GALandingPageActivity"));
                showContent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY); 
                // setFlags replaces rather than adds, so after this line only
                // FLAG_ACTIVITY_CLEAR_TOP is set.
                showContent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
                startActivity(showContent); 
            }
            catch (Exception ex) {
                message = "Unexpected error occurred.";
                Log.e("Exception while saving information", ex.toString());
                // A failed class lookup or launch shows an alert instead.
                createAlertBox(message);
             }
            result = true;
            break;
        default:
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }


    @Override
    public void engineLoaded(String msg) {
        getMasterData();
    }

    @Override
    public void engineLoadFailed(String msg) {
        Log.e(this.getClass().getName(),msg);
    }

    @Override
    public JSONArray jsonResponse(String resultStr) {
        JSONArray resultJson = null;
        try {
            // A single object is wrapped so callers always see an array: {"id":1} becomes
            // [{"id":1}]. Other text is parsed as an array, and null or malformed text yields
            // null.
            if(resultStr!=null && resultStr.startsWith("{")) {
                resultJson = new JSONArray();
                resultJson.put(new JSONObject(resultStr));
            }
            else {
                resultJson = new JSONArray(resultStr);
            }
        } catch(Exception e) {
            e.printStackTrace();
            resultJson = null;
        }

        return resultJson;
    }

}
