/*
 * Lets the user send a single one-way red packet to a chat partner. initView fetches the current
 * balance and mirrors the typed amount into a preview label. A click on the send button validates
 * the amount, a password dialog collects the password, and checkPassword posts the send request.
 * On success the packet id and description go back to the caller as RESULT_OK and the screen
 * finishes, while two specific response codes instead reopen the password dialog or offer the
 * recharge screen. mIntent, created in initView, carries that result, and mToChatUserId identifies
 * the recipient.
 */
package com.alretra.ecoc.activity.redpacket;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.DialogHelper;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.RedPacketSendRequest;
import com.alretra.ecoc.http.response.RedPacketSendResponse;
import com.alretra.ecoc.http.response.UserBalanceResponse;
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.widget.WritePswDialog;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Response;

public class SingleRedSendActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edt_red_single_send_money)
    EditText mEdtRedSingleSendMoney;
    @BindView(R.id.edt_red_single_send_sentiment)
    EditText mEdtRedSingleSendSentiment;
    @BindView(R.id.tv_red_single_send_money)
    TextView mTvRedSingleSendMoney;
    @BindView(R.id.btn_red_single_send)
    Button mBtnRedSingleSend;
    @BindView(R.id.tv_red_single_send_balance)
    TextView mTvSendBalance;
    /**
     * Balance text from the server, empty until getBalance succeeds, and used only for display.
     */
    private String mBalance = "";

    /**
     * Passed as the user-type argument of the request built in checkPassword.
     */
    private String mUserType = "USER";
    private String mRedType = "ONE_WAY";

    private Intent mIntent;

    /**
     * Recipient id from the launching intent's "userId" extra, 0 when that extra is absent, and
     * passed unchanged into the send request.
     */
    private long mToChatUserId;
    @Override
    public void layout() {
        setContentView(R.layout.activity_single_red_send);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarBackIcon(mContext, mToolbar);
        mTvToolbarTitle.setText("发红包");
        // Result intent, filled with extras only after a successful send and just before
        // setResult.
        mIntent = new Intent();
        mToChatUserId = getIntent().getLongExtra("userId", 0L);
        // The balance request is asynchronous, so the balance label keeps its layout text until a
        // successful response arrives.
        getBalance();
        mEdtRedSingleSendMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only non-empty text is mirrored, so deleting every character leaves the preview
                // showing the last non-empty value rather than going blank.
                int length = s.toString().length();
                if (length > 0) {
                    mTvRedSingleSendMoney.setText(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getBalance() {
        Call<UserBalanceResponse> call = HttpUtil.getUserService().getUserBalance();
        call.enqueue(new CommonCallback<UserBalanceResponse>() {
            @Override
            public void onResponse(Call<UserBalanceResponse> call, Response<UserBalanceResponse> response) {
                super.onResponse(call, response);
                UserBalanceResponse body = response.body();
                // The response code is compared as a string, so a null body, any code other than
                // "200", or null data leaves the balance display unchanged.
                if (body != null && "200".equals(body.getCode())) {
                    String data = body.getData();
                    if (data != null) {
                        mBalance = data;
                        // Html.fromHtml renders the amount inside a colored font tag within the
                        // label text.
                        mTvSendBalance.setText(Html.fromHtml("可用余额： <font color=\"#E52C4E\">" + mBalance + "</font>元"));
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBalanceResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    @OnClick(R.id.btn_red_single_send)
    public void onClick() {

        String tempAmount = mEdtRedSingleSendMoney.getText().toString();
        // The password dialog opens only when checkInputAvailable returns 1, meaning the amount
        // parsed and lies within limits; on any other result that method has already shown a
        // toast.
        if (checkInputAvailable(tempAmount) == 1) {
            showDialog();
        }
    }

    private void showDialog() {
        // The dialog is given the trimmed amount text, and its confirm callback hands the entered
        // value to checkPassword as a string.
        WritePswDialog dialog = new WritePswDialog(mContext, mEdtRedSingleSendMoney.getText().toString().trim());
        dialog.setConfirmClickListener(new WritePswDialog.ConfirmClickListener() {
            @Override
            public void confirmClick(Object object) {
                checkPassword(object.toString());
            }
        });
        dialog.show();
    }

    private void checkPassword(String password) {

        // The amount is read again from the field here, not carried over from the value validated
        // in onClick.
        String tempAmount = mEdtRedSingleSendMoney.getText().toString().trim();
        BigDecimal amount = new BigDecimal(tempAmount);
        String temp = mEdtRedSingleSendSentiment.getText().toString().trim();
        String redDesc;
        // An empty blessing field falls back to a default greeting, and that greeting is also what
        // is returned to the caller as the description.
        if (temp.length() == 0) {
            redDesc = "恭喜发财，大吉大利！";
        } else {
            redDesc = temp;
        }

        // Arguments in order: recipient id, user type, amount, a count of 1, the one-way type
        // constant, description and password.
        final RedPacketSendRequest redPacketSendRequest =
                new RedPacketSendRequest(mToChatUserId, mUserType, amount, 1, ConstantUtil.RED_PACKET_TYPE_ONE_WAY, redDesc, password);

        Call<RedPacketSendResponse> call = HttpUtil.getUserService().sendRedPacket(redPacketSendRequest);
        call.enqueue(new CommonCallback<RedPacketSendResponse>() {
            @Override
            public void onResponse(Call<RedPacketSendResponse> call, Response<RedPacketSendResponse> response) {
                super.onResponse(call, response);
                RedPacketSendResponse body = response.body();
                if (body != null) {
                    // Success returns the server's data as "groupRedPacketId" together with the
                    // description. A null body, or any code besides the three checked here, gets
                    // no handling in this method beyond the super call.
                    if ("200".equals(body.getCode())) {
                        mIntent.putExtra("groupRedPacketId", body.getData());
                        mIntent.putExtra("redPacketDesc", redDesc);
                        mContext.setResult(Activity.RESULT_OK, mIntent);
                        finish();
                    } else if ("2041".equals(body.getCode())) {
                        showWrongPswDialog();
                    } else if ("2024".equals(body.getCode())) {
                        LogUtil.i("devuser", "--------余额不足---------");
                        showBalanceLackDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<RedPacketSendResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    private void showBalanceLackDialog() {
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIHelper.gotoMineRechargeActivity(SingleRedSendActivity.this.mContext);
            }
        };

        DialogInterface.OnClickListener cancleListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        // Confirm opens the recharge screen, and cancel only dismisses the dialog.
        DialogHelper.alertDialogTitle(mContext, "", "您的余额不足，请先充值", "充值", "取消", confirmListener, cancleListener, 1);

    }

    private void showWrongPswDialog() {
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry reopens the password dialog, which reads the amount field afresh.
                showDialog();
            }
        };

        DialogInterface.OnClickListener cancleListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        DialogHelper.alertDialogTitle(mContext, "", "登录密码错误，请重试", "重试", "取消", confirmListener, cancleListener, 1);

    }

    /**
     * Returns 1 for a usable amount and 0 otherwise, showing a toast for each rejection. The
     * bounds are inclusive: "200" and "200.00" compare equal to 200 and pass, "200.01" is rejected
     * as too large, and "0.005" as too small. Text BigDecimal cannot parse, such as "abc" or
     * "1.2.3", gets the same toast as empty input.
     */
    private int checkInputAvailable(String s) {
        int temp = 0;
        s = s.trim();
        if (s.isEmpty()) {
            ToastHelper.showToast(mContext, "请输入金额!");
            return temp;
        }
        BigDecimal tempAmount;
        try {
            tempAmount = new BigDecimal(s);
        } catch (NumberFormatException e) {
            ToastHelper.showToast(mContext, "请输入金额!");
            return temp;
        }
        BigDecimal small = new BigDecimal("0.01");
        BigDecimal large = new BigDecimal("200");
        // BigDecimal.compareTo returns -1, 0 or 1 and ignores scale, so testing for exactly 1 or
        // -1 is a strict greater-than or less-than check.
        if (tempAmount.compareTo(large) == 1) {
            ToastHelper.showToast(mContext, "单个红包不能超过200元!");
        } else if (tempAmount.compareTo(small) == -1) {
            ToastHelper.showToast(mContext, "单个红包金额不能小于0.01元!");
        } else {
            temp = 1;
        }
        return temp;
    }
}
