/*
 * Wraps a list of chamber ids to agree to join.
 */
package com.alretra.ecoc.http.request;

import java.util.ArrayList;

public class AgreeJoinCommerceRequest {

    private ArrayList<Integer> chamberIdList;

    public AgreeJoinCommerceRequest(ArrayList<Integer> agreeJoinChamber) {
        this.chamberIdList = agreeJoinChamber;
    }

    /**
     * The accessors are named agreeJoinChamber while the field is chamberIdList, so a serializer's
     * output name depends on whether it reads fields or accessors.
     */
    public ArrayList<Integer> getAgreeJoinChamber() {
        return chamberIdList;
    }

    public void setAgreeJoinChamber(ArrayList<Integer> agreeJoinChamber) {
        this.chamberIdList = agreeJoinChamber;
    }
}
