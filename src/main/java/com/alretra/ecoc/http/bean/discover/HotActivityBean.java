/*
 * Holds one activity's id, title, content, thumbnail, info URL, join count, end time and a boolean
 * flag through plain accessors with no checks.
 */
package com.alretra.ecoc.http.bean.discover;

public class HotActivityBean {

    private int activityId;
    private String activityTitle;
    private String infoUrl;
    /**
     * Reads 0 until set and accepts any int.
     */
    private int activityJoinNumber;
    /**
     * A raw long with no unit fixed here; any comparison with the current time is left to callers.
     */
    private long endTime;
    private String thumbnail;
    /**
     * Because the field is named isMyActive, its accessors are isMyActive and setMyActive, and
     * JavaBeans-style introspection sees the property as myActive. It reads false until set.
     */
    private boolean isMyActive;
    private String activityContent;

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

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

    public int getActivityJoinNumber() {
        return activityJoinNumber;
    }

    public void setActivityJoinNumber(int activityJoinNumber) {
        this.activityJoinNumber = activityJoinNumber;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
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
