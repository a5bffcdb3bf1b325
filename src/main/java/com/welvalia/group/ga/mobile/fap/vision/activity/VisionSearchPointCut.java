/*
 * Receives a provider search from the page's JavaScript, keeps the location and plan it was given,
 * and forwards the search to the server through DWREngine. VisionWebSearchActivity sets activity
 * before registering this object, and later reads lat, lng and planName from it when it opens the
 * result list.
 */
package com.welvalia.group.ga.mobile.fap.vision.activity;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.welvalia.group.ga.mobile.fap.common.activity.FAPBaseActivity;
import com.welvalia.group.ga.mobile.fap.domain.ProviderDetails;
import com.welvalia.group.ga.mobile.fap.dwr.DWREngine;

import static com.welvalia.group.ga.mobile.fap.utils.FAPCommonUtils.quoteJS;

public class VisionSearchPointCut {
 
    FAPBaseActivity activity;
 
    public String planName;
    
    String lat;
    
    String lng;
 
 
    ProviderDetails provider;
 
    @JavascriptInterface
    public void searchProviderList(String[] params) {
        Log.i("params ", ""+params);
        // params needs at least 11 entries in this order; with fewer,
        // ArrayIndexOutOfBoundsException is thrown before the try below.
        lat = params[0];
        lng = params[1];
        String distance = params[2];
        String state = params[3];
        String firstName = params[4];
        String lastName = params[5];
        String gender = params[6];
        String languageId = params[7];
        String serviceId = params[8];
        String networkCode = params[9];
        planName = params[10];
        String numberOfProviders = "50";
        // Each value is escaped and wrapped in single quotes, so a null becomes the text 'null'.
        String[] inputParameters = { quoteJS(lat), quoteJS(lng), quoteJS(distance), quoteJS(state), quoteJS(firstName), quoteJS(lastName), quoteJS(gender), quoteJS(languageId), quoteJS(serviceId), quoteJS(networkCode), quoteJS(planName), quoteJS(numberOfProviders)};
        try {
            DWREngine dwrEngine = DWREngine.getInstance(activity);
            // The activity and the name processProviderList go with the call; that name matches
            // the public method on VisionWebSearchActivity that takes the JSON result.
            dwrEngine.execute("VisionSearchDwrDelegate", "getProviders", inputParameters, activity, "processProviderList");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
