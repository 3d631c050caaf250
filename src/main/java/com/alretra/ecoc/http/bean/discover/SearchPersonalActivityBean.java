/*
 * Holds one activity search result: id, title, content, thumbnail, info URL, join count, a status
 * string, a type string and a boolean flag, each with a plain getter and setter.
 */
package com.alretra.ecoc.http.bean.discover;

public class SearchPersonalActivityBean {

    /**
     * Shares most fields with HotActivityBean but has no end time and adds status and type; the
     * two classes are not related by inheritance.
     */
    private int activityId;
    private String activityTitle;
    private String activityContent;
    private String infoUrl;
    /**
     * Reads 0 until set.
     */
    private int activityJoinNumber;
    private String thumbnail;
    /**
     * Status and type are free text, not enums or codes, so this class accepts any value and
     * callers have to match on the string.
     */
    private String activityStatusStr;
    private String activityType;
    /**
     * As in HotActivityBean, the accessors drop the field's is prefix, giving isMyActive and
     * setMyActive; it reads false until set.
     */
    private boolean isMyActive;

    public boolean isMyActive() {
        return isMyActive;
    }

    public void setMyActive(boolean myActive) {
        isMyActive = myActive;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public int getActivityJoinNumber() {
        return activityJoinNumber;
    }

    public void setActivityJoinNumber(int activityJoinNumber) {
        this.activityJoinNumber = activityJoinNumber;
    }

    public String getActivityStatusStr() {
        return activityStatusStr;
    }

    public void setActivityStatusStr(String activityStatusStr) {
        this.activityStatusStr = activityStatusStr;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }
}
