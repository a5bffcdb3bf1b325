package com.welvalia.group.ga.mobile.fap.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the search pages: their alerts show as the screen's own dialogs, and they may
 * use the device location (the search by location).
 */
public class GAWebChromeViewClient extends WebChromeClient {

	private final Activity activity;

	public GAWebChromeViewClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		// The dialog cannot be cancelled, so the page's alert is only ever answered through Ok.
		// Returning true tells the WebView the app shows the alert.
		new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						result.confirm();
					}
				}).show();
		return true;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Allows location to any origin that asks, with no prompt. Retain false keeps the grant
		// from being remembered.
		callback.invoke(origin, true, false);
	}
}
