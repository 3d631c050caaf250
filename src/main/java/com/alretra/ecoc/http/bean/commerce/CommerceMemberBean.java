/*
 * Holds one chamber member or friend for the letter-grouped contact lists. Server values arrive
 * through the setters, while pinYin, firstPinYin and selected are left null or false until code on
 * the device fills them. Grouping and sorting code must therefore set the pinyin fields before
 * reading them, and the selection screen toggles selected.
 */
package com.alretra.ecoc.http.bean.commerce;

/**
 * One member or friend in the letter-grouped contact lists. pinYin, firstPinYin and selected are
 * filled in on the device.
 */
public class CommerceMemberBean {

    /**
     * An int, while ContactsPathBean holds user ids as long; widening this value to long loses
     * nothing.
     */
    private int userId;
    private String name;
    private String photo;
    /**
     * Spelled compnay, as in ChamberUserBean.
     */
    private String compnay;
    private String jobTitle;
    /**
     * One string, so several chambers arrive already joined into one text.
     */
    private String chamberNames;
    private String chamberOfficeName;
    private String authCheck;
    private String specialMarkerStr;
    /**
     * Null until set on the device, so a sort or comparison that reads it first sees null.
     */
    private String pinYin;
    /**
     * Also null until set; the letter grouping depends on it being filled for every member before
     * the list is split.
     */
    private String firstPinYin;
    /**
     * False for every new instance until setSelected(true).
     */
    private boolean selected;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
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

    public String getChamberOfficeName() {
        return chamberOfficeName;
    }

    public void setChamberOfficeName(String chamberOfficeName) {
        this.chamberOfficeName = chamberOfficeName;
    }

    public String getAuthCheck() {
        return authCheck;
    }

    public void setAuthCheck(String authCheck) {
        this.authCheck = authCheck;
    }

    public String getSpecialMarkerStr() {
        return specialMarkerStr;
    }

    public void setSpecialMarkerStr(String specialMarkerStr) {
        this.specialMarkerStr = specialMarkerStr;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getFirstPinYin() {
        return firstPinYin;
    }

    public void setFirstPinYin(String firstPinYin) {
        this.firstPinYin = firstPinYin;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
