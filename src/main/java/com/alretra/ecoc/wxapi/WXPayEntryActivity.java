package com.alretra.ecoc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sudao.basemodule.common.util.AppManager;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.activity.mine.MineRechargeActivity;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.NativePayRequest;
import com.alretra.ecoc.util.ConstantUtil;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat Pay's result screen (WeChat opens <package>.wxapi.WXPayEntryActivity). It has no layout:
 * it reports the result the way the Alipay path of PaymentUtil and MineRechargeActivity do (a
 * toast, then nativePayResult), closes the recharge screen and itself.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The order being paid; PaymentUtil.wxPay sets it before the request goes to WeChat.
     */
    public static String orderNo;

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id as PaymentUtil.wxPay.
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * errCode 0 is a payment made; any other code (-2 cancelled, -1 error) is a failure.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean isPaySuccess = resp.errCode == BaseResp.ErrCode.ERR_OK;
            if (isPaySuccess) {
                ToastHelper.showToast(this, "充值成功");
            } else {
                ToastHelper.showToast(this, "支付失败");
            }
            // -1 is sent when no user id is stored, as on the Alipay path.
            long userId = SPHelper.getLong(ConstantUtil.USER_ID, -1L);
            NativePayRequest request = new NativePayRequest(userId, orderNo, isPaySuccess,
                    isPaySuccess ? String.valueOf(resp.errCode) : "");
            HttpUtil.getUserService().nativePayResult(request).enqueue(new CommonCallback<BaseResponse>());
            AppManager.getAppManager().finishActivity(MineRechargeActivity.class);
        }
        finish();
    }
}
