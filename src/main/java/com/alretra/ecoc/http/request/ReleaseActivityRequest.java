/*
 * Carries every field of a new activity as one request body: cover picture, title, type, address,
 * closing time, description, number of places and picture list. All eight are set by the
 * constructor; the setters can replace any of them. Nothing here checks values, so a null or empty
 * field goes out as it is.
 */
package com.alretra.ecoc.http.request;

import java.util.List;

/**
 * Releases a personal activity.
 */
public class ReleaseActivityRequest {

    /**
     * The cover picture URL.
     */
    private String thumbnail;
    private String activityTitle;
    /**
     * Free text; nothing here restricts which types exist.
     */
    private String activityType;
    private String activityAddress;
    /**
     * The closing time as formatted text.
     */
    private String endTime;
    /**
     * No length limit is enforced here.
     */
    private String activityContent;
    /**
     * The number of places, as typed.
     */
    private String activityNumber;
    /**
     * URLs of the uploaded pictures.
     */
    private List<String> picList;

    /**
     * Seven Strings come before the list, in the same order as the fields. Any two of them can be
     * swapped without a compile error, so callers must keep this order. The list reference is
     * stored as given, not copied.
     */
    public ReleaseActivityRequest(String thumbnail, String activityTitle, String activityType, String activityAddress, String endTime, String activityContent, String activityNumber, List<String> picList) {
        this.thumbnail = thumbnail;
        this.activityTitle = activityTitle;
        this.activityType = activityType;
        this.activityAddress = activityAddress;
        this.endTime = endTime;
        this.activityContent = activityContent;
        this.activityNumber = activityNumber;
        this.picList = picList;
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

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public String getActivityNumber() {
        return activityNumber;
    }

    public void setActivityNumber(String activityNumber) {
        this.activityNumber = activityNumber;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
