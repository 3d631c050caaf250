/*
 * Carries a single agreeOrNot string answering a cellphone check.
 */
package com.alretra.ecoc.http.request;

public class CheckCellPhoneRequest {
    public CheckCellPhoneRequest( String agreeOrNot) {

        this.agreeOrNot = agreeOrNot;
    }

    private String agreeOrNot;

    public String getAgreeOrNot() {
        return agreeOrNot;
    }

    public void setAgreeOrNot(String agreeOrNot) {
        this.agreeOrNot = agreeOrNot;
    }
}
