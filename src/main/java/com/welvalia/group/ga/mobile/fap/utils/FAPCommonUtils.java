package com.welvalia.group.ga.mobile.fap.utils;

import com.welvalia.group.ga.mobile.fap.common.activity.FAPBaseActivity;
import com.welvalia.group.ga.mobile.util.GACommonUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FAPCommonUtils extends GACommonUtils {

	/**
	 * Builds a javascript call that fills the language select with the languageId keys and
	 * languageName values from the master data, sorted by name.
	 */
	public static String getLanguagesJS() {

		StringBuffer sKeys = new StringBuffer();
		StringBuffer sValues = new StringBuffer();
		try {
			// create HashMap to pass to the method
			HashMap<String, String> languageList = new HashMap<String, String>();
			// get the json array out of master data
			JSONArray languageArray = FAPBaseActivity.masterData.getJSONArray("languageList");
			if (languageArray != null && languageArray.length() > 0) {
				// iterate over array of object and set these values in
				// HashMap to be shown to the user
				for (int i = 0; i < languageArray.length(); i++) {
					JSONObject jsonLangObject = languageArray.getJSONObject(i);
					// A repeated languageId overwrites the earlier entry, so only the last name
					// for that id is kept.
					languageList.put(jsonLangObject.getString("languageId"),
							jsonLangObject.getString("languageName"));
				}
			}
			// sort the hashmap by hash Values
			languageList = GACommonUtils.sortHashMapByValues(languageList, true);
			// Keys and values are read from the same map, so they stay in the same order and index
			// i of one matches index i of the other.
			Object[] keys = languageList.keySet().toArray();
			Object[] values = languageList.values().toArray();
			// create a string buffer
			for (Object key : keys) {
				sKeys.append("'");
				sKeys.append(key);
				sKeys.append("',");
			}
			// Replaces the trailing comma with a space, so 'en','fr', becomes 'en','fr' . With an
			// empty list the buffer is empty and this throws, which the catch swallows.
			sKeys.setCharAt(sKeys.length() - 1, ' ');

			for (Object value : values) {
				sValues.append("'");
				sValues.append(value);
				sValues.append("',");
			}
			sValues.setCharAt(sValues.length() - 1, ' ');
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// On any failure the buffers may be empty or partly built, and the call is still returned
		// with whatever they hold.
		return "javascript:handleSelectField([" + sKeys.toString() + "],["
				+ sValues.toString() + "],'#languageSelect');";
	}

	/**
	 * Extracts the dental plans from the master data json object, sorts them
	 * by value and builds a javascript call passing the quoted keys and values
	 * to handleSelectField.
	 */
	public static String getDentalPlansJS() {

		StringBuffer sKeys = new StringBuffer();
		StringBuffer sValues = new StringBuffer();
		try {
			// create HashMap to pass to the method
			HashMap<String, String> planList = new HashMap<String, String>();
			// get the json array out of master data
			JSONArray planArray = FAPBaseActivity.masterData.getJSONArray("dentalPlanList");
			if (planArray != null && planArray.length() > 0) {
				// iterate over array of object and set these values in
				// HashMap to be shown to the user
				for (int i = 0; i < planArray.length(); i++) {
					JSONObject jsonPlanObject = planArray.getJSONObject(i);
					// The plan name is both key and value, so duplicate names collapse into one
					// option.
					planList.put(jsonPlanObject.getString("planName"),
							jsonPlanObject.getString("planName"));
				}
			}
			// sort the hashmap by hash Values
			planList = GACommonUtils.sortHashMapByValues(planList, true);
			Object[] keys = planList.keySet().toArray();
			Object[] values = planList.values().toArray();
			// create a string buffer
			for (Object key : keys) {
				sKeys.append("'");
				sKeys.append(key);
				sKeys.append("',");
			}
			sKeys.setCharAt(sKeys.length() - 1, ' ');

			for (Object value : values) {
				sValues.append("'");
				sValues.append(value);
				sValues.append("',");
			}
			sValues.setCharAt(sValues.length() - 1, ' ');
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "javascript:handleSelectField([" + sKeys.toString() + "],["
				+ sValues.toString() + "],'#planSelected');";
	}

	
	/**
	 * Extracts the vision plans from the master data json object, sorts them
	 * by value and builds a javascript call passing the quoted keys and values
	 * to handleSelectField.
	 */
	public static String getVisionPlansJS() {

		StringBuffer sKeys = new StringBuffer();
		StringBuffer sValues = new StringBuffer();
		try {
			// create HashMap to pass to the method
			HashMap<String, String> planList = new HashMap<String, String>();
			// get the json array out of master data
			JSONArray planArray = FAPBaseActivity.masterData.getJSONArray("visionPlanList");
			if (planArray != null && planArray.length() > 0) {
				// iterate over array of object and set these values in
				// HashMap to be shown to the user
				for (int i = 0; i < planArray.length(); i++) {
					JSONObject jsonPlanObject = planArray.getJSONObject(i);
					planList.put(jsonPlanObject.getString("planName"),
							jsonPlanObject.getString("planName"));
				}
			}
			// sort the hashmap by hash Values
			planList = GACommonUtils.sortHashMapByValues(planList, true);
			Object[] keys = planList.keySet().toArray();
			Object[] values = planList.values().toArray();
			// create a string buffer
			for (Object key : keys) {
				sKeys.append("'");
				sKeys.append(key);
				sKeys.append("',");
			}
			sKeys.setCharAt(sKeys.length() - 1, ' ');

			for (Object value : values) {
				sValues.append("'");
				sValues.append(value);
				sValues.append("',");
			}
			sValues.setCharAt(sValues.length() - 1, ' ');
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "javascript:handleSelectField([" + sKeys.toString() + "],["
				+ sValues.toString() + "],'#planSelected');";
	}
	
	/**
	 * Extracts the vision networks from the master data json object, sorts them
	 * by value and builds a javascript call passing the quoted network codes and
	 * names to handleSelectField.
	 */
	public static String getVisionNetworksJS() {

		StringBuffer sKeys = new StringBuffer();
		StringBuffer sValues = new StringBuffer();
		try {
			// create HashMap to pass to the method
			HashMap<String, String> networkList = new HashMap<String, String>();
			// get the json array out of master data
			JSONArray networkArray = FAPBaseActivity.masterData.getJSONArray("visionNetworkList");
			if (networkArray != null && networkArray.length() > 0) {
				// iterate over array of object and set these values in
				// HashMap to be shown to the user
				for (int i = 0; i < networkArray.length(); i++) {
					JSONObject jsonNetworkObject = networkArray.getJSONObject(i);
					String networkName = jsonNetworkObject.getString("networkName");
					String networkNameCd = jsonNetworkObject.getString("networkNameCode");
					networkList.put(networkNameCd,networkName);
				}
			}
			// sort the hashmap by hash Values
			networkList = GACommonUtils.sortHashMapByValues(networkList, true);
			Object[] keys = networkList.keySet().toArray();
			Object[] values = networkList.values().toArray();
			// create a string buffer
			for (Object key : keys) {
				sKeys.append("'");
				sKeys.append(key);
				sKeys.append("',");
			}
			sKeys.setCharAt(sKeys.length() - 1, ' ');

			for (Object value : values) {
				sValues.append("'");
				sValues.append(value);
				sValues.append("',");
			}
			sValues.setCharAt(sValues.length() - 1, ' ');
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "javascript:handleSelectField([" + sKeys.toString() + "],["
				+ sValues.toString() + "],'#visionNetwork');";
	}
	
	
	/**
	 * Extracts the vision services from the master data json object, sorts them
	 * by value and builds a javascript call passing the quoted service ids and
	 * names to handleSelectField.
	 */
	public static String getVisionServicesJS() {

		StringBuffer sKeys = new StringBuffer();
		StringBuffer sValues = new StringBuffer();
		try {
			// create HashMap to pass to the method
			HashMap<String, String> serviceList = new HashMap<String, String>();
			// get the json array out of master data
			JSONArray serviceArray = FAPBaseActivity.masterData.getJSONArray("visionServicesList");
			if (serviceArray != null && serviceArray.length() > 0) {
				// iterate over array of object and set these values in
				// HashMap to be shown to the user
				for (int i = 0; i < serviceArray.length(); i++) {
					JSONObject jsonServiceObject = serviceArray.getJSONObject(i);
					// A repeated serviceId keeps only the last serviceProvided value.
					serviceList.put(jsonServiceObject.getString("serviceId"),
							jsonServiceObject.getString("serviceProvided"));
				}
			}
			// sort the hashmap by hash Values
			serviceList = GACommonUtils.sortHashMapByValues(serviceList, true);
			Object[] keys = serviceList.keySet().toArray();
			Object[] values = serviceList.values().toArray();
			// create a string buffer
			for (Object key : keys) {
				sKeys.append("'");
				sKeys.append(key);
				sKeys.append("',");
			}
			sKeys.setCharAt(sKeys.length() - 1, ' ');

			for (Object value : values) {
				sValues.append("'");
				sValues.append(value);
				sValues.append("',");
			}
			sValues.setCharAt(sValues.length() - 1, ' ');
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "javascript:handleSelectField([" + sKeys.toString() + "],["
				+ sValues.toString() + "],'#servicesAvailable');";
	}

	/**
	 * A value as a single-quoted JavaScript string for a javascript: call, its backslashes and
	 * single quotes escaped; null becomes 'null'.
	 */
	public static String quoteJS(String value) {
		return "'" + String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'") + "'";
	}
}
