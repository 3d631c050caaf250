package com.alretra.ecoc.http.request;

/**
 * Asks for the popular recommendations named by a system message's extra.
 */
public class HotCommendRequest {

    private String extra;

    public HotCommendRequest(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
