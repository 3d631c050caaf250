/*
 * Starts Alipay or WeChat payments for a given order. aliPay runs the blocking Alipay PayTask on a
 * new thread and posts the raw result string to mHandler, which parses it with PayResult, shows a
 * toast and notifies the OnRechargeListener if one is set. wxPay stores orderNo in a static field
 * of WXPayEntryActivity and then only sends the request to the WeChat API, so this class receives
 * no WeChat result. The listener must be set before the Alipay result arrives, or that result
 * reaches no one.
 */
package com.alretra.ecoc.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.alretra.ecoc.http.bean.AlipayBean;
import com.alretra.ecoc.http.bean.WechatPayBean;
import com.alretra.ecoc.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 处理支付
 */

public class PaymentUtil {

    private static final int SDK_PAY_FLAG = 1;
    private Context mContext;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastHelper.showToast(mContext, "充值成功");
                        // Only a successful result passes resultInfo on; a failure sends an empty
                        // string.
                        if (onRechargeListener != null) {
                            onRechargeListener.onPayResponse(true, resultInfo);
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastHelper.showToast(mContext, "支付失败");
                        if (onRechargeListener != null) {
                            onRechargeListener.onPayResponse(false, "");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private OnRechargeListener onRechargeListener;

    public PaymentUtil(Context context) {
        mContext = context;
    }
    public void aliPay(final AlipayBean alipay) {
        final String orderInfo = alipay.getOrderInfo();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // mContext must be a BaseActivity, or this cast throws ClassCastException on the
                // pay thread.
                PayTask alipay = new PayTask((BaseActivity) mContext);
                // pay blocks until the Alipay flow ends, which is why it runs off the thread that
                // owns mHandler.
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void wxPay(final WechatPayBean wx, String orderNo) {
        // Set before sending, because this static field is how the order number reaches
        // WXPayEntryActivity.
        WXPayEntryActivity.orderNo = orderNo;
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        // The app is registered with the same ID that payReq.appId carries below.
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = wx.getPartnerid();
        payReq.prepayId = wx.getPrepayid();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = wx.getNoncestr();
        payReq.timeStamp = wx.getTimestamp();
        payReq.sign = wx.getSign();
        wxapi.sendReq(payReq);
    }

    public interface OnRechargeListener {
        /**
         * 支付结束回调
         * @param state 支付结果，True:成功;False:失败
         */
        void onPayResponse(boolean state, String resultInfo);
    }

    /**
     * Passing null stops result notifications; only one listener is kept.
     */
    public void setOnRechargeListener(OnRechargeListener onRechargeListener) {
        this.onRechargeListener = onRechargeListener;
    }
}
