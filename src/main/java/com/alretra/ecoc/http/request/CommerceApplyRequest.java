/*
 * Carries the chamber name and one contact's phone number and name, all as text, for a chamber
 * application. Nothing checks their format.
 */
package com.alretra.ecoc.http.request;

/**
 * Applies for a new chamber.
 */
public class CommerceApplyRequest {

    private String chamberName;
    private String contactPhone;
    private String contactName;

    /**
     * The phone number sits between the two names in the parameter list, and all three are
     * Strings, so a swap compiles silently.
     */
    public CommerceApplyRequest(String chamberName, String contactPhone, String contactName) {
        this.chamberName = chamberName;
        this.contactPhone = contactPhone;
        this.contactName = contactName;
    }

    public String getChamberName() {
        return chamberName;
    }

    public void setChamberName(String chamberName) {
        this.chamberName = chamberName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }
}
