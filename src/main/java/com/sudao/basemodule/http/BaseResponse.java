/*
 * Generic reply envelope whose fields are filled from the JSON reply; the type of data is chosen
 * by T.
 */
package com.sudao.basemodule.http;

/**
 * Envelope of every backend reply: {"code":"200","message":"...","data":...}.
 */
public class BaseResponse<T> {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * True when the backend answered code "200".
     */
    public boolean isOk() {
        // Calling equals on the literal makes this null-safe: a reply without a code counts as not
        // ok.
        return "200".equals(code);
    }
}
