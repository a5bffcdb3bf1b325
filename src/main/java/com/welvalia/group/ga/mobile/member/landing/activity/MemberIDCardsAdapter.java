/*
 * Feeds an ExpandableListView from a MemberIDCardList, with one group per group ID and one child
 * row per card in that group. Group and child lookups all go through the list's positional
 * getGroupIdCards, while the group count comes from the size of its map of group ID to card lists,
 * so these two views of the list must stay in step. addItem fills that map and creates a group's
 * list the first time its ID is seen.
 */
package com.welvalia.group.ga.mobile.member.landing.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.member.domain.MemberIDCard;
import com.welvalia.group.ga.mobile.member.domain.MemberIDCardList;

import java.util.ArrayList;

/**
 * @class MemberIDCardsAdapter
 * @purpose class to handle the expandable list view for member IDCard's 
 */
public class MemberIDCardsAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * This is the caller's own list, assigned by reference, and the positions the list view passes
	 * in index into it.
	 */
	private MemberIDCardList idCardsList;

	private ExpandableListView exp;
	
	public MemberIDCardsAdapter(Context context, MemberIDCardList idCards, ExpandableListView exp) {

		this.context = context;
		this.idCardsList = idCards;
		this.exp = exp;
		
	}
	
	/**
	 * @purpose Add the IDCard to the member's group
	 * @param idCard
	 * @param idCards
	 */
	public void addItem(MemberIDCard idCard, MemberIDCardList idCards) {
		// Works on the list passed in, not on the adapter's field. A card with a new group ID
		// starts a one-element list, and later cards with the same ID are appended to it, so
		// duplicates are kept.
		if (!idCards.getIdCards().containsKey(idCard.getGroupId())) {
			ArrayList<MemberIDCard> tempidCards = new ArrayList<MemberIDCard>();
			tempidCards.add(idCard);
			idCards.getIdCards().put(idCard.getGroupId(), tempidCards);
		} else {
			idCards.getIdCards().get(idCard.getGroupId()).add(idCard);
		}

	}

	@Override
	public MemberIDCard getChild(int groupPosition, int childPositon) {
		return idCardsList.getGroupIdCards(groupPosition).get(childPositon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		MemberIDCard child = getChild(groupPosition, childPosition);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.member_idcard_child,
					null);
		}

		TextView tv = (TextView) convertView.findViewById(R.id.tvChild);
		
		// Only DEN and VIS, in any case, set a label. Other codes leave whatever text the inflated
		// or recycled row already had, and a null coverage code throws here.
		if(child.getCoverageCode().equalsIgnoreCase("DEN"))
			tv.setText("Dental ID Card");
		else if (child.getCoverageCode().equalsIgnoreCase("VIS"))
			tv.setText("Vision ID Card");
		
		
		tv.setTag(child.getGroupId());

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return idCardsList.getGroupIdCards(groupPosition).size();
	}

	@Override
	public ArrayList<MemberIDCard> getGroup(int groupPosition) {
		return idCardsList.getGroupIdCards(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return idCardsList.getIdCards().size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {

		ArrayList<MemberIDCard> idcards = getGroup(groupPosition);

		if (convertView == null) {
			LayoutInflater inf = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inf.inflate(R.layout.member_idcard_group, null);
		}

		TextView tv = (TextView) convertView.findViewById(R.id.tvGroup);
		// The group ID is read from the first card, so an empty group shows the layout's default
		// text.
		if (idcards.size() > 0)
			tv.setText("Group ID: " + idcards.get(0).getGroupId());
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
