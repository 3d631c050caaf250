/*
 * Carries the id of the user whose cellphone the caller asks to see.
 */
package com.alretra.ecoc.http.request;

public class ApplyLookCellphoneRequest {

    private long userApplyTo;

    public ApplyLookCellphoneRequest(long userApplyTo) {
        this.userApplyTo = userApplyTo;
    }

    public long getUserApplyTo() {
        return userApplyTo;
    }

    public void setUserApplyTo(long userApplyTo) {
        this.userApplyTo = userApplyTo;
    }
}
