/*
 * Holds one province of the region tree, with its cities, each holding its districts.
 */
package com.alretra.ecoc.http.bean;

import java.util.List;

/**
 * One province of the local region data, with its cities.
 */
public class ProvinceBean {

    private String pId;
    private String pName;
    private List<CityBean> cityList;

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    /**
     * Returns the stored list itself, or null if never set, so callers walking the tree must check
     * for null.
     */
    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }
}
