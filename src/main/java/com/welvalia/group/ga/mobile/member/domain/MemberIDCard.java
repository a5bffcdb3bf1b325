/*
 * Serializable holder for the identifiers of one member ID card, which lets it travel as an Intent
 * extra from the landing page to the PDF screen. The adapter groups cards by groupId and labels
 * them by coverageCode, and the landing page sends these string fields as parameters when it
 * fetches the card's PDF.
 */
package com.welvalia.group.ga.mobile.member.domain;

import java.io.Serializable;

/**
 * @class MemberIDCard
 * @purpose class to hold the information of Member IDCard and get sent over services
 */
public class MemberIDCard implements Serializable{
	
	
	String groupId;
	String coverageCode;
	String coverageProvisionNumber;
	String cruNumber;
	String level;
	String pdfName;
	String pmi;
	
	
	/**
	 * The getter and setter store and return this same array reference, so changes a caller makes
	 * to the array after setting it show through the getter.
	 */
	byte[] memberIDCardData;
	
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getCoverageCode() {
		return coverageCode;
	}

	public void setCoverageCode(String coverageCode) {
		this.coverageCode = coverageCode;
	}

	public String getCoverageProvisionNumber() {
		return coverageProvisionNumber;
	}

	public void setCoverageProvisionNumber(String coverageProvisionNumber) {
		this.coverageProvisionNumber = coverageProvisionNumber;
	}

	public String getCruNumber() {
		return cruNumber;
	}

	public void setCruNumber(String cruNumber) {
		this.cruNumber = cruNumber;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getPdfName() {
		return pdfName;
	}

	public void setPdfName(String pdfName) {
		this.pdfName = pdfName;
	}

	public String getPmi() {
		return pmi;
	}

	public void setPmi(String pmi) {
		this.pmi = pmi;
	}

	public byte[] getMemberIDCardData() {
		return memberIDCardData;
	}

	public void setMemberIDCardData(byte[] memberIDCardData) {
		this.memberIDCardData = memberIDCardData;
	}
	
	
}
