/*
 * Orders members by pinyin, placing those whose first pinyin character is not a letter A to Z
 * after all lettered ones.
 */
package com.alretra.ecoc.util;

import com.alretra.ecoc.http.bean.commerce.CommerceMemberBean;

import java.util.Comparator;

public class PulseMyFriendsComparator implements Comparator<CommerceMemberBean> {

	@Override
	public int compare(CommerceMemberBean lhs, CommerceMemberBean rhs) {
		return sort(lhs, rhs);
	}

	// a-z的排序
	private int sort(CommerceMemberBean lhs, CommerceMemberBean rhs) {
		int lhs_ascii = lhs.getFirstPinYin().toUpperCase().charAt(0), rhs_ascii = rhs
				.getFirstPinYin().toUpperCase().charAt(0);
		// Codes 65 to 90 are A to Z after upper-casing; e.g. "#" against "b" returns 1, so "#"
		// sorts later. An empty first pinyin makes charAt throw.
		boolean lhsNotLetter = lhs_ascii < 65 || lhs_ascii > 90;
		boolean rhsNotLetter = rhs_ascii < 65 || rhs_ascii > 90;
		return lhsNotLetter != rhsNotLetter ? (lhsNotLetter ? 1 : -1) : lhs.getPinYin().compareTo(rhs.getPinYin());
	}
}
