/*
 * Registers a new account. The send-code button starts a 60-second CountDown tied to itself and
 * asks the server to text a code to the typed phone. Submit validates phone, code, password and
 * the member-notice agreement, posts a RegisterRequest and closes the screen once the server
 * accepts it. The countdown is created in initView and cancelled in onDestroy, so both rely on the
 * base class calling initView before the screen is used.
 */
package com.alretra.ecoc.activity.login;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.StringUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.view.CountDown;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.RegisterRequest;
import com.alretra.ecoc.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.edt_register_phone_number)
    EditText mEdtRegisterPhoneNumber;

    @BindView(R.id.edt_register_set_psw)
    EditText mEdtRegisterSetPsw;

    @BindView(R.id.btn_register_send_code)
    TextView mTvRegisterSendCode;

    @BindView(R.id.btn_register_submit)
    Button mBtnRegisterSubmit;

    @BindView(R.id.tv_register_login)
    TextView mTvRegisterLogin;

    @BindView(R.id.tv_member_info)
    TextView mTvMemberInfo;

    @BindView(R.id.ic_member_info)
    ImageView mIcMemberInfo;

    @BindView(R.id.edt_register_code)
    EditText mEdtRegisterCode;

    private Context mContext = this;
    /**
     * Member-notice agreement. It starts true, the icon click toggles it, and checkInputValidity
     * rejects registration while it is false.
     */
    private boolean mIsChecked = true;
    private CountDown mCountDown;

    @Override
    public void layout() {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initView() {
        //设置跳转登录 “去登录” 回显
        mTvRegisterLogin.setText(Html.fromHtml("已有账号 <font color=\"#E52C41\">登录</font>"));
        // 60 * 1000 ms total with a 1000 ms tick gives 60 ticks. The send-code view is handed over
        // so the countdown can drive that view.
        mCountDown = new CountDown(60 * 1000, 1000, mTvRegisterSendCode);
    }

    @Override
    protected void onDestroy() {
        // Stops the running countdown when the screen is destroyed. The null check covers
        // destruction before initView ran.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_register_submit, R.id.tv_register_login, R.id.btn_register_send_code, R.id.tv_member_info,
            R.id.ic_member_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_member_info:
                if (mIsChecked) {
                    mIcMemberInfo.setImageResource(R.drawable.ic_notchecked);
                    mIsChecked = false;
                } else {
                    mIcMemberInfo.setImageResource(R.drawable.ic_checked);
                    mIsChecked = true;
                }
                break;
            case R.id.tv_member_info:
                UIHelper.gotoMemberInfoActivity(mContext);
                break;
            case R.id.btn_register_send_code:
                getPhoneCode();
                break;
            case R.id.btn_register_submit:
                register();
                break;
            case R.id.tv_register_login:
                //返回登录界面
                UIHelper.gotoLoginActivity(mContext);
                finish();
                break;
        }
    }

    /**
     * The only check is a non-empty trimmed phone; the format is not validated here. The countdown
     * starts before the request and whatever its result. The phone is sent as a one-element list.
     */
    private void getPhoneCode() {
        final String phone = mEdtRegisterPhoneNumber.getText().toString().trim();
        if (!phone.isEmpty()) {
            mCountDown.start();
            List<String> cellPhone = new ArrayList<>();
            cellPhone.add(phone);
            Call<BaseResponse> call = HttpUtil.getUserService().getPhoneCode(cellPhone);
            call.enqueue(new CommonCallback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    super.onResponse(call, response);
                    BaseResponse body = response.body();
                    // Success is a body whose code is the string "200", and it is only logged. A
                    // failure shows nothing on this screen.
                    if (body != null && "200".equals(body.getCode())) {
                        LogUtil.i("dev_log", "---------code: " + body.getCode());
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    LogUtil.i("dev_log", "----------onFailure----------");
                }
            });
        } else {
            ToastHelper.showToast(mContext, "手机号码不能为空!!");
        }
    }

    /**
     * All three inputs are trimmed before validation. No progress dialog is shown, so the user can
     * submit again while a request is pending.
     */
    private void register() {
        String phone = mEdtRegisterPhoneNumber.getText().toString().trim();
        String psw = mEdtRegisterSetPsw.getText().toString().trim();
        String code = mEdtRegisterCode.getText().toString().trim();

        int checkResult = checkInputValidity(phone, psw, code);
        if (checkResult == 1) {
            RegisterRequest request = new RegisterRequest(phone, psw, code);
            Call<BaseResponse> call = HttpUtil.getUserService().register(request);
            call.enqueue(new CommonCallback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    super.onResponse(call, response);
                    BaseResponse body = response.body();
                    // An accepted reply shows a toast and closes the screen, returning to
                    // whichever screen opened it. A rejected reply shows the server message, and
                    // an empty body does nothing.
                    if (body != null) {
                        if (body.isOk()) {
                            ToastHelper.showToast(mContext, "注册成功!");
                            finish();
                        } else {
                            ToastHelper.showToast(mContext, body.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    super.onFailure(call, t);
                }
            });
        }
    }

    /**
     * Returns 1 when valid and 0 otherwise. Checks run in order: phone empty, code empty, password
     * empty, password under 6 characters, phone format, agreement. Only the first failure is
     * shown. Example: "12345" gets the too-short hint, while "123456" passes on to the phone
     * check.
     */
    private int checkInputValidity(String phone, String password, String code) {
        int phoneValidity = 1;
        if (phone.isEmpty()) {
            phoneValidity = 0;
            ToastHelper.showToast(mContext, R.string.hint_phone_input_empty);
        } else if (code.isEmpty()) {
            phoneValidity = 0;
            ToastHelper.showToast(mContext, R.string.hint_code_input_empty);
        } else if (password.isEmpty()) {
            phoneValidity = 0;
            ToastHelper.showToast(mContext, R.string.hint_password_input_empty);
        } else if (password.length() < 6) {
            phoneValidity = 0;
            ToastHelper.showToast(mContext, R.string.hint_passowrd_too_short);
        } else if (!StringUtil.checkPhoneNumber(phone)) {
            phoneValidity = 0;
            ToastHelper.showToast(mContext, R.string.hint_input_phone_error);
        } else if (!mIsChecked) {
            phoneValidity = 0;
            ToastHelper.showToast(mContext, "请勾选会员须知");
        }
        return phoneValidity;
    }
}
