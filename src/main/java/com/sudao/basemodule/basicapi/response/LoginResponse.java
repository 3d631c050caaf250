/*
 * Mutable holder for the login reply's data, with a getter and setter for each field and no checks
 * or logic. The profile is a nested LoginBean, and the counts and flag are plain values.
 */
package com.sudao.basemodule.basicapi.response;

/**
 * The data of the login reply: the session token, the user's profile and the counts that decide
 * the next screen.
 */
public class LoginResponse {

    private String token;
    /**
     * Null until set, so callers reading profile fields must allow for a missing profile.
     */
    private LoginBean profile;
    /**
     * The counts and tagExist are primitives, so a value that was never set reads as 0 or false
     * rather than null.
     */
    private int invitationQuantity;
    private int chamberQuantity;
    private boolean tagExist;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public LoginBean getProfile() {
        return profile;
    }

    public void setProfile(LoginBean profile) {
        this.profile = profile;
    }

    public int getInvitationQuantity() {
        return invitationQuantity;
    }

    public void setInvitationQuantity(int invitationQuantity) {
        this.invitationQuantity = invitationQuantity;
    }

    public int getChamberQuantity() {
        return chamberQuantity;
    }

    public void setChamberQuantity(int chamberQuantity) {
        this.chamberQuantity = chamberQuantity;
    }

    public boolean isTagExist() {
        return tagExist;
    }

    public void setTagExist(boolean tagExist) {
        this.tagExist = tagExist;
    }
}
