package com.alretra.chatlibrary.network.request;

/**
 * Report of a failed push-service login: the account (device id), the error text and extra data.
 */
public class EMLoginExceptionRequest {

    private String account;
    private String message;
    private String baseData;

    public EMLoginExceptionRequest(String account, String message, String baseData) {
        this.account = account;
        this.message = message;
        this.baseData = baseData;
    }

    public String getAccount() {
        return account;
    }

    public String getMessage() {
        return message;
    }

    public String getBaseData() {
        return baseData;
    }
}
