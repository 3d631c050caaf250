package com.alretra.ecoc.http.bean;

import java.util.List;

/**
 * One city of the local region data, with its districts. The ids are text and are parsed to ints
 * where a code is sent.
 */
public class CityBean {

    /**
     * The getters are getcId/getcName, so the fields are cId and cName.
     */
    private String cId;
    private String cName;
    private List<DistrictBean> districtList;

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictBean> districtList) {
        this.districtList = districtList;
    }
}
