/*
 * Sends a new password for the phone number and code read from the launching Intent's "cellphone"
 * and "code" extras. The only check before sending is that the two trimmed password fields are
 * equal. The server's isOk reply decides between a success toast with finish and showing its
 * message.
 */
package com.alretra.ecoc.activity.login;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.ResetPswRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Reset-password screen. It sets up the toolbar through ToolbarUtil and sets the title. The phone
 * number and SMS code come from the forgot-password screen; the new password is sent with them and,
 * once accepted, the screen closes back to login.
 */
public class ResetPswActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    @BindView(R.id.edt_reset_psw)
    EditText mEdtResetPsw;

    @BindView(R.id.edt_reset_psw_again)
    EditText mEdtResetPswAgain;

    @BindView(R.id.btn_reset_psw_ensure)
    Button mBtnResetPswEnsure;

    /**
     * Context for toasts and the toolbar setup; it is the activity itself.
     */
    private Context mContext = this;

    @Override
    public void layout() {
        setContentView(R.layout.activity_reset_psw);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbar(mContext, mToolbar);
        mTvToolbarTitle.setText("重置密码");
    }

    /**
     * Equality is the only rule applied, so two empty fields match and an empty password is sent.
     */
    @OnClick(R.id.btn_reset_psw_ensure)
    public void onClick() {
        String psw = mEdtResetPsw.getText().toString().trim();
        String pswAgain = mEdtResetPswAgain.getText().toString().trim();
        if (!psw.equals(pswAgain)) {
            ToastHelper.showToast(mContext, "两次输入的密码不一致");
            return;
        }
        // Extras are read when the button is pressed. getStringExtra gives null for a missing key,
        // and that null goes into the request.
        ResetPswRequest request = new ResetPswRequest(getIntent().getStringExtra("cellphone"), psw,
                getIntent().getStringExtra("code"));
        Call<BaseResponse> call = HttpUtil.getUserService().resetPsw(request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                // An empty body shows nothing, and a transport failure below is left entirely to
                // CommonCallback.
                if (body != null) {
                    if (body.isOk()) {
                        ToastHelper.showToast(mContext, "密码重置成功!");
                        // 返回登录页面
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
