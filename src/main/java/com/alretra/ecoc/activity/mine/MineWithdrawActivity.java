/*
 * Lets the user ask for a withdrawal of their balance to a chosen channel. Tapping a channel row
 * stores its code in rechargeWay. Submit checks that choice and the amount, then asks the server
 * whether withdrawal is authorised. If it is, a password dialog appears; if not, a WeChat login
 * runs first and its openId is saved before the dialog opens. The confirmed password is sent with
 * the rounded amount and the channel: code 200 closes the screen, and code 2041 offers a retry of
 * the password step.
 */
package com.alretra.ecoc.activity.mine;

import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.DialogHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.SavaOpenIdRequest;
import com.alretra.ecoc.http.request.WithdrawRequest;
import com.alretra.ecoc.http.response.CheckWithdrawAuthorizeResponse;
import com.alretra.ecoc.util.ThirdLoginUtil;
import com.alretra.ecoc.widget.RechargePasswordInputDialog;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提现
 */

public class MineWithdrawActivity extends BaseActivity {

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

    //转账渠道
    static final String WITHDRAW_WEIXIN = "WECHAT";
    /**
     * These channel codes are sent as the third argument of WithdrawRequest.
     */
    static final String WITHDRAW_ALI = "ALIPAY";

    /**
     * Empty means no channel has been chosen yet. checkedInput rejects a submit in that state, and
     * onClick replaces the value with one of the two codes.
     */
    private String rechargeWay = "";

    @Override
    public void layout() {
        // The layout is shared with other money screens, so setView relabels its texts for
        // withdrawal.
        setContentView(R.layout.activity_mine_money_common);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("提现");
        setView();
    }

    /**
     * 设置界面展示
     */
    private void setView() {
        // The Alipay row is hidden, so on this screen only the WeChat row can be tapped to pick a
        // channel.
        mLlAli.setVisibility(View.GONE);
        mTvChooseWay.setText("选择提现方式");
        mTvWeixinTitle.setText("微信提现");
        mTvAliTitle.setText("支付宝提现");
        mTvWeixinRate.setText("");
        mTvAliRate.setText("(手续费率0.6%)");
        mTvPrice.setText("提现金额(元)");
    }

    /**
     * 按钮点击
     */
    @OnClick({R.id.btn_submit, R.id.ll_weixin, R.id.ll_ali})
    public void onClick(View view) {
        switch (view.getId()) {
            // The two rows act as a single choice: selecting one clears the selected state of the
            // other.
            case R.id.ll_weixin:
                rechargeWay = WITHDRAW_WEIXIN;
                mLlAli.setSelected(false);
                mLlWeixin.setSelected(true);
                break;
            case R.id.ll_ali:
                rechargeWay = WITHDRAW_ALI;
                mLlAli.setSelected(true);
                mLlWeixin.setSelected(false);
                break;
            case R.id.btn_submit:
                // checkOpenId is reached only after validation passes, so each later step can
                // parse mEdtPrice without checking it again.
                if (checkedInput()) {
                    checkOpenId();
                }
                break;
        }
    }

    /**
     * 输入密码弹窗
     */
    private void showPassworDialog() {
        // Rounds to two decimals with half-down, so "12.5" becomes 12.50, "1.005" becomes 1.00 and
        // "1.006" becomes 1.01. The dialog receives this value together with a fixed 0.6 argument.
        BigDecimal price = new BigDecimal(mEdtPrice.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        RechargePasswordInputDialog dialog = new RechargePasswordInputDialog(mContext, price, BigDecimal.valueOf(0.6));
        dialog.setPasswordResponseListener(new RechargePasswordInputDialog.PasswordResponseListener() {
            @Override
            public void onConfirmPassword(String input) {
                // The typed password goes straight to confirmWithdraw, which reads the amount
                // again from the edit text.
                confirmWithdraw(input);
            }
        });
        dialog.show();
    }

    /**
     * 密码错误弹窗
     */
    private void showWrongPasswordDialog() {
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Retry reopens the password dialog with the current amount and channel, without
                // repeating the authorisation check.
                showPassworDialog();
            }
        };
        DialogInterface.OnClickListener cancleListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
        DialogHelper.alertDialogTitle(mContext, "", "登录密码错误，请重试", "重试", "取消", confirmListener, cancleListener, 1);
    }

    /**
     * 提交检查
     */
    private boolean checkedInput() {
        // Checks run in this order so the amount is only parsed from non-empty text. Amounts
        // below 1 or not a number are rejected: 0.99 fails and 1 passes.
        if (rechargeWay.equals("")) {
            ToastHelper.showToast(mContext, "请选择支付方式");
            return false;
        } else if (mEdtPrice.getText().toString().equals("")) {
            ToastHelper.showToast(mContext, "请填写金额");
            return false;
        } else if (belowMinimum(mEdtPrice.getText().toString())) {
            ToastHelper.showToast(mContext, "提现金额不能少于1元");
            return false;
        }
        return true;
    }

    /**
     * Returns true for text that BigDecimal cannot parse, such as "abc" or ".". Malformed input is
     * therefore reported as too small instead of throwing.
     */
    private boolean belowMinimum(String text) {
        try {
            return new BigDecimal(text).compareTo(BigDecimal.ONE) < 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * 微信登录
     */
    private void weixinWithdraw() {
        // A new helper is created for each attempt, and its weixinSuccess callback continues the
        // flow by saving the openId.
        ThirdLoginUtil thirdLoginUtil = new ThirdLoginUtil(mContext);
        thirdLoginUtil.setOnResponseListener(new ThirdLoginUtil.OnResponseListener() {
            @Override
            public void weixinSuccess(String openId, String accessToken) {
                saveOpenId(openId, accessToken);
            }
        });
        // Only the success callback is handled, so a login that does not succeed leaves the screen
        // as it was and shows no message.
        thirdLoginUtil.wechatLogin();
    }

    /**
     * 检查提现授权，未授权则先微信登录
     */
    private void checkOpenId() {
        // The call is asynchronous, so this method returns before the result arrives. A null body,
        // as Retrofit gives for an unsuccessful HTTP status, produces no message in this override.
        HttpUtil.getUserService().checkWithdrawAuthorize().enqueue(new CommonCallback<BaseResponse<CheckWithdrawAuthorizeResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<CheckWithdrawAuthorizeResponse>> call, Response<BaseResponse<CheckWithdrawAuthorizeResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<CheckWithdrawAuthorizeResponse> body = response.body();
                if (body != null) {
                    if ("200".equals(body.getCode())) {
                        // isPass is compared as the string "true". Any other value, including
                        // null, sends the user down the WeChat login path.
                        if ("true".equals(body.getData().getIsPass())) {
                            showPassworDialog();
                        } else {
                            weixinWithdraw();
                        }
                    } else {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 保存openid
     */
    private void saveOpenId(String openId, String accessToken) {
        // Once the server accepts the openId and accessToken, the flow goes on to the password
        // dialog without checking authorisation again.
        SavaOpenIdRequest request = new SavaOpenIdRequest(openId, accessToken);
        HttpUtil.getUserService().saveOpenId(request).enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null) {
                    if ("200".equals(body.getCode())) {
                        showPassworDialog();
                    } else {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 确定提现
     */
    private void confirmWithdraw(String passwrod) {
        // The amount sent is the same two-decimal value shown in the dialog.
        BigDecimal withdrawAmount = new BigDecimal(mEdtPrice.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        // rechargeWay is the channel picked in onClick, and validation has already ensured it is
        // not empty.
        WithdrawRequest request = new WithdrawRequest(withdrawAmount, passwrod, rechargeWay);
        HttpUtil.getUserService().withdrawRecord(request).enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null) {
                    if ("200".equals(body.getCode())) {
                        ToastHelper.showToast(mContext, "提现申请提交成功");
                        // Finishing after a successful request returns to the previous screen.
                        finish();
                    } else if ("2041".equals(body.getCode())) {
                        // The retry button of this dialog shows the password dialog again; cancel
                        // only dismisses it.
                        showWrongPasswordDialog();
                    } else {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }
        });
    }
}
