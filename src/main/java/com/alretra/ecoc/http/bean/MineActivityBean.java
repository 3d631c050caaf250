/*
 * Holds one activity entry: title, content, status text, thumbnail, detail URL, creator id, join
 * count and activity id. There are only plain accessors with no validation. Numeric fields read as
 * zero and strings as null until they are set.
 */
package com.alretra.ecoc.http.bean;

/**
 * 我的活动bean
 */
public class MineActivityBean {

    /**
     * activityJoinNumber : 0
     * activityTitle : 张三的活动
     * activityStatusStr : 报名中
     * createBy : 109999
     * activityContent : 人与自然 人不如仁
     * activityId : 6
     */

    private String thumbnail;
    /**
     * The number who joined, as an int. The sample gives 0.
     */
    private int activityJoinNumber;
    /**
     * This field does not appear in the sample above, and neither does thumbnail. Each stays null
     * until it is set.
     */
    private String infoUrl;
    private String activityTitle;
    /**
     * Status arrives as ready-made display text, such as a sign-up label. No code-to-text mapping
     * happens here.
     */
    private String activityStatusStr;
    /**
     * The creator's id is a long, like the 109999 in the sample, so it is wider than the int
     * activityId.
     */
    private long createBy;
    private String activityContent;
    private int activityId;

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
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
