package com.alretra.ecoc.http.request;

/**
 * Marks a system message as read ("YES") or unread.
 */
public class ChangeSystemRedHintRequest {

    /**
     * The same key as the readStatus of a system message.
     */
    private String readStatus;

    public ChangeSystemRedHintRequest(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}
