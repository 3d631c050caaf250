/*
 * Describes one activity a user released: id, title, content, thumbnail, detail link, join count,
 * status text and a flag for whether it is the viewer's own. Every accessor simply reads or writes
 * its field. Numbers default to 0 and strings to null when the reply leaves them out.
 */
package com.alretra.ecoc.http.bean;

/**
 * One activity a user has released.
 */
public class PersonalActivityBean {

    private int activityId;
    private String activityTitle;
    private String activityContent;
    private String thumbnail;
    private String infoUrl;
    /**
     * An int that reads 0 both when nobody joined and when the value is missing.
     */
    private int activityJoinNumber;
    /**
     * Status is kept as text and never parsed here, so any decision on it compares strings.
     */
    private String activityStatusStr;
    /**
     * Named isMyActive like the field of HotActivityBean, so the JSON key is isMyActive.
     */
    private boolean isMyActive;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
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

    /**
     * By JavaBeans naming, isMyActive() and setMyActive describe a property called myActive, so a
     * mapper that works through accessors uses that name rather than the field name.
     */
    public boolean isMyActive() {
        return isMyActive;
    }

    public void setMyActive(boolean isMyActive) {
        this.isMyActive = isMyActive;
    }
}
