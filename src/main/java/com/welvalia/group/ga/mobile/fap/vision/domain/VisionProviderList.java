/*
 * Carries a search result of VisionProviderDetails with the search location and a record count,
 * and travels between screens as the providerList Intent extra.
 */
package com.welvalia.group.ga.mobile.fap.vision.domain;

import com.welvalia.group.ga.mobile.fap.domain.MapPoint;
import com.welvalia.group.ga.mobile.fap.domain.ProviderDetails;
import com.welvalia.group.ga.mobile.fap.domain.ProviderList;

import java.util.ArrayList;

public class VisionProviderList extends ProviderList {
	
	private static final long serialVersionUID = 210725886528507637L;
	/**
	 * Null until setProviderList is called; getProviderListArray then throws NullPointerException.
	 * getProviderList returns this live list, so the saved screen's remove changes this object
	 * directly.
	 */
	private ArrayList<VisionProviderDetails> providerList;
	private MapPoint currentlocation;
	private String providerRecordCount;
	public ArrayList<VisionProviderDetails> getProviderList() {
		return providerList;
	}
	public ProviderDetails[] getProviderListArray() {
		// Sized to the list, so toArray fills and returns this same array, typed as the base
		// ProviderDetails.
		ProviderDetails[] proiders = new ProviderDetails[providerList.size()];
		return providerList.toArray(proiders);
	}
	public void setProviderList(ArrayList<VisionProviderDetails> providerList) {
		this.providerList = providerList;
	}
	@Override
	public MapPoint getCurrentlocation() {
		return currentlocation;
	}
	@Override
	public void setCurrentlocation(MapPoint currentlocation) {
		this.currentlocation = currentlocation;
	}
	@Override
	public String getProviderRecordCount() {
		return providerRecordCount;
	}
	@Override
	public void setProviderRecordCount(String providerRecordCount) {
		this.providerRecordCount = providerRecordCount;
	}
}
