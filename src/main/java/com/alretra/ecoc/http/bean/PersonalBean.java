/*
 * Carries another user's profile for the personal page: identity, contact number, relation and
 * friend status, influence score, verification state, site link and hobby list. All values are set
 * and read straight through plain accessors with no checks or conversions. Unset strings and the
 * list are null, and userInfluence is 0.
 */
package com.alretra.ecoc.http.bean;

import java.util.List;

/**
 * Another user's profile as shown on the personal page.
 */
public class PersonalBean {

    private String name;
    private String photo;
    private String company;
    private String jobTitle;
    /**
     * Stored as sent; this class does not consult displayMobileStatus before returning it, so any
     * hiding of the number happens in the caller.
     */
    private String cellphone;
    /**
     * The three status fields are strings, not booleans, so callers compare their text values.
     */
    private String displayMobileStatus;
    private String goodFriendStatus;
    private String userRelation;
    /**
     * An int that defaults to 0 when the reply omits it.
     */
    private int userInfluence;
    private String authCheck;
    /**
     * Stored as given; nothing here checks it is a well-formed link.
     */
    private String microSiteUrl;
    /**
     * Spelled hobbys, as in MineInfoBean.
     */
    private List<String> hobbys;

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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getDisplayMobileStatus() {
        return displayMobileStatus;
    }

    public void setDisplayMobileStatus(String displayMobileStatus) {
        this.displayMobileStatus = displayMobileStatus;
    }

    public String getGoodFriendStatus() {
        return goodFriendStatus;
    }

    public void setGoodFriendStatus(String goodFriendStatus) {
        this.goodFriendStatus = goodFriendStatus;
    }

    public String getUserRelation() {
        return userRelation;
    }

    public void setUserRelation(String userRelation) {
        this.userRelation = userRelation;
    }

    public int getUserInfluence() {
        return userInfluence;
    }

    public void setUserInfluence(int userInfluence) {
        this.userInfluence = userInfluence;
    }

    public String getAuthCheck() {
        return authCheck;
    }

    public void setAuthCheck(String authCheck) {
        this.authCheck = authCheck;
    }

    public String getMicroSiteUrl() {
        return microSiteUrl;
    }

    public void setMicroSiteUrl(String microSiteUrl) {
        this.microSiteUrl = microSiteUrl;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this bean; null when the
     * reply has no hobbies.
     */
    public List<String> getHobbys() {
        return hobbys;
    }

    public void setHobbys(List<String> hobbys) {
        this.hobbys = hobbys;
    }
}
