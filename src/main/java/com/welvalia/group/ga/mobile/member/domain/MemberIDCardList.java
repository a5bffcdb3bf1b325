package com.welvalia.group.ga.mobile.member.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @class MemberIDCardList
 * @purpose class to hold the logged-in member and his ID cards by group id
 */
public class MemberIDCardList implements Serializable {

	String userName;
	String userId;
	String passwd;

	/**
	 * Cards are keyed by group id, one list per group.
	 */
	HashMap<String, ArrayList<MemberIDCard>> idCards;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public HashMap<String, ArrayList<MemberIDCard>> getIdCards() {
		return idCards;
	}

	public void setIdCards(HashMap<String, ArrayList<MemberIDCard>> idCards) {
		this.idCards = idCards;
	}

	/**
	 * The cards of the group at this position in the map's order, the order the list shows.
	 */
	public ArrayList<MemberIDCard> getGroupIdCards(int groupPosition) {
		// The values are copied on every call. HashMap order is unspecified but stays stable while
		// the map is unchanged. Positions match the list only if it was built from this same
		// unchanged map. Throws when idCards is null or the position is out of range.
		return new ArrayList<ArrayList<MemberIDCard>>(idCards.values()).get(groupPosition);
	}
}
