/*
 * Carries the old and the new password together as one request body, with no check here that they
 * differ or are non-empty.
 */
package com.alretra.ecoc.http.request;

/**
 * Changes the login password.
 */
public class ChangePasswordRequest {

    private String oldPassword;
    private String newPassword;

    /**
     * Both parameters are Strings, so swapping old and new compiles without complaint.
     */
    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
