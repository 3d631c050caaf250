package com.hyphenate;

/**
 * Stand-in for the Easemob (Hyphenate) chat SDK 3.x: the answer to an asynchronous call such as
 * EMClient.login.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
