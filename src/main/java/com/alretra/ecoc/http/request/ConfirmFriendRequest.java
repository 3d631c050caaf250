/*
 * Carries the answer to a friend request as an agreeOrNot string.
 */
package com.alretra.ecoc.http.request;

public class ConfirmFriendRequest {
    public static final String CONFIRM_YES = "YES";

    private String agreeOrNot;

    /**
     * The no-argument form defaults to agreement by storing CONFIRM_YES.
     */
    public ConfirmFriendRequest() {
        agreeOrNot = CONFIRM_YES;
    }
    /**
     * Accepts any string, null included; this class does not compare it with CONFIRM_YES.
     */
    public ConfirmFriendRequest(String agreeOrNot) {
        this.agreeOrNot = agreeOrNot;
    }

    public String getAgreeOrNot() {
        return agreeOrNot;
    }

    public void setAgreeOrNot(String agreeOrNot) {
        this.agreeOrNot = agreeOrNot;
    }
}
