/*
 * Serializable holder pairing a map point for the current location with a provider record count.
 */
package com.welvalia.group.ga.mobile.fap.domain;

import java.io.Serializable;

public class ProviderList implements Serializable
{

    private static final long serialVersionUID = 210725886528507637L;
	private MapPoint currentlocation;
    /**
     * The record count is kept as text and is never parsed into a number here.
     */
    private String providerRecordCount;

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
