package com.sudao.basemodule.http;

import com.sudao.basemodule.base.BaseApplication;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback with the common handling: a non-2xx reply is logged (the body is then null), a failed
 * call is logged and a network error is toasted. Subclasses call super first and then read
 * response.body().
 */
public class CommonCallback<T> implements Callback<T> {

    private static final String TAG = "CommonCallback";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            LogUtil.e(TAG, "HTTP " + response.code() + " " + call.request().url());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LogUtil.e(TAG, "request failed " + call.request().url() + ": " + t);
        if (BaseApplication.instance != null) {
            ToastHelper.showToast(BaseApplication.instance, "网络连接失败，请检查网络");
        }
    }
}
