package com.welvalia.group.ga.mobile.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import com.welvalia.group.ga.mobile.R;

import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers shared by the screens: resource strings, the network check, alerts, the
 * disclaimer link, bundled files for the WebViews and null-safe text values.
 */
public class GACommonUtils {

	public static String getResourceString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Shows a message with an Ok button. Callers pass the application context or call from a
	 * background thread, where no dialog can be shown; the failure is then ignored.
	 */
	public static void createAlertBox(String message, Context context) {
		try {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setMessage(message);
			// Back and taps outside the dialog don't close it; only Ok does.
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			alertDialogBuilder.show();
		} catch (Exception e) {

		}
	}

	/** Opens the disclaimer page in the browser. */
	public static void openDisclaimer(Context context) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getResourceString(context, R.string.DISCLAIMER_URL)));
		// NEW_TASK lets a context that is not an activity, such as the application context, start
		// the browser.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	/** A bundled asset as a WebView's response to a request; null (loaded as asked) when it can't be opened. */
	public static WebResourceResponse assetResponse(Context context, String path) {
		try {
			// guessContentTypeFromName gives null for an extension it doesn't know, and the
			// response then carries no MIME type.
			return new WebResourceResponse(URLConnection.guessContentTypeFromName(path), "UTF-8", context.getAssets().open(path));
		} catch (IOException e) {
			return null;
		}
	}

	/** True for null, "" and the text "null" that JSON gives for a missing value. */
	public static boolean isEmptyNullString(String value) {
		// The check is exact and case-sensitive, so "NULL" or " " count as values.
		return value == null || value.equals("") || value.equals("null");
	}

	/** The value, or "" where isEmptyNullString holds. */
	public static String getStringValue(String value) {
		return isEmptyNullString(value) ? "" : value;
	}

	/** A copy ordered by value, ascending or descending; keys and values iterate in step. */
	public static HashMap<String, String> sortHashMapByValues(HashMap<String, String> map, final boolean ascending) {
		// Collections.sort is stable, so equal values keep the order the input map iterated them
		// in.
		List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(map.entrySet());
		Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
			public int compare(Map.Entry<String, String> a, Map.Entry<String, String> b) {
				// String.valueOf makes a null value sort as the text "null". The order is by
				// character code, so uppercase sorts first: ascending puts "Zeta" before "alpha".
				int order = String.valueOf(a.getValue()).compareTo(String.valueOf(b.getValue()));
				// String.compareTo returns a character or length difference, never
				// Integer.MIN_VALUE, so negating it can't overflow.
				return ascending ? order : -order;
			}
		});
		// Only the LinkedHashMap keeps the sorted order; copying the result into a plain HashMap
		// loses it.
		HashMap<String, String> sorted = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String> entry : entries) {
			sorted.put(entry.getKey(), entry.getValue());
		}
		return sorted;
	}
}
