/*
 * Lets the user top up their balance. The user picks WeChat or Alipay, enters an amount and
 * submits. Submit checks that a method and an amount are present; recharge then rounds the amount
 * to two decimals and posts it. A "200" reply goes to confirmRecharge, which starts the matching
 * payment through PaymentUtil. When PaymentUtil reports back, the outcome and order number are
 * sent to the server and the screen closes. rechargeWay holds the chosen method across these steps
 * and is set only by the two method rows.
 */
package com.alretra.ecoc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.NativePayRequest;
import com.alretra.ecoc.http.request.RechargeRequest;
import com.alretra.ecoc.http.response.RechargeResponse;
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.util.PaymentUtil;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Response;

public class MineRechargeActivity extends BaseActivity {

    /**
     * Sent as the payment channel in the request and compared again in confirmRecharge to choose
     * the payment call.
     */
    static final String RECHARGE_WEIXIN = "WECHAT";
    static final String RECHARGE_ALI = "ALIPAY";
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_choose_way)
    TextView mTvChooseWay;
    @BindView(R.id.tv_weixin_title)
    TextView mTvWeixinTitle;
    @BindView(R.id.tv_weixin_rate)
    TextView mTvWeixinRate;
    @BindView(R.id.ll_weixin)
    LinearLayout mLlWeixin;
    @BindView(R.id.tv_ali_title)
    TextView mTvAliTitle;
    @BindView(R.id.tv_ali_rate)
    TextView mTvAliRate;
    @BindView(R.id.ll_ali)
    LinearLayout mLlAli;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.edt_price)
    EditText mEdtPrice;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * An empty string means no method has been chosen, which checkedInput rejects.
     */
    private String rechargeWay = "";

    @Override
    public void layout() {
        setContentView(R.layout.activity_mine_money_common);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("充值");
        setView();
    }

    /**
     * The layout's labels are filled in here with recharge wording: choose method, WeChat, Alipay,
     * and amount in yuan.
     */
    private void setView() {
        mTvChooseWay.setText("选择充值方式");
        mTvWeixinTitle.setText("微信充值");
        mTvAliTitle.setText("支付宝充值");
        mTvPrice.setText("充值金额(元)");
    }

    @OnClick({R.id.ll_weixin, R.id.ll_ali, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            // Selecting one row deselects the other, so the rows' selected state always mirrors
            // rechargeWay.
            case R.id.ll_weixin:
                rechargeWay = RECHARGE_WEIXIN;
                mLlAli.setSelected(false);
                mLlWeixin.setSelected(true);
                break;
            case R.id.ll_ali:
                rechargeWay = RECHARGE_ALI;
                mLlAli.setSelected(true);
                mLlWeixin.setSelected(false);
                break;
            case R.id.btn_submit:
                // checkedInput checks only for non-empty text; non-numeric text is caught later,
                // in recharge.
                if (checkedInput()){
                    recharge();
                }
                break;
        }
    }

    private void recharge() {
        // The dialog is shown before parsing. The parse-failure and error-code paths hide it, and
        // confirmRecharge hides it before payment starts.
        showProgressDialog();
        //保留两位小数
        BigDecimal priceDecimal;
        try {
            // HALF_DOWN rounds an exact tie toward zero: "12.345" becomes 12.34, "12.346" becomes
            // 12.35, and "5" becomes 5.00. Text such as "." throws NumberFormatException.
            priceDecimal = new BigDecimal(mEdtPrice.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        } catch (NumberFormatException e) {
            hideProgressDialog();
            ToastHelper.showToast(mContext, "请填写金额");
            return;
        }

        RechargeRequest rechargeRequest = new RechargeRequest(priceDecimal, rechargeWay);
        HttpUtil.getUserService().recharge(rechargeRequest).enqueue(new CommonCallback<BaseResponse<RechargeResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<RechargeResponse>> call,
                                   Response<BaseResponse<RechargeResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<RechargeResponse> baseResponse = response.body();
                if (baseResponse != null) {
                    // The code is compared as a string; any other value hides the dialog and shows
                    // the server message.
                    if (baseResponse.getCode().equals("200")) {
                        confirmRecharge(baseResponse);

                    } else {
                        hideProgressDialog();
                        ToastHelper.showToast(mContext, baseResponse.getMessage());
                    }
                }
            }
        });
    }

    private void confirmRecharge(final BaseResponse<RechargeResponse> baseResponse) {
        final PaymentUtil paymentUtil = new PaymentUtil(mContext);
        // The listener is registered before payment is launched so the result has a receiver. It
        // posts the stored user id (-1 if none is saved), the order number, the success flag and
        // the error text. It then closes the screen without waiting for that report's reply.
        paymentUtil.setOnRechargeListener(new PaymentUtil.OnRechargeListener() {
            @Override
            public void onPayResponse(boolean isPaySuccess, String errorInfo) {
                long userId = SPHelper.getLong(ConstantUtil.USER_ID, -1L);
                NativePayRequest request = new NativePayRequest(userId, baseResponse.getData().getOrderNo(),
                        isPaySuccess, errorInfo);
                HttpUtil.getUserService().nativePayResult(request).enqueue(new CommonCallback<>());
                finish();
            }
        });
        hideProgressDialog();
        // checkedInput guarantees one of the two methods is set. Alipay receives only its
        // credential, while WeChat also receives the order number.
        if (rechargeWay.equals(RECHARGE_ALI)) {
            paymentUtil.aliPay(baseResponse.getData().getCredential().getAlipay());
        } else if (rechargeWay.equals(RECHARGE_WEIXIN)) {
            paymentUtil.wxPay(baseResponse.getData().getCredential().getWx(),
                    baseResponse.getData().getOrderNo());
        }

    }


    private boolean checkedInput() {
        // The method is checked before the amount, and only the first failing check shows its
        // toast.
        if (rechargeWay.equals("")){
            ToastHelper.showToast(mContext,"请选择支付方式");
            return false;
        }else if (mEdtPrice.getText().toString().equals("")){
            ToastHelper.showToast(mContext,"请填写金额");
            return false;
        }

        return true;
    }
}
