/*
 * Callbacks DWREngine uses to report engine loading and convert JSON responses.
 */
package com.welvalia.group.ga.mobile.fap.dwr;

import org.json.JSONArray;

public interface DWRInterface {

	public void engineLoaded(String message);

	public void engineLoadFailed(String message);

	public JSONArray jsonResponse(String jsonObject);
}
