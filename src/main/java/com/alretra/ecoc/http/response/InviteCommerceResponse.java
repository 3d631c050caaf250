/*
 * Holds the invitations in one list field with a getter and setter; items is null until it is set,
 * so check it before iterating.
 */
package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.JoinCommerceBean;

import java.util.ArrayList;

/**
 * The chambers that invite the user.
 */
public class InviteCommerceResponse {

    private ArrayList<JoinCommerceBean> items;

    public ArrayList<JoinCommerceBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<JoinCommerceBean> items) {
        this.items = items;
    }
}
