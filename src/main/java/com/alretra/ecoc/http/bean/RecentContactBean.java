/*
 * Holds one row of the recent-contacts list: which contact, of what type, its display name and
 * photo, verification and do-not-disturb state, and a last-update value. The accessors store and
 * return values unchanged. Numbers default to 0 and strings to null when unset.
 */
package com.alretra.ecoc.http.bean;

/**
 * One row of the recent-contacts list: a user or a group.
 */
public class RecentContactBean {

    /**
     * Read together with contactType to know which kind of contact the id names; this class does
     * not check that they agree.
     */
    private long contactId;
    private String contactType;
    private String name;
    private String photo;
    private String authCheck;
    /**
     * Text, not a boolean, so callers compare its string value.
     */
    private String disturbStatus;
    /**
     * A long whose unit is not fixed here; it stays 0 when absent.
     */
    private long lastUpdate;

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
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

    public String getAuthCheck() {
        return authCheck;
    }

    public void setAuthCheck(String authCheck) {
        this.authCheck = authCheck;
    }

    public String getDisturbStatus() {
        return disturbStatus;
    }

    public void setDisturbStatus(String disturbStatus) {
        this.disturbStatus = disturbStatus;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
