/*
 * Carries a search result's dental providers between screens as the "providerList" Intent extra,
 * along with an optional current location and a record count kept as text.
 */
package com.welvalia.group.ga.mobile.fap.dental.domain;

import com.welvalia.group.ga.mobile.fap.domain.MapPoint;
import com.welvalia.group.ga.mobile.fap.domain.ProviderDetails;
import com.welvalia.group.ga.mobile.fap.domain.ProviderList;

import java.util.ArrayList;

public class DentalProviderList extends ProviderList{

	private static final long serialVersionUID = 210725886528507637L;
	/**
	 * This field stays null until setProviderList runs, so both getters return null or throw
	 * before then.
	 */
	private ArrayList<DentalProviderDetails> providerList;
	private MapPoint currentlocation;
	private String providerRecordCount;


	public ArrayList<DentalProviderDetails> getProviderList() {
		return providerList;
	}

	/**
	 * The array passed in is sized to the list, so toArray fills it in place. For example, 3
	 * providers give a length-3 array in list order.
	 */
	public ProviderDetails[] getProviderListArray() {
		ProviderDetails[] proiders = new ProviderDetails[providerList.size()];
		proiders = providerList.toArray(proiders);
		return proiders;
	}

	/**
	 * Stores the caller's list without copying it, so later removals, such as a saved-list delete,
	 * show through this container.
	 */
	public void setProviderList(ArrayList<DentalProviderDetails> providerList) {
		this.providerList = providerList;
	}
	
	public MapPoint getCurrentlocation() {
		return currentlocation;
	}
	public void setCurrentlocation(MapPoint currentlocation) {
		this.currentlocation = currentlocation;
	}
	
	public String getProviderRecordCount() {
		return providerRecordCount;
	}
	public void setProviderRecordCount(String providerRecordCount) {
		this.providerRecordCount = providerRecordCount;
	}
}
