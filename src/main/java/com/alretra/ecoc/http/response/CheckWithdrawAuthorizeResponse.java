/*
 * Holds one String flag, isPass, read and written through its getter and setter.
 */
package com.alretra.ecoc.http.response;

public class CheckWithdrawAuthorizeResponse {
    private String isPass;

    public String getIsPass() {
        return isPass;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }
}
