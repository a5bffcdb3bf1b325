/*
 * Holds one vision provider's search or saved data and converts it field by field to and from
 * VisionProvider, the stored form. getVisionProvider builds a new VisionProvider on each call,
 * which the saved list uses to read vsp_mast_id for deletion, and setVisionProvider fills this
 * object back from a stored row. Both conversions map the same fields: names, contact, codes,
 * languages, weekly hours and address parts; currentLocation, the docLanguage fields and the
 * selected fields are not carried over. Address and current location start as empty MapPoint
 * objects, so the conversions can use providerAddress without an earlier set.
 */
package com.welvalia.group.ga.mobile.fap.vision.domain;

import com.welvalia.group.ga.mobile.fap.domain.MapPoint;
import com.welvalia.group.ga.mobile.fap.domain.ProviderDetails;
import com.welvalia.group.ga.mobile.fap.domain.dts.VisionProvider;

public class VisionProviderDetails extends ProviderDetails {

    /**
     * Version id for Java serialization of this class; changing it makes previously serialized
     * instances unreadable.
     */
    private static final long serialVersionUID = -4085519262576348071L;

    private String creditCardCode;

    private String degreeCode;

    /**
     * Matched against the vsp_mast_id column when saved rows are deleted, so it picks out every
     * stored copy of this provider.
     */
    private String vspMastId;

    private String network;

    private String officeStatus;

    private String phoneNumber;

    private String providerNumber;

    /**
     * Starting as an empty MapPoint lets both conversions read and write address parts without a
     * prior setProviderAddress; setting it to null makes both throw NullPointerException.
     */
    private MapPoint providerAddress = new MapPoint();

    private MapPoint currentLocation = new MapPoint();

    /**
     * docLanguage1 to docLanguage6 are mapped by neither conversion; languages pass through
     * getLanguages and setLanguages instead.
     */
    private String docLanguage1;

    private String docLanguage2;

    private String docLanguage3;

    private String docLanguage4;

    private String docLanguage5;

    private String docLanguage6;

    /**
     * The selected fields are also left out of both conversions, so a round trip through
     * VisionProvider loses them.
     */
    private String selectedNetwork;

    private String selectedPlan;

    private String selectedDentistType;

    private String selectedLanguage;

    private String selectedSpecialService;

    private String planName;

    public VisionProvider getVisionProvider() {
        // A new entity on each call; changing it later does not change this object.
        VisionProvider vp = new VisionProvider();
        vp.setLanguage(getLanguages());
        vp.setPhone(getPhoneNumber());
        vp.setCc_accept(getCreditCardCode());
        vp.setVsp_mast_id(getVspMastId());
        vp.setPlan_name(getPlanName());
        vp.setProvider_number(getProviderNumber());
        vp.setFirst_name(getFirstName());
        vp.setLast_name(getLastName());
        vp.setMiddle_name(getMiddleName());
        vp.setDegree_cd(getDegreeCode());
        // Address parts are read from providerAddress, which must be non-null here.
        vp.setAddress1(getProviderAddress().getAddress1());
        vp.setAddress2(getProviderAddress().getAddress2());
        vp.setCity(getProviderAddress().getCity());
        vp.setZip(getProviderAddress().getZip());
        vp.setState(getProviderAddress().getState());
        vp.setPractice_name(getPracticeName());
        vp.setNetworks(getNetwork());
        vp.setHandicap_cd(getHandicapAccessCode());
        vp.setGender(getGender());
        vp.setOffice_status(getOfficeStatus());
        vp.setSunday_hours(getSundayHours());
        vp.setMonday_hours(getMondayHours());
        vp.setTuesday_hours(getTuesdayHours());
        vp.setWednesday_hours(getWednesdayHours());
        vp.setThursday_hours(getThursdayHours());
        vp.setFriday_hours(getFridayHours());
        vp.setSaturday_hours(getSaturdayHours());
        return vp;
    }

    /**
     * Overwrites each mapped field from vp, null values included, so fields vp lacks end up null
     * here.
     */
    public void setVisionProvider(VisionProvider vp) {
        setLanguages(vp.getLanguage());
        setPhoneNumber(vp.getPhone());
        setCreditCardCode(vp.getCc_accept());
        setVspMastId(vp.getVsp_mast_id());
        setPlanName(vp.getPlan_name());
        setProviderNumber(vp.getProvider_number());
        setFirstName(vp.getFirst_name());
        setLastName(vp.getLast_name());
        setMiddleName(vp.getMiddle_name());
        setDegreeCode(vp.getDegree_cd());
        // Writes into the existing providerAddress MapPoint instead of replacing it, so any other
        // holder of that same MapPoint sees the change.
        getProviderAddress().setAddress1(vp.getAddress1());
        getProviderAddress().setAddress2(vp.getAddress2());
        getProviderAddress().setCity(vp.getCity());
        getProviderAddress().setZip(vp.getZip());
        getProviderAddress().setState(vp.getState());
        setPracticeName(vp.getPractice_name());
        setNetwork(vp.getNetworks());
        setHandicapAccessCode(vp.getHandicap_cd());
        setGender(vp.getGender());
        setOfficeStatus(vp.getOffice_status());
        setSundayHours(vp.getSunday_hours());
        setMondayHours(vp.getMonday_hours());
        setTuesdayHours(vp.getTuesday_hours());
        setWednesdayHours(vp.getWednesday_hours());
        setThursdayHours(vp.getThursday_hours());
        setFridayHours(vp.getFriday_hours());
        setSaturdayHours(vp.getSaturday_hours());
    }

    public String getCreditCardCode() {
        return creditCardCode;
    }

    public void setCreditCardCode(String creditCardCode) {
        this.creditCardCode = creditCardCode;
    }

    /**
     * These overrides read and write this class's own fields, so values set through the base type
     * are stored here.
     */
    @Override
    public String getDegreeCode() {
        return degreeCode;
    }

    @Override
    public void setDegreeCode(String degreeCode) {
        this.degreeCode = degreeCode;
    }

    public String getVspMastId() {
        return vspMastId;
    }

    public void setVspMastId(String vspMastId) {
        this.vspMastId = vspMastId;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    @Override
    public String getOfficeStatus() {
        return officeStatus;
    }

    @Override
    public void setOfficeStatus(String officeStatus) {
        this.officeStatus = officeStatus;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProviderNumber() {
        return providerNumber;
    }

    public void setProviderNumber(String providerNumber) {
        this.providerNumber = providerNumber;
    }

    /**
     * planName is stored per provider and mapped to plan_name in both conversions.
     */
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

    @Override
    public MapPoint getProviderAddress() {
        return providerAddress;
    }

    @Override
    public void setProviderAddress(MapPoint providerAddress) {
        this.providerAddress = providerAddress;
    }

    @Override
    public MapPoint getCurrentLocation() {
        return currentLocation;
    }

    @Override
    public void setCurrentLocation(MapPoint currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getDocLanguage1() {
        return docLanguage1;
    }

    public void setDocLanguage1(String docLanguage1) {
        this.docLanguage1 = docLanguage1;
    }

    public String getDocLanguage2() {
        return docLanguage2;
    }

    public void setDocLanguage2(String docLanguage2) {
        this.docLanguage2 = docLanguage2;
    }

    public String getDocLanguage3() {
        return docLanguage3;
    }

    public void setDocLanguage3(String docLanguage3) {
        this.docLanguage3 = docLanguage3;
    }

    public String getDocLanguage4() {
        return docLanguage4;
    }

    public void setDocLanguage4(String docLanguage4) {
        this.docLanguage4 = docLanguage4;
    }

    public String getDocLanguage5() {
        return docLanguage5;
    }

    public void setDocLanguage5(String docLanguage5) {
        this.docLanguage5 = docLanguage5;
    }

    public String getDocLanguage6() {
        return docLanguage6;
    }

    public void setDocLanguage6(String docLanguage6) {
        this.docLanguage6 = docLanguage6;
    }
}
