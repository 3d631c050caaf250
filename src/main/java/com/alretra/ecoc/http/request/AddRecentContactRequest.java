package com.alretra.ecoc.http.request;

/**
 * Adds a user or a group to the recent contacts.
 */
public class AddRecentContactRequest {

    /**
     * A user id when contactType is "USER", otherwise a group id.
     */
    private long contactId;
    private String contactType;

    public AddRecentContactRequest(long contactId, String contactType) {
        this.contactId = contactId;
        this.contactType = contactType;
    }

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
}
