/*
 * Carries the phone number, the chosen password and the SMS code needed to register, all as text,
 * with no format or length checks here.
 */
package com.alretra.ecoc.http.request;

/**
 * Registers with phone number, password and the SMS code.
 */
public class RegisterRequest {

    private String cellphone;
    private String password;
    private String code;

    /**
     * Three Strings in the order phone, password, code; a mix-up compiles silently.
     */
    public RegisterRequest(String cellphone, String password, String code) {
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
