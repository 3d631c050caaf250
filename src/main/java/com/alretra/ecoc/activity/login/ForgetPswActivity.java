package com.alretra.ecoc.activity.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.StringUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.common.view.CountDown;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 忘记密码: asks for the phone number and the SMS code sent to it, then opens the reset-password
 * screen.
 */
public class ForgetPswActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.edt_forget_psw_phone)
    EditText mEdtForgetPswPhone;
    @BindView(R.id.edt_forget_psw_code)
    EditText mEdtForgetPswCode;
    @BindView(R.id.btn_forget_psw_send_code)
    TextView mTvForgetPswSendCode;
    @BindView(R.id.btn_forget_psw_next)
    Button mBtnForgetPswNext;

    private CountDown mCountDown;

    @Override
    public void layout() {
        setContentView(R.layout.activity_forget_psw);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("忘记密码");
        // 60 one-second steps on the send-code view, as on the register screen.
        mCountDown = new CountDown(60 * 1000, 1000, mTvForgetPswSendCode);
    }

    @Override
    protected void onDestroy() {
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_forget_psw_send_code, R.id.btn_forget_psw_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_forget_psw_send_code:
                getPhoneCode();
                break;
            case R.id.btn_forget_psw_next:
                next();
                break;
        }
    }

    private void getPhoneCode() {
        String phone = mEdtForgetPswPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastHelper.showToast(mContext, R.string.hint_phone_input_empty);
        } else if (!StringUtil.checkPhoneNumber(phone)) {
            ToastHelper.showToast(mContext, R.string.hint_input_phone_error);
        } else {
            mCountDown.start();
            // The service takes the phone number as a one-element list.
            List<String> cellPhone = new ArrayList<>();
            cellPhone.add(phone);
            Call<BaseResponse> call = HttpUtil.getUserService().getPhoneCode(cellPhone);
            call.enqueue(new CommonCallback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    super.onResponse(call, response);
                    BaseResponse body = response.body();
                    if (body != null && !"200".equals(body.getCode())) {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    LogUtil.i("dev_log", "----------onFailure----------");
                }
            });
        }
    }

    /**
     * Only checks that both fields are filled and the phone looks valid; the code itself is
     * checked by the server when the new password is sent.
     */
    private void next() {
        String phone = mEdtForgetPswPhone.getText().toString().trim();
        String code = mEdtForgetPswCode.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastHelper.showToast(mContext, R.string.hint_phone_input_empty);
        } else if (!StringUtil.checkPhoneNumber(phone)) {
            ToastHelper.showToast(mContext, R.string.hint_input_phone_error);
        } else if (code.isEmpty()) {
            ToastHelper.showToast(mContext, R.string.hint_code_input_empty);
        } else {
            UIHelper.gotoResetPswActivity(mContext, phone, code);
            finish();
        }
    }
}
