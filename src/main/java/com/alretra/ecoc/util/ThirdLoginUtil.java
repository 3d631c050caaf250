/*
 * Runs a third-party OAuth authorization through the UMShareAPI library and passes the resulting
 * account id and access token to a registered listener. wechatLogin starts authorization for
 * WEIXIN. The auth listener shows a toast for each outcome, and on success getIDAndToken picks the
 * id and token keys by platform before calling OnResponseListener.
 */
package com.alretra.ecoc.util;

import android.content.Context;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.Map;

public class ThirdLoginUtil {
    private UMShareAPI mShareAPI;
    private Context mContext;
    private OnResponseListener onResponseListener;

    public ThirdLoginUtil(Context context) {
        mContext = context;
        // The share API is obtained from the given context.
        mShareAPI = UMShareAPI.get(mContext);
    }


    /**
     * Errors and cancellations only show a toast; the response listener hears only of success.
     */
    private UMAuthListener mUMAuthListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ToastHelper.showToast(mContext, "授权成功");
            getIDAndToken(platform, data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastHelper.showToast(mContext, "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastHelper.showToast(mContext, "授权取消");
        }
    };

    public void wechatLogin() {
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        ToastHelper.showToast(DeviceConfig.context, "微信授权");
        // The context is cast to BaseActivity, so this object must be built with a BaseActivity or
        // this call throws ClassCastException.
        mShareAPI.doOauthVerify(((BaseActivity) mContext), platform, mUMAuthListener);
    }


    public void setOnResponseListener(OnResponseListener onResponseListener) {
        this.onResponseListener = onResponseListener;
    }

    public interface OnResponseListener {
         void weixinSuccess(String wxNumber, String token);
    }

    /**
     * WEIXIN reads openid and QQ reads uid, both together with access_token; any other platform
     * passes two empty strings. Without a listener the result is dropped.
     */
    private void getIDAndToken(SHARE_MEDIA platform, Map<String, String> data) {
        String wxNumber = "";
        String token = "";
        if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            wxNumber = data.get("openid");
            token = data.get("access_token");
        } else if (platform.equals(SHARE_MEDIA.QQ)) {
            wxNumber = data.get("uid");
            token = data.get("access_token");
        }

        if (onResponseListener != null) {
            onResponseListener.weixinSuccess(wxNumber, token);
        }
    }
}
