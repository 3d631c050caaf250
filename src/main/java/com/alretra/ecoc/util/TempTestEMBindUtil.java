/*
 * Registers this device with the server for notifications and then logs it into the chat client,
 * retrying the whole sequence on failure. tempTestRegister wraps the caller's callback in a
 * counting callback. testRegister sends the registration, loginEase logs in with the hyphen-free
 * Android ID as the account name, and postException reports login errors. Any failure in either
 * step goes back through the counter, which restarts from registration until it gives up.
 */
package com.alretra.ecoc.util;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.sudao.basemodule.common.util.DeviceUtils;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.chatlibrary.network.HttpHelper;
import com.alretra.chatlibrary.network.request.EMLoginExceptionRequest;
import com.alretra.chatlibrary.network.request.RegistNotifyRequest;

import retrofit2.Call;
import retrofit2.Response;

public class TempTestEMBindUtil {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static TempTestEMBindUtil mEMBindUtil;
    private String message = "环信注册失败";
    /**
     * Sent as the third value of each login-error report.
     */
    private String baseData = "环信注册失败";
    private Context mContext;

    private TempTestEMBindUtil(Context context) {
        mContext = context;
    }

    public static synchronized TempTestEMBindUtil getInstance(Context context) {
        if (mEMBindUtil == null) {
            // Keeps the application context so the instance holds no reference to the caller's
            // activity.
            mEMBindUtil = new TempTestEMBindUtil(context.getApplicationContext());
        }
        return mEMBindUtil;
    }

    public void tempTestRegister(final TestCallBack cb) {
        TestCallBack callBack = new TestCallBack() {
            // Failure count for this call only; each tempTestRegister call gets a fresh counter.
            int tryTimes = 0;

            @Override
            public void onSuccess() {
                cb.onSuccess();
            }

            @Override
            public void onFailure() {
                LogUtil.i("onFailure", "----------times: " + tryTimes);
                // Gives up on the fourth failure: failures 1 to 3 each restart registration, so at
                // most four attempts run before cb.onFailure.
                if (++tryTimes > 3) {
                    cb.onFailure();
                } else {
                    // A retry starts again from registration, even when the failure came from the
                    // login step.
                    testRegister(this);
                }
            }
        };
        testRegister(callBack);
    }

    private void testRegister(final TestCallBack callBack) {
        // Hyphens are stripped from the Android ID; loginEase rebuilds the same value as its
        // account name.
        final String deviceId = DeviceUtils.getAndroidID(mContext).replaceAll("-", "");
        RegistNotifyRequest registNotifyRequest = new RegistNotifyRequest(deviceId);
        Call<BaseResponse> call = HttpHelper.getChatService().registNotify(registNotifyRequest);
        call.enqueue(new CommonCallback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                // A null body is treated as a failure, so the retry wrapper runs.
                if (body != null) {
                    // Only a body that reports ok moves on to login; any other result counts as a
                    // failure.
                    boolean ok = body.isOk();
                    if (ok) {
                        LogUtil.e(body.getCode() + "通知注册成功");
                        loginEase(callBack);
                    } else {
                        callBack.onFailure();
                        LogUtil.e(body.getCode() + "通知注册失败");
                    }
                } else {
                    callBack.onFailure();
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                callBack.onFailure();
            }
        });
    }

    private void loginEase(final TestCallBack callBack) {
        // Whether a session already exists is only logged; login is attempted either way.
        final boolean b = EMClient.getInstance().isLoggedInBefore();
        LogUtil.e("是否登录 " + b);
        final String deviceId = DeviceUtils.getAndroidID(mContext).replaceAll("-", "");
        //临时环信账号
        LogUtil.d("+++++++++++++++", "+++++++++++++++ " + deviceId);
        LogUtil.e("环信账号准备登录 " + deviceId);
        // Login results arrive in the listener below; success completes the whole sequence.
        EMClient.getInstance().login(deviceId, "YOUR_EM_PASSWORD", new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.e("+++++++++++++++ 登录聊天服务器成功！");
                callBack.onSuccess();
            }

            @Override
            public void onProgress(int i, String s) {
                LogUtil.e("+++++++++++++++ 登录聊天服务器onProgress！");
            }

            @Override
            public void onError(int i, final String s) {
                LogUtil.e("+++++++++++++++ 登录聊天服务器失败！");
                // The report is sent before the failure is counted and is not waited on.
                postException(deviceId, s, baseData);
                callBack.onFailure();
            }
        });

    }

    private void postException(String os, String appWebVersion,
                               String route) {
        EMLoginExceptionRequest request = new EMLoginExceptionRequest(os, appWebVersion, route);

        // Replies and failures of the report only reach the superclass callbacks; nothing here
        // depends on them.
        Call<BaseResponse> call = HttpHelper.getChatService().postEMLoginException(request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * The wrapper passes on a success, or a single failure once the retries run out.
     */
    public interface TestCallBack {
        void onSuccess();

        void onFailure();
    }
}
