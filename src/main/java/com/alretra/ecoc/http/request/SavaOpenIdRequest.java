/*
 * Carries an open id together with the access token that came with it, both as plain Strings.
 */
package com.alretra.ecoc.http.request;

/**
 * Saves the WeChat open id used for withdrawals.
 */
public class SavaOpenIdRequest {

    private String openId;
    private String accessToken;

    /**
     * Open id first, token second; both are Strings, so a swap compiles silently.
     */
    public SavaOpenIdRequest(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
