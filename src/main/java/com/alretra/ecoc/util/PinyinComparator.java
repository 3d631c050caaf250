/*
 * Sorts commerce members so that those whose first pinyin starts with a letter A to Z come first,
 * ordered by full pinyin, and all others come after them, also ordered by full pinyin. For
 * example, "zhang" sorts before "#abc". getFirstPinYin must be non-empty, or charAt(0) throws.
 */
package com.alretra.ecoc.util;

import com.alretra.ecoc.http.bean.commerce.CommerceMemberBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CommerceMemberBean> {


    @Override
    public int compare(CommerceMemberBean lhs, CommerceMemberBean rhs) {
        return sort(lhs, rhs);
    }

    private int sort(CommerceMemberBean lhs, CommerceMemberBean rhs) {
        int lhs_ascii = lhs.getFirstPinYin().toUpperCase().charAt(0);
        int rhs_ascii = rhs.getFirstPinYin().toUpperCase().charAt(0);
        // Codes 65 to 90 are the uppercase letters A to Z; upper-casing first makes "a" count as a
        // letter too.
        boolean lhsLetter = lhs_ascii >= 65 && lhs_ascii <= 90;
        boolean rhsLetter = rhs_ascii >= 65 && rhs_ascii <= 90;
        if (!lhsLetter && !rhsLetter) {
            return lhs.getPinYin().compareTo(rhs.getPinYin());
        } else if (!lhsLetter) {
            return 1;
        } else if (!rhsLetter) {
            return -1;
        } else {
            return lhs.getPinYin().compareTo(rhs.getPinYin());
        }
    }
}
