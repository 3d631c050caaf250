/*
 * Groups a list of CommerceMemberBean entries under one letter string; the setter stores the given
 * list reference and the getter returns that same reference.
 */
package com.alretra.ecoc.http.bean.commerce;

import java.util.List;

public class CommerceMemberGroupBean {

    private String letter;
    /**
     * Null until set, so code that iterates this list needs a null check first.
     */
    private List<CommerceMemberBean> userFriendVos;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<CommerceMemberBean> getUserFriendVos() {
        return userFriendVos;
    }

    public void setUserFriendVos(List<CommerceMemberBean> userFriendVos) {
        this.userFriendVos = userFriendVos;
    }

}
