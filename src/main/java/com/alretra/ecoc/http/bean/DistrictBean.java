package com.alretra.ecoc.http.bean;

/**
 * One district (county) of the local region data.
 */
public class DistrictBean {

    private String dId;
    private String dName;

    public String getdId() {
        return dId;
    }

    public void setdId(String dId) {
        this.dId = dId;
    }

    public String getdName() {
        return dName;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }
}
