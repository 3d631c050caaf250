package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk): WeChat's answer to a request.
 * errCode is one of ErrCode (0 done, -2 cancelled by the user).
 */
public abstract class BaseResp {

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }
}
