/*
 * A plain Serializable bean that each accessor fills or reads with no checks or conversions, so
 * every value, null included, comes back as it was stored. Its two MapPoint fields refer to
 * Serializable objects, so serializing a ProviderDetails carries both points along with the text
 * fields. Distance and all hours are text and stay as given.
 */
package com.welvalia.group.ga.mobile.fap.domain;

import java.io.Serializable;

/**
 * What dental and vision search results have in common: names, phone, languages, office hours
 * and the two points used for maps and directions.
 */
public class ProviderDetails implements Serializable {

	/**
	 * Fixed version number for Java serialization; a different number makes objects serialized
	 * earlier fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String firstName;
	private String lastName;
	private String middleName;
	/**
	 * degreeCode and handicapAccessCode hold codes as text, and nothing here decodes them.
	 */
	private String degreeCode;
	private String practiceName;
	private String phoneNumber;
	/**
	 * gender, languages and officeStatus are free text; no set of allowed values is enforced.
	 */
	private String gender;
	private String languages;
	private String handicapAccessCode;
	private String officeStatus;
	/**
	 * Text like MapPoint's coordinates. Nothing here computes it from providerAddress and
	 * currentLocation, so it is whatever the setter last received.
	 */
	private String distance;
	/**
	 * There is one field per weekday from Sunday to Saturday, each holding the text that was set,
	 * or null when unset.
	 */
	private String sundayHours;
	private String mondayHours;
	private String tuesdayHours;
	private String wednesdayHours;
	private String thursdayHours;
	private String fridayHours;
	private String saturdayHours;
	private String practiceId;
	/**
	 * The setters keep the given MapPoint itself, not a copy, so changing that MapPoint later also
	 * changes what this object returns.
	 */
	private MapPoint providerAddress;
	private MapPoint currentLocation;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getDegreeCode() {
		return degreeCode;
	}

	public void setDegreeCode(String degreeCode) {
		this.degreeCode = degreeCode;
	}

	public String getPracticeName() {
		return practiceName;
	}

	public void setPracticeName(String practiceName) {
		this.practiceName = practiceName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getLanguages() {
		return languages;
	}

	public void setLanguages(String languages) {
		this.languages = languages;
	}

	public String getHandicapAccessCode() {
		return handicapAccessCode;
	}

	public void setHandicapAccessCode(String handicapAccessCode) {
		this.handicapAccessCode = handicapAccessCode;
	}

	public String getOfficeStatus() {
		return officeStatus;
	}

	public void setOfficeStatus(String officeStatus) {
		this.officeStatus = officeStatus;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getSundayHours() {
		return sundayHours;
	}

	public void setSundayHours(String sundayHours) {
		this.sundayHours = sundayHours;
	}

	public String getMondayHours() {
		return mondayHours;
	}

	public void setMondayHours(String mondayHours) {
		this.mondayHours = mondayHours;
	}

	public String getTuesdayHours() {
		return tuesdayHours;
	}

	public void setTuesdayHours(String tuesdayHours) {
		this.tuesdayHours = tuesdayHours;
	}

	public String getWednesdayHours() {
		return wednesdayHours;
	}

	public void setWednesdayHours(String wednesdayHours) {
		this.wednesdayHours = wednesdayHours;
	}

	public String getThursdayHours() {
		return thursdayHours;
	}

	public void setThursdayHours(String thursdayHours) {
		this.thursdayHours = thursdayHours;
	}

	public String getFridayHours() {
		return fridayHours;
	}

	public void setFridayHours(String fridayHours) {
		this.fridayHours = fridayHours;
	}

	public String getSaturdayHours() {
		return saturdayHours;
	}

	public void setSaturdayHours(String saturdayHours) {
		this.saturdayHours = saturdayHours;
	}

	public void setPracticeId(String practiceId) {
		this.practiceId = practiceId;
	}

	public MapPoint getProviderAddress() {
		return providerAddress;
	}

	public void setProviderAddress(MapPoint providerAddress) {
		this.providerAddress = providerAddress;
	}

	public MapPoint getCurrentLocation() {
		return currentLocation;
	}

	public void setCurrentLocation(MapPoint currentLocation) {
		this.currentLocation = currentLocation;
	}
}
