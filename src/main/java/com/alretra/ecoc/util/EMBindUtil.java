/*
 * Registers, binds and unbinds this device with the chat backend, using the Android ID with dashes
 * removed as the device identifier, through a single process-wide instance. registNotify first
 * posts a registration request and, only when the server answers OK, logs into the Hyphenate
 * EMClient with that same ID as the username; bindDevice and unbindDevice send only their own
 * request. Each outcome handled here ends in one call to the caller's onSuccess or onFailure. A
 * request the server rejects, or a failed chat login, is also reported to the server through
 * postException.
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

public class EMBindUtil {
    /**
     * Lazily created singleton shared by every caller in the process.
     */
    private static EMBindUtil mEMBindUtil;
    private Context mContext;
    /**
     * Both fields hold the same fixed Chinese text and are sent as the report content when a
     * server request is rejected.
     */
    private String message="环信注册失败";
    private String baseData="环信注册失败";

    private EMBindUtil(Context context) {
        mContext = context;
    }

    /**
     * synchronized makes the first concurrent callers create only one instance. The application
     * context is stored so the singleton does not keep an Activity alive, and the context argument
     * of later calls is ignored.
     */
    public static synchronized EMBindUtil getInstance(Context context) {
        if (mEMBindUtil == null) {
            mEMBindUtil = new EMBindUtil(context.getApplicationContext());
        }

        return mEMBindUtil;
    }

    /**
     * Wraps cb so failures are logged before being forwarded. cb.onSuccess fires only after both
     * the server registration and the chat login succeed.
     */
    public void registNotify(CallBack cb) {
        CallBack callBack = new CallBack() {

            int tryTimes = 0;

            @Override
            public void onSuccess() {
                cb.onSuccess();
            }

            @Override
            public void onFailure() {
                LogUtil.i("onFailure", "----------times: " + tryTimes);
                cb.onFailure();
            }
        };
        register(callBack);
    }

    /**
     * Forwards the outcome of the bind request to cb, logging failures first.
     */
    public void bindDevice(CallBack cb) {
        CallBack callBack = new CallBack() {

            int tryTimes = 0;

            @Override
            public void onSuccess() {
                cb.onSuccess();
            }

            @Override
            public void onFailure() {
                LogUtil.i("onFailure", "----------times: " + tryTimes);
                cb.onFailure();
            }
        };
        doBindDevice(callBack);
    }

    /**
     * The device ID is derived freshly on each call, so a value like "a1-b2" is always sent as
     * "a1b2".
     */
    private void doBindDevice(CallBack callBack) {
        String deviceId = DeviceUtils.getAndroidID(mContext).replaceAll("-", "");
        RegistNotifyRequest request = new RegistNotifyRequest(deviceId);
        Call<BaseResponse> call = HttpHelper.getChatService().bindDeviceNotify(request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                // Retrofit gives a null body for a non-2xx status or an empty response. That case
                // counts as failure without sending an exception report.
                BaseResponse body = response.body();
                if (body != null) {
                    if (body.isOk()) {
                        LogUtil.e(body.getCode() + "通知注册成功");
                        callBack.onSuccess();
                    } else {
                        // The report is sent before the caller hears of the failure. It does not
                        // block, and its own outcome is never passed to callBack.
                        postException(deviceId,message,baseData);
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

    /**
     * Forwards the outcome of the unbind request to cb, logging failures under a distinct tag.
     */
    public void unbindDevice(CallBack cb) {
        CallBack callBack = new CallBack() {

            int tryTimes = 0;

            @Override
            public void onSuccess() {
                cb.onSuccess();
            }

            @Override
            public void onFailure() {
                LogUtil.i("unbindDevice::onFailure", "----------times: " + tryTimes);
                cb.onFailure();
            }
        };
        doUnbindDevice(callBack);
    }


    /**
     * Follows the same flow as doBindDevice but calls unbindDeviceNotify, and it reuses the same
     * registration log texts.
     */
    private void doUnbindDevice(CallBack callBack) {
        String deviceId = DeviceUtils.getAndroidID(mContext).replaceAll("-", "");
        RegistNotifyRequest request = new RegistNotifyRequest(deviceId);
        Call<BaseResponse> call = HttpHelper.getChatService().unbindDeviceNotify(request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null) {
                    if (body.isOk()) {
                        LogUtil.e(body.getCode() + "通知注册成功");
                        callBack.onSuccess();
                    } else {
                        postException(deviceId,message,baseData);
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


    /**
     * Unlike bind and unbind, an OK answer does not call onSuccess here. It hands callBack to
     * loginEase, so success is reported only once the chat login also succeeds.
     */
    private void register(CallBack callBack) {
        String deviceId = DeviceUtils.getAndroidID(mContext).replaceAll("-", "");
        RegistNotifyRequest request = new RegistNotifyRequest(deviceId);
        Call<BaseResponse> call = HttpHelper.getChatService().registDeviceNotify(request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null) {
                    if (body.isOk()) {
                        LogUtil.e(body.getCode() + "通知注册成功");
                        loginEase(callBack);
                    } else {
                        postException(deviceId,message,baseData);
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


    /**
     * isLoggedInBefore is only logged; the login call is made whatever it returns.
     */
    private void loginEase(CallBack callBack) {
        boolean loggedInBefore = EMClient.getInstance().isLoggedInBefore();
        LogUtil.e("是否登录 " + loggedInBefore);
        String deviceId = DeviceUtils.getAndroidID(mContext).replaceAll("-", "");

        LogUtil.d("+++++++++++++++", "+++++++++++++++ " + deviceId);

        LogUtil.e("环信账号准备登录 " + deviceId);

        // The account name is the dash-free device ID, so the same device always logs in as the
        // same chat user.
        EMClient.getInstance().login(deviceId, "YOUR_EASEMOB_PASSWORD", new EMCallBack() {
            //回调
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
            public void onError(int i, String message) {
                LogUtil.e("+++++++++++++++ 登录聊天服务器失败！");
                postException(deviceId,message,baseData);
                callBack.onFailure();
            }
        });

    }

    /**
     * Fire-and-forget: the response is only logged, and a failure is left to CommonCallback's
     * default handling, with no retry.
     */
    private void postException(String account,String message,String baseData) {
        EMLoginExceptionRequest request = new EMLoginExceptionRequest(account,message,baseData);
        Call<BaseResponse> call = HttpHelper.getChatService().postEMLoginException(request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                LogUtil.i("login", "----------login:exception-----------");
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Result interface; this class makes one of these calls for each completed request or login.
     */
    public interface CallBack {
        void onSuccess();

        void onFailure();
    }
}
