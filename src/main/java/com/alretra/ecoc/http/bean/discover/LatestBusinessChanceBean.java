/*
 * Holds one business opportunity: id, title, content, cover path, info and micro-site URLs,
 * creator id, a raw creation time, and preformatted read count and date strings. Each getter
 * returns what its setter stored; nothing is derived or validated.
 */
package com.alretra.ecoc.http.bean.discover;

public class LatestBusinessChanceBean {
    private int opportunityId;
    private String opportunityTitle;
    /**
     * createTime and displayDate are kept apart; setting the long does not refresh the string.
     */
    private long createTime;
    private String coverPath;
    private String infoUrl;
    /**
     * A second URL beside infoUrl; the two are independent, and either or both may be null.
     */
    private String microSiteUrl;
    /**
     * Only a string form of the read count exists here, so there is no numeric value to sort by or
     * add to.
     */
    private String readNumberStr;
    private String displayDate;
    private String opportunityContent;
    /**
     * A long, unlike the int opportunityId, so creator ids beyond int range fit; it reads 0 when
     * unset.
     */
    private long createBy;

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public String getReadNumberStr() {
        return readNumberStr;
    }

    public void setReadNumberStr(String readNumberStr) {
        this.readNumberStr = readNumberStr;
    }

    public String getMicroSiteUrl() {
        return microSiteUrl;
    }

    public void setMicroSiteUrl(String microSiteUrl) {
        this.microSiteUrl = microSiteUrl;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }


    public String getOpportunityTitle() {
        return opportunityTitle;
    }

    public void setOpportunityTitle(String opportunityTitle) {
        this.opportunityTitle = opportunityTitle;
    }

    public String getOpportunityContent() {
        return opportunityContent;
    }

    public void setOpportunityContent(String opportunityContent) {
        this.opportunityContent = opportunityContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public int getOpportunityId() {
        return opportunityId;
    }

    public void setOpportunityId(int opportunityId) {
        this.opportunityId = opportunityId;
    }
}
