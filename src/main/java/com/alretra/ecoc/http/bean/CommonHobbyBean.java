package com.alretra.ecoc.http.bean;

import java.util.List;

/**
 * What two users have in common: one entry of the common-hobby reply.
 */
public class CommonHobbyBean {

    private List<String> commonGroundList;

    public List<String> getCommonGroundList() {
        return commonGroundList;
    }

    public void setCommonGroundList(List<String> commonGroundList) {
        this.commonGroundList = commonGroundList;
    }
}
