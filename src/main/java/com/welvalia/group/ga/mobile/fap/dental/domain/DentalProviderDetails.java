/*
 * Holds one dental provider's details, extending ProviderDetails with dental fields and its own
 * address and current-location MapPoints. getDentalProvider and setDentalProvider convert to and
 * from the DentalProvider entity read and deleted through the ORMLite DAO on the saved list
 * screen. Both directions map the same fields: contact, name, degree, address parts, practice,
 * network, handicap code, gender, office status and daily hours. dentalSpeciality, distance, the
 * selected* fields and currentLocation are not carried, so they are lost when a record passes
 * through the entity.
 */
package com.welvalia.group.ga.mobile.fap.dental.domain;

import com.welvalia.group.ga.mobile.fap.domain.MapPoint;
import com.welvalia.group.ga.mobile.fap.domain.ProviderDetails;
import com.welvalia.group.ga.mobile.fap.domain.dts.DentalProvider;

public class DentalProviderDetails extends ProviderDetails {

	/**
	 * A fixed id keeps serialized instances compatible when they are passed as Intent extras.
	 */
	private static final long serialVersionUID = -4085519262576348071L;
	
	private String creditCardCode;
	private String denMastId;
	private String dentalSpeciality;
	private String network;
	private String  providerNumber;
	private String planName;
	private String selectedNetwork;
	private String selectedPlan;
	private String selectedDentistType;
	private String selectedLanguage;
	private String selectedSpecialService;
	
	/**
	 * Both MapPoints start non-null, which lets setDentalProvider write address fields straight
	 * into them. Replacing the address with null through the setter would make either conversion
	 * throw.
	 */
	private MapPoint providerAddress = new MapPoint();
	private MapPoint currentLocation = new MapPoint();
	
	/**
	 * Builds a new entity on every call, reading the address parts through getProviderAddress.
	 */
	public DentalProvider getDentalProvider(){
		DentalProvider dp = new DentalProvider();
		dp.setLanguage(this.getLanguages());
		dp.setPhone(this.getPhoneNumber());
		dp.setCc_accept(this.getCreditCardCode());
		// This id is the value the saved list later matches on den_mast_id when it deletes the
		// entry.
		dp.setDen_mast_id(this.getDenMastId());
		dp.setPlan_name(this.getPlanName());
		dp.setProvider_number(this.getProviderNumber());
		dp.setFirst_name(this.getFirstName());
		dp.setLast_name(this.getLastName());
		dp.setMiddle_name(this.getMiddleName());
		dp.setDegree_cd(this.getDegreeCode());
		dp.setAddress1(this.getProviderAddress().getAddress1());
		dp.setAddress2(this.getProviderAddress().getAddress2());
		dp.setCity(this.getProviderAddress().getCity());
		dp.setZip(this.getProviderAddress().getZip());
		dp.setState(this.getProviderAddress().getState());
		dp.setPractice_name(this.getPracticeName());
		dp.setNetworks(this.getNetwork());
		dp.setHandicap_cd(this.getHandicapAccessCode());
		dp.setGender(this.getGender());
		dp.setOffice_status(this.getOfficeStatus());
		dp.setSunday_hours(this.getSundayHours());
		dp.setMonday_hours(this.getMondayHours());
		dp.setTuesday_hours(this.getTuesdayHours());
		dp.setWednesday_hours(this.getWednesdayHours());
		dp.setThursday_hours(this.getThursdayHours());
		dp.setFriday_hours(this.getFridayHours());
		dp.setSaturday_hours(this.getSaturdayHours());
	return dp;
	}
	
	/**
	 * Copies the entity into this existing object and writes the address fields into the current
	 * providerAddress in place, so any other holder of that MapPoint sees the change.
	 */
	public void setDentalProvider(DentalProvider dp){
		this.setLanguages(dp.getLanguage());
		this.setPhoneNumber(dp.getPhone());
		this.setCreditCardCode(dp.getCc_accept());
		this.setDenMastId(dp.getDen_mast_id());
		this.setPlanName(dp.getPlan_name());
		this.setProviderNumber(dp.getProvider_number());
		this.setFirstName(dp.getFirst_name());
		this.setLastName(dp.getLast_name());
		this.setMiddleName(dp.getMiddle_name());
		this.setDegreeCode(dp.getDegree_cd());
		this.getProviderAddress().setAddress1(dp.getAddress1());
		this.getProviderAddress().setAddress2(dp.getAddress2());
		this.getProviderAddress().setCity(dp.getCity());
		this.getProviderAddress().setZip(dp.getZip());
		this.getProviderAddress().setState(dp.getState());
		this.setPracticeName(dp.getPractice_name());
		this.setNetwork(dp.getNetworks());
		this.setHandicapAccessCode(dp.getHandicap_cd());
		this.setGender(dp.getGender());
		this.setOfficeStatus(dp.getOffice_status());
		this.setSundayHours(dp.getSunday_hours());
		this.setMondayHours(dp.getMonday_hours());
		this.setTuesdayHours(dp.getTuesday_hours());
		this.setWednesdayHours(dp.getWednesday_hours());
		this.setThursdayHours(dp.getThursday_hours());
		this.setFridayHours(dp.getFriday_hours());
		this.setSaturdayHours(dp.getSaturday_hours());
	}
	
	public String getCreditCardCode() {
		return creditCardCode;
	}
	public void setCreditCardCode(String creditCardCode) {
		this.creditCardCode = creditCardCode;
	}
	public String getDenMastId() {
		return denMastId;
	}
	public void setDenMastId(String denMastId) {
		this.denMastId = denMastId;
	}
	public String getDentalSpeciality() {
		return dentalSpeciality;
	}
	public void setDentalSpeciality(String dentalSpeciality) {
		this.dentalSpeciality = dentalSpeciality;
	}
	public String getNetwork() {
		return network;
	}
	public void setNetwork(String network) {
		this.network = network;
	}
	public String getProviderNumber() {
		return providerNumber;
	}
	public void setProviderNumber(String providerNumber) {
		this.providerNumber = providerNumber;
	}	
	public String getPlanName() {
		return planName;
	}
	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getSelectedNetwork() {
		return selectedNetwork;
	}

	public void setSelectedNetwork(String selectedNetwork) {
		this.selectedNetwork = selectedNetwork;
	}

	public String getSelectedPlan() {
		return selectedPlan;
	}

	public void setSelectedPlan(String selectedPlan) {
		this.selectedPlan = selectedPlan;
	}

	public String getSelectedDentistType() {
		return selectedDentistType;
	}

	public void setSelectedDentistType(String selectedDentistType) {
		this.selectedDentistType = selectedDentistType;
	}

	public String getSelectedLanguage() {
		return selectedLanguage;
	}

	public void setSelectedLanguage(String selectedLanguage) {
		this.selectedLanguage = selectedLanguage;
	}

	public String getSelectedSpecialService() {
		return selectedSpecialService;
	}

	public void setSelectedSpecialService(String selectedSpecialService) {
		this.selectedSpecialService = selectedSpecialService;
	}
	/**
	 * These overrides make the parent's address accessors use this subclass's own fields.
	 */
	@Override
	public MapPoint getProviderAddress() {
		return providerAddress;
	}
	@Override
	public void setProviderAddress(MapPoint providerAddress) {
		this.providerAddress = providerAddress;
	}
	/**
	 * currentLocation is not touched by either conversion.
	 */
	@Override
	public MapPoint getCurrentLocation() {
		return currentLocation;
	}
	@Override
	public void setCurrentLocation(MapPoint currentLocation) {
		this.currentLocation = currentLocation;
	}
}
