/*
 * Carries the phone number, the new password and the SMS code, with the same three fields as the
 * registration request. None of them is checked here.
 */
package com.alretra.ecoc.http.request;

/**
 * Resets a forgotten password. Named only by UserService.resetPsw, which nothing calls yet.
 */
public class ResetPswRequest {

    private String cellphone;
    private String password;
    private String code;

    /**
     * Three Strings in the order phone, password, code, the same order as the registration
     * request, so a swap still compiles.
     */
    public ResetPswRequest(String cellphone, String password, String code) {
        this.cellphone = cellphone;
        this.password = password;
        this.code = code;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
