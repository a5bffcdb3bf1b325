/*
 * Maps one row of an ORMLite table of dental providers. Because @DatabaseTable has no name,
 * ORMLite derives the table name from the class name, and each @DatabaseField becomes a column
 * named after its field. Every column except id is a String, so values are stored and loaded as
 * text and are never parsed or validated. ORMLite creates instances through the implicit
 * no-argument constructor and then sets the fields by reflection.
 */
package com.welvalia.group.ga.mobile.fap.domain.dts;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A saved dentist, one table row. Field names are the column names that the queries use.
 */
@DatabaseTable
public class DentalProvider {

	/**
	 * The database assigns this key on insert, and ORMLite writes it back into the field after a
	 * create. As an Integer it holds null on an object that was never saved.
	 */
	@DatabaseField(generatedId = true)
	private Integer id;
	/**
	 * A field with no options becomes a nullable text column with the field's own name. Renaming a
	 * field therefore renames its column, which stops matching existing rows and every query that
	 * names it.
	 */
	@DatabaseField
	private String language;
	@DatabaseField
	private String phone;
	@DatabaseField
	private String cc_accept;
	/**
	 * den_mast_id is the one column that differs from VisionProvider, which has vsp_mast_id in
	 * this place. All the other columns match.
	 */
	@DatabaseField
	private String den_mast_id;
	@DatabaseField
	private String plan_name;
	@DatabaseField
	private String provider_number;
	@DatabaseField
	private String first_name;
	@DatabaseField
	private String last_name;
	@DatabaseField
	private String middle_name;
	@DatabaseField
	private String degree_cd;
	/**
	 * These address columns mirror MapPoint's address1, address2, city, zip and state. There is no
	 * lat or lng column, so coordinates are not stored with the row.
	 */
	@DatabaseField
	private String address1;
	@DatabaseField
	private String address2;
	@DatabaseField
	private String city;
	@DatabaseField
	private String zip;
	@DatabaseField
	private String state;
	@DatabaseField
	private String practice_name;
	@DatabaseField
	private String networks;
	@DatabaseField
	private String handicap_cd;
	@DatabaseField
	private String gender;
	@DatabaseField
	private String office_status;
	/**
	 * There are seven hours columns, Sunday to Saturday, each holding free text.
	 */
	@DatabaseField
	private String sunday_hours;
	@DatabaseField
	private String monday_hours;
	@DatabaseField
	private String tuesday_hours;
	@DatabaseField
	private String wednesday_hours;
	@DatabaseField
	private String thursday_hours;
	@DatabaseField
	private String friday_hours;
	@DatabaseField
	private String saturday_hours;

	/**
	 * ORMLite reads and writes the fields directly, not through these accessors, because useGetSet
	 * is not set; logic added to a setter would not run when a row loads. The names keep the
	 * underscores (getFirst_name), so they don't line up by name with ProviderDetails'
	 * getFirstName, and copying between the two has to pair each field explicitly.
	 */
	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCc_accept() {
		return cc_accept;
	}

	public void setCc_accept(String cc_accept) {
		this.cc_accept = cc_accept;
	}

	public String getDen_mast_id() {
		return den_mast_id;
	}

	public void setDen_mast_id(String den_mast_id) {
		this.den_mast_id = den_mast_id;
	}

	public String getPlan_name() {
		return plan_name;
	}

	public void setPlan_name(String plan_name) {
		this.plan_name = plan_name;
	}

	public String getProvider_number() {
		return provider_number;
	}

	public void setProvider_number(String provider_number) {
		this.provider_number = provider_number;
	}

	public String getFirst_name() {
		return first_name;
	}

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public String getLast_name() {
		return last_name;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public String getMiddle_name() {
		return middle_name;
	}

	public void setMiddle_name(String middle_name) {
		this.middle_name = middle_name;
	}

	public String getDegree_cd() {
		return degree_cd;
	}

	public void setDegree_cd(String degree_cd) {
		this.degree_cd = degree_cd;
	}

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

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPractice_name() {
		return practice_name;
	}

	public void setPractice_name(String practice_name) {
		this.practice_name = practice_name;
	}

	public String getNetworks() {
		return networks;
	}

	public void setNetworks(String networks) {
		this.networks = networks;
	}

	public String getHandicap_cd() {
		return handicap_cd;
	}

	public void setHandicap_cd(String handicap_cd) {
		this.handicap_cd = handicap_cd;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getOffice_status() {
		return office_status;
	}

	public void setOffice_status(String office_status) {
		this.office_status = office_status;
	}

	public String getSunday_hours() {
		return sunday_hours;
	}

	public void setSunday_hours(String sunday_hours) {
		this.sunday_hours = sunday_hours;
	}

	public String getMonday_hours() {
		return monday_hours;
	}

	public void setMonday_hours(String monday_hours) {
		this.monday_hours = monday_hours;
	}

	public String getTuesday_hours() {
		return tuesday_hours;
	}

	public void setTuesday_hours(String tuesday_hours) {
		this.tuesday_hours = tuesday_hours;
	}

	public String getWednesday_hours() {
		return wednesday_hours;
	}

	public void setWednesday_hours(String wednesday_hours) {
		this.wednesday_hours = wednesday_hours;
	}

	public String getThursday_hours() {
		return thursday_hours;
	}

	public void setThursday_hours(String thursday_hours) {
		this.thursday_hours = thursday_hours;
	}

	public String getFriday_hours() {
		return friday_hours;
	}

	public void setFriday_hours(String friday_hours) {
		this.friday_hours = friday_hours;
	}

	public String getSaturday_hours() {
		return saturday_hours;
	}

	public void setSaturday_hours(String saturday_hours) {
		this.saturday_hours = saturday_hours;
	}
}
