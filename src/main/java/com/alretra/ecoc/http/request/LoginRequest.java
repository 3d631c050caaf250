/*
 * Carries the phone number and password for login, both as plain Strings with no format check.
 */
package com.alretra.ecoc.http.request;

/**
 * Logs in with phone number and password.
 */
public class LoginRequest {

    private String cellphone;
    private String password;

    /**
     * Phone number comes first; both are Strings, so a swap still compiles.
     */
    public LoginRequest(String cellphone, String password) {
        this.cellphone = cellphone;
        this.password = password;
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
}
