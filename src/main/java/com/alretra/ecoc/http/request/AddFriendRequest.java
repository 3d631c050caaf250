/*
 * Carries a friend application: the id of the user applied to and the reason text.
 */
package com.alretra.ecoc.http.request;

public class AddFriendRequest {

    private long userApplyTo;
    private String applyReason;

    /**
     * Leaves userApplyTo at 0 and applyReason null until the setters fill them in.
     */
    public AddFriendRequest() {
    }

    public AddFriendRequest(long userApplyTo, String applyReason) {
        this.userApplyTo = userApplyTo;
        this.applyReason = applyReason;
    }

    public long getUserApplyTo() {
        return userApplyTo;
    }

    public void setUserApplyTo(long userApplyTo) {
        this.userApplyTo = userApplyTo;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }
}
