/*
 * Holds one user entry that pairs an application record, made of a reason and a record id, with
 * profile details. The profile details are name, photo, company, job title, friend status, chamber
 * names and an auth state. There are only fields with getters and setters and no logic, so each
 * value is whatever was last set, and it stays null or zero if never set.
 */
package com.alretra.ecoc.http.bean;

public class ChamberUserBean {

    /**
     * applyReason : feee
     * applyRecordId : 2
     * userId : 100049
     * jobTitle : Ui设计师
     * isFriend : true
     */

    private String applyReason;
    /**
     * The record id is an int while userId is a long. The sample above gives 2 and 100049.
     */
    private int applyRecordId;
    private long userId;
    private String name;
    private String photo;
    /**
     * The field and both accessors are spelled compnay, so any rename has to change all three
     * together.
     */
    private String compnay;
    private String jobTitle;
    /**
     * This is a String even though the sample shows true, so readers compare text rather than test
     * a boolean.
     */
    private String isFriend;
    private String chamberNames;
    /**
     * 状态
     */
    private String authCheck;

    /**
     * Returns the state string exactly as stored. No mapping to meanings happens in this class.
     */
    public String getAuthCheck() {
        return authCheck;
    }

    public void setAuthCheck(String authCheck) {
        this.authCheck = authCheck;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public int getApplyRecordId() {
        return applyRecordId;
    }

    public void setApplyRecordId(int applyRecordId) {
        this.applyRecordId = applyRecordId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCompnay() {
        return compnay;
    }

    public void setCompnay(String compnay) {
        this.compnay = compnay;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getChamberNames() {
        return chamberNames;
    }

    public void setChamberNames(String chamberNames) {
        this.chamberNames = chamberNames;
    }
}
