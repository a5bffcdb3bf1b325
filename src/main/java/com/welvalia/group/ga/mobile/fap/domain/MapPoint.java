/*
 * Holds one map location as plain strings: the parts of a postal address plus a latitude and
 * longitude pair. Each value is stored and returned exactly as set, null included, with no parsing
 * or checks.
 */
package com.welvalia.group.ga.mobile.fap.domain;

import java.io.Serializable;

/**
 * A provider's address or a current location; lat and lng are decimal degrees kept as text.
 */
public class MapPoint implements Serializable {

	/**
	 * Fixed version number for Java serialization; changing it makes MapPoints serialized under
	 * the old number fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String address1;
	private String address2;
	private String city;
	private String state;
	private String zip;
	/**
	 * Kept as text, so nothing is rounded or parsed here; code that computes with it must parse it
	 * and handle null or a malformed value.
	 */
	private String lat;
	private String lng;

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
}
