/*
 * Lets the user compose and send a red packet to a group in one of two modes: a random split of a
 * total (GROUP_RANDOM) or a fixed amount per packet (GROUP_DIVIDE). Group id, type and member
 * count arrive as intent extras, and the user's balance is fetched once at start. Two text
 * watchers and the mode toggle keep the displayed total in step with the count and amount fields.
 * Sending runs input validation, then a password dialog, then the send request. A successful reply
 * returns the new packet id and blessing to the caller through setResult and closes the screen.
 */
package com.alretra.ecoc.activity.redpacket;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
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
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.widget.WritePswDialog;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Response;

/**
 * function:群红包发送
 */

public class GroupRedSendActivity extends BaseActivity {
    private static final int RESULT_CODE_GROUP_RED_PACKET = 0;

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_red_balance)
    TextView mTvRedBalance;
    @BindView(R.id.edt_red_send_number)
    EditText mEdtRedSendNumber;
    @BindView(R.id.tv_red_group_number)
    TextView mTvRedGroupNumber;
    @BindView(R.id.edt_red_send_money)
    EditText mEdtRedSendMoney;
    @BindView(R.id.tv_red_change)
    TextView mTvRedChange;
    @BindView(R.id.edt_red_sentiment)
    EditText mEdtRedSentiment;
    @BindView(R.id.tv_red_send_money)
    TextView mTvRedSendMoney;
    @BindView(R.id.btn_red_send)
    Button mBtnRedSend;
    @BindView(R.id.tv_red_money_change)
    TextView mTvRedMoneyChange;
    /**
     * Holds the last balance string from the server; it starts as "--" and is replaced only by a
     * reply whose code is "200".
     */
    private String mUserBalance = "--";

    /**
     * Left and right halves of the mode-switch label plus the caption of the amount field; onClick
     * rewrites all three on each toggle, and these starting values describe random mode.
     */
    private String mSpellLuckLeft = "当前为拼手气红包，";
    private String mSpellLuckRight = "改为普通红包";
    private String mSpellLuckHint = "总金额";
    private boolean mFlag = true;   //用于控制切换显示拼手气还是普通红包，当mFlag = true时，说明显示拼手气红包
    /**
     * Packet type sent to the server and read by the watchers and by validation; it changes
     * together with mFlag, "GROUP_RANDOM" while mFlag is true and "GROUP_DIVIDE" otherwise.
     */
    private String mRedType = "GROUP_RANDOM";
    private int mGroupId;
    private String mGroupType;
    private int mGroupMemberCount;
    private String mRedID = "";
    /**
     * Result intent, created in initView and filled only after a successful send, just before
     * setResult.
     */
    private Intent mIntent;

    @Override
    public void layout() {
        // Every view bound by the binding class must exist in this layout, because each one is
        // looked up as a required view.
        setContentView(R.layout.activity_red_home);

    }

    @Override
    public void initView() {
        //设置toolbar
        ToolbarUtil.setupToolbarBackIcon(mContext, mToolbar);
        mTvToolbarTitle.setText("发红包");

        mIntent = new Intent();

        Intent intent = this.getIntent();
        mGroupType = intent.getStringExtra("groupType");
        // Missing extras fall back to group id 0 and a member count of 1; groupType stays null
        // when absent.
        mGroupId = intent.getIntExtra("groupId", 0);
        mGroupMemberCount = intent.getIntExtra("groupMemberCount", 1);

        // Asynchronous; the balance label updates whenever the reply arrives, independent of the
        // rest of this setup.
        getUserBalance();

        // Builds the random-mode label with its clickable half in red; the same markup is rebuilt
        // on each toggle.
        mTvRedChange.setText(Html.fromHtml(mSpellLuckLeft + "<font color=\"#E52C4E\">" + mSpellLuckRight + "</font>"));
        mTvRedGroupNumber.setText("本群共" + mGroupMemberCount + "人");

        //过滤金额和红包个数的输入事件
        mEdtRedSendMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the displayed total on each amount change: "0.00" while either field
                // is blank, the typed amount itself in random mode, and count × amount in divide
                // mode, e.g. count 3 and amount 0.10 show 0.30.
                String tempAmount = s.toString().trim();
                String tempSize = mEdtRedSendNumber.getText().toString().trim();
                int length = tempSize.length();
                int amountLength = tempAmount.length();
                // Lengths are taken after trimming, so text made only of spaces counts as blank.
                if (length <= 0 || amountLength <= 0) {
                    mTvRedSendMoney.setText("0.00");
                } else {
                    if (mRedType.equals("GROUP_RANDOM")) {
                        mTvRedSendMoney.setText(s.toString());
                    } else {
                        //将String Parse成BigDecimal 解决精度丢失的问题
                        mTvRedSendMoney.setText(divideTotal(tempSize, tempAmount));
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Counterpart of the amount watcher, fired by the count field, so editing either field
        // refreshes the same total by the same rules.
        mEdtRedSendNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tempSize = s.toString().trim();
                String tempAmount = mEdtRedSendMoney.getText().toString().trim();
                int sizeLength = tempSize.length();
                int amountLength = tempAmount.length();
                if (sizeLength <= 0 || amountLength <= 0) {
                    mTvRedSendMoney.setText("0.00");
                } else {
                    if (mRedType.equals("GROUP_RANDOM")) {
                        mTvRedSendMoney.setText(tempAmount + "");
                    } else {
                        //将String Parse成BigDecimal 解决精度丢失的问题
                        mTvRedSendMoney.setText(divideTotal(tempSize, tempAmount));
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * function:获取用户余额
     */
    private void getUserBalance() {
        // The reply is applied only when the body is non-null, its code is "200" and its data is
        // non-null; any other outcome, including a failed call, leaves the balance label
        // unchanged.
        Call<UserBalanceResponse> call = HttpUtil.getUserService().getUserBalance();
        call.enqueue(new CommonCallback<UserBalanceResponse>() {
            @Override
            public void onResponse(Call<UserBalanceResponse> call, Response<UserBalanceResponse> response) {
                super.onResponse(call, response);
                UserBalanceResponse userBalanceResponse = response.body();
                if (userBalanceResponse != null) {
                    if ("200".equals(userBalanceResponse.getCode())) {
                        LogUtil.i("redpacket", "-----------mUserBalance: " + userBalanceResponse.getData());
                        mUserBalance = userBalanceResponse.getData();
                        if (mUserBalance != null) {
                            mTvRedBalance.setText(Html.fromHtml("可用余额： <font color=\"#E52C4E\">" + mUserBalance + "</font>元"));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBalanceResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });

    }

    @OnClick({R.id.tv_red_change, R.id.btn_red_send})
    public void onClick(View view) {
        // Both the mode label and the send button reach this handler through the binding class.
        switch (view.getId()) {
            case R.id.tv_red_change:
                // Switching from random to divide mode: the amount field now means the amount per
                // packet, so the total becomes count × amount, or "0.00" when either field is
                // blank.
                if (mFlag) {
                    mSpellLuckLeft = "当前为普通红包，";
                    mSpellLuckRight = "改为拼手气红包";
                    mSpellLuckHint = "单个金额";
                    mTvRedChange.setText(Html.fromHtml(mSpellLuckLeft + "<font color=\"#E52C4E\">" + mSpellLuckRight + "</font>"));
                    mTvRedMoneyChange.setText(mSpellLuckHint);
                    mFlag = false;
                    mRedType = "GROUP_DIVIDE";

                    String tempSize = mEdtRedSendNumber.getText().toString().trim();
                    int length = tempSize.length();
                    String tempAmount = mEdtRedSendMoney.getText().toString().trim();
                    int amountLength = tempAmount.length();
                    if (length > 0 && amountLength > 0) {
                        //将String Parse成BigDecimal 解决精度丢失的问题
                        String total = divideTotal(tempSize, tempAmount);
                        LogUtil.i("redpacket", "-----------result: " + total);
                        mTvRedSendMoney.setText(total);
                    } else {
                        mTvRedSendMoney.setText("0.00");
                    }
                } else {
                    // Switching back to random mode: the amount field is the total again, so it is
                    // shown as typed whatever the count.
                    mSpellLuckLeft = "当前为拼手气红包，";
                    mSpellLuckRight = "改为普通红包";
                    mSpellLuckHint = "总金额";
                    mTvRedChange.setText(Html.fromHtml(mSpellLuckLeft + "<font color=\"#E52C4E\">" + mSpellLuckRight + "</font>"));
                    mTvRedMoneyChange.setText(mSpellLuckHint);
                    mFlag = true;
                    mRedType = "GROUP_RANDOM";
                    String tempAmount = mEdtRedSendMoney.getText().toString().trim();
                    if (tempAmount.length() > 0) {
                        mTvRedSendMoney.setText(tempAmount + "");
                    } else {
                        mTvRedSendMoney.setText("0.00");
                    }
                }


                break;
            case R.id.btn_red_send:
                String size = mEdtRedSendNumber.getText().toString().trim();
                String amount = mEdtRedSendMoney.getText().toString().trim();
                String sentiment = mEdtRedSentiment.getText().toString().trim();

                // Only a result of 1 opens the password dialog; on 0, checkInputAvailable has
                // already shown the reason as a toast.
                int check = checkInputAvailable(size, amount, mRedType);
                if (check == 1) {
                    showDialog();
                }

                break;
        }
    }

    /**
     * The dialog receives the displayed total, so it shows the typed total in random mode and
     * count × amount in divide mode; its confirm callback passes the entered password, via
     * toString, to checkPassword.
     */
    private void showDialog() {
        //实例化自定义dialog 的上下文，以及总金额
        WritePswDialog dialog = new WritePswDialog(mContext, mTvRedSendMoney.getText().toString().trim());
        //设置按钮的点击监听
        dialog.setConfirmClickListener(new WritePswDialog.ConfirmClickListener() {
            @Override
            public void confirmClick(Object object) {
                checkPassword(object.toString());
            }
        });
        dialog.show();
    }

    /**
     * Builds the request from the fields as they are now, so it depends on checkInputAvailable
     * having accepted them; the amount is sent as a BigDecimal and the count as a parsed int.
     */
    private void checkPassword(String password) {
        String tempAmount = mEdtRedSendMoney.getText().toString().trim();
        BigDecimal amount = new BigDecimal(tempAmount);
        LogUtil.i("redpacket", "------------amount: " + amount);

        String tempSize = mEdtRedSendNumber.getText().toString().trim();
        int size = Integer.parseInt(tempSize);

        String redEnvelopsDesc = mEdtRedSentiment.getText().toString().trim();
        // An empty blessing is replaced by a default one, which is both sent to the server and
        // returned to the caller.
        if (redEnvelopsDesc.length() == 0) {
            redEnvelopsDesc = "恭喜发财，大吉大利！";
        }

        RedPacketSendRequest request = new RedPacketSendRequest(mGroupId, mGroupType, amount, size, mRedType, redEnvelopsDesc, password);
        Call<RedPacketSendResponse> call = HttpUtil.getUserService().sendRedPacket(request);
        // Copied into a final local so the anonymous callback can read it.
        final String finalRedEnvelopsDesc = redEnvelopsDesc;
        call.enqueue(new CommonCallback<RedPacketSendResponse>() {
            @Override
            public void onResponse(Call<RedPacketSendResponse> call, Response<RedPacketSendResponse> response) {
                super.onResponse(call, response);
                RedPacketSendResponse redPacketSendResponse = response.body();
                if (redPacketSendResponse != null) {
                    LogUtil.i("redpacket", "-----------code: " + redPacketSendResponse.getCode());
                    LogUtil.i("redpacket", "-----------message: " + redPacketSendResponse.getMessage());
                    LogUtil.i("", "");
                    // On "200" the response data is the new packet id; code 2041 opens the retry
                    // dialog, code 2024 the recharge dialog, and any other code shows the server
                    // message as a toast, while a null body does nothing.
                    if ("200".equals(redPacketSendResponse.getCode())) {
                        long redID = redPacketSendResponse.getData();

                        mIntent.putExtra("groupRedPacketId", redID);
                        mIntent.putExtra("redPacketDesc", finalRedEnvelopsDesc);
                        // The result has to be set before finish so the caller receives the id and
                        // blessing when this screen closes.
                        GroupRedSendActivity.this.mContext.setResult(Activity.RESULT_OK, mIntent);
                        LogUtil.i("redpacket", "----------redID: " + redID);
                        finish();

                    } else if ("2041".equals(redPacketSendResponse.getCode())) {
                        showWrongPswDialog();
                    } else if ("2024".equals(redPacketSendResponse.getCode())) {
                        LogUtil.i("redpacket", "--------余额不足---------");
                        showBalanceLackDialog();
                    } else {
                        ToastHelper.showToast(mContext, redPacketSendResponse.getMessage());
                    }

                }
            }

            // A transport failure gets only the base callback's handling, and the screen stays
            // open so the user can try again.
            @Override
            public void onFailure(Call<RedPacketSendResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Offers a recharge: the positive button opens the recharge screen and the negative one only
     * dismisses.
     */
    private void showBalanceLackDialog() {
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIHelper.gotoMineRechargeActivity(mContext);
            }
        };

        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        DialogHelper.alertDialogTitle(mContext, "", "您的余额不足，请先充值", "充值",
                "取消", okListener, noListener, 1);
    }

    /**
     * The retry button reopens the password dialog directly, without re-running
     * checkInputAvailable on the fields.
     */
    private void showWrongPswDialog() {
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showDialog();
            }
        };

        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        DialogHelper.alertDialogTitle(mContext, "", "登录密码错误，请重试", "重试",
                "取消", okListener, noListener, 1);

    }

    /**
     * Returns 1 if the input is valid and 0 otherwise. The checks run in order: count a number,
     * amount a number, count not zero, then the per-packet amount must be between 0.01 and 200 inclusive. Only the
     * first failure is reported.
     */
    private int checkInputAvailable(String size, String amount, String type) {
        int result = 0;
        if (!isNumber(size)) {
            ToastHelper.showToast(mContext, "请输入红包数量");
        } else if (!isNumber(amount)) {
            ToastHelper.showToast(mContext, "请填写金额");
        } else if (new BigDecimal(size).signum() == 0) {
            ToastHelper.showToast(mContext, "红包数量不能为0");
        } else {

            //拼手气
            if (type.equals("GROUP_RANDOM") && size != null && amount != null) {
                // Random mode checks the total against count × 0.01 and the per-packet average,
                // rounded up to cents, against 200; e.g. count 3 with total 0.02 fails the first
                // test since 0.02 < 0.03, and count 2 with total 400.01 gives 200.005, rounded up
                // to 200.01, which fails the second.
                BigDecimal number = new BigDecimal(size);
                BigDecimal allMoney = new BigDecimal(amount);
                BigDecimal restrictionMin = new BigDecimal("0.01");
                BigDecimal restrictionMax = new BigDecimal("200");
                BigDecimal everyMoney = allMoney.divide(number, 2, BigDecimal.ROUND_UP);
                // The total is rounded half-up to cents before the comparison, so a typed 0.029
                // counts as 0.03; compareTo returns -1 for less-than and 1 for greater-than.
                if (allMoney.setScale(2, BigDecimal.ROUND_HALF_UP).compareTo(restrictionMin.multiply(number)) == -1) {
                    ToastHelper.showToast(mContext, "单个红包金额不能少于0.01元");
                    return result;
                } else if (everyMoney.compareTo(restrictionMax) == 1) {
                    ToastHelper.showToast(mContext, "单个金额不能大于200元");
                    return result;
                }

            }

            //普通红包
            if (type.equals("GROUP_DIVIDE")) {
                // Divide mode checks the typed amount directly, since it already is the per-packet
                // amount, against the same 0.01 to 200 range with both ends allowed.
                BigDecimal everyMoney = new BigDecimal(amount);
                BigDecimal restrictionMin = new BigDecimal("0.01");
                BigDecimal restrictionMax = new BigDecimal("200");
                if (everyMoney.compareTo(restrictionMin) == -1) {
                    ToastHelper.showToast(mContext, "单个红包金额不能少于0.01元");
                    return result;
                } else if (everyMoney.compareTo(restrictionMax) == 1) {
                    ToastHelper.showToast(mContext, "单个金额不能大于200元");
                    return result;
                }
            }
            // Reached only when no range check returned early; a type other than the two known
            // ones passes with no range check at all.
            result = 1;
            return result;
        }
        // Reached when any of the first three checks fails.
        return result;
    }

    /** The divide-mode total, count × amount, or "0.00" when either is not a number. */
    private String divideTotal(String size, String amount) {
        try {
            // Concatenation yields the product's toString, whose scale is the sum of the inputs'
            // scales, so 3 × 0.10 gives "0.30" and 2 × 1.5 gives "3.0".
            return new BigDecimal(size).multiply(new BigDecimal(amount)) + "";
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * Accepts anything BigDecimal can parse, including decimals, signs and exponents such as
     * "1e2"; empty text fails.
     */
    private boolean isNumber(String text) {
        try {
            new BigDecimal(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
