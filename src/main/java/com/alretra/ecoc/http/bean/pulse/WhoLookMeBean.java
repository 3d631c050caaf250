/*
 * Holds one user row as plain data: id, name, photo, company, job title, chamber names and
 * authCheck, each read and written through a getter and setter with no checks or defaults beyond
 * null and zero.
 */
package com.alretra.ecoc.http.bean.pulse;

/**
 * One user of the pulse lists (who viewed me, pulse list).
 */
public class WhoLookMeBean {

    /**
     * An int here, while author ids in the feed beans are longs.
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
     * A single String, not a list, even when it names several chambers.
     */
    private String chamberNames;
    /**
     * Kept as text; this class does not interpret it.
     */
    private String authCheck;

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

    /**
     * Accessor names follow the field spelling, so they read getCompnay and setCompnay.
     */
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

    public String getAuthCheck() {
        return authCheck;
    }

    public void setAuthCheck(String authCheck) {
        this.authCheck = authCheck;
    }
}
