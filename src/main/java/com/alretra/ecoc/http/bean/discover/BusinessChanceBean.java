/*
 * Bundles three lists, of BannerBean, HotActivityBean and LatestBusinessChanceBean entries, into
 * one object, so a single instance carries all three sections together.
 */
package com.alretra.ecoc.http.bean.discover;

import java.util.List;

public class BusinessChanceBean {

    /**
     * Each list is null until its setter runs, and each setter stores the caller's list reference
     * as given, so a missing section reads as null rather than as an empty list.
     */
    private List<BannerBean> advertisingList;
    private List<HotActivityBean> platformActivityList;
    private List<LatestBusinessChanceBean> businessOpportunitylist;

    public List<BannerBean> getAdvertisingList() {
        return advertisingList;
    }

    public void setAdvertisingList(List<BannerBean> advertisingList) {
        this.advertisingList = advertisingList;
    }

    public List<HotActivityBean> getPlatformActivityList() {
        return platformActivityList;
    }

    public void setPlatformActivityList(List<HotActivityBean> platformActivityList) {
        this.platformActivityList = platformActivityList;
    }

    public List<LatestBusinessChanceBean> getBusinessOpportunitylist() {
        return businessOpportunitylist;
    }

    public void setBusinessOpportunitylist(List<LatestBusinessChanceBean> businessOpportunitylist) {
        this.businessOpportunitylist = businessOpportunitylist;
    }
}
