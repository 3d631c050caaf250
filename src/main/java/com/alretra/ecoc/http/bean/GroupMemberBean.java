/*
 * Holds one group chat member as the list returns it, plus a local selected flag. The server
 * values arrive through the setters, and selected starts false and changes only when the delete
 * screen calls setSelected. No accessor checks or copies anything.
 */
package com.alretra.ecoc.http.bean;

/**
 * One member of a group chat as listed by the group member list.
 */
public class GroupMemberBean {

    /**
     * An int that stays 0 when the reply omits it, so 0 cannot be told apart from a missing id
     * here.
     */
    private int groupMemberId;
    private String name;
    private String photo;
    private String company;
    private String jobTitle;
    private String chamberOffice;
    private String authCheck;
    /**
     * Text as sent; this class does not parse or check it.
     */
    private String specialMarkerStr;
    /**
     * Selection state of the delete screen; not sent by the server.
     */
    private boolean selected;

    public int getGroupMemberId() {
        return groupMemberId;
    }

    public void setGroupMemberId(int groupMemberId) {
        this.groupMemberId = groupMemberId;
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

    public String getChamberOffice() {
        return chamberOffice;
    }

    public void setChamberOffice(String chamberOffice) {
        this.chamberOffice = chamberOffice;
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

    /**
     * False for every new instance until setSelected(true), so a freshly loaded list starts with
     * nothing marked.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
