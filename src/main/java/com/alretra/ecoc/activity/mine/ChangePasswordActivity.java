/*
 * Changes the user's password: the button reads the old password and the new one twice, validates
 * them, and sends the old and new passwords to the user service. On an ok response it toasts and
 * closes. On any other response with a body it shows the server's message, and a null body or a
 * transport failure shows nothing here.
 */
package com.alretra.ecoc.activity.mine;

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
import com.alretra.ecoc.http.request.ChangePasswordRequest;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edt_write_old_psw)
    EditText mEdtWriteOldPsw;
    @BindView(R.id.edt_write_new_psw)
    EditText mEdtWriteNewPsw;
    @BindView(R.id.edt_write_new_psw_again)
    EditText mEdtWriteNewPswAgain;
    @BindView(R.id.btn_change_psw)
    Button mBtnChangePsw;

    @Override
    public void layout() {
        setContentView(R.layout.activity_change_password);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("修改密码");
    }

    @OnClick({R.id.btn_change_psw})
    public void onClick() {
        // Inputs are trimmed, so whitespace-only fields count as empty and surrounding spaces
        // never reach the request.
        String oldPsw = mEdtWriteOldPsw.getText().toString().trim();
        String newPsw = mEdtWriteNewPsw.getText().toString().trim();
        String newPswAgain = mEdtWriteNewPswAgain.getText().toString().trim();
        // check is 1 only when every rule passes; any other value means a toast has already been
        // shown.
        int check = checkInputAvailable(oldPsw, newPsw, newPswAgain);
        if (check == 1) {
            changePassword(oldPsw, newPsw);
        }
    }

    private void changePassword(String oldPsw, String newPsw) {
        ChangePasswordRequest request = new ChangePasswordRequest(oldPsw, newPsw);
        Call<BaseResponse> call = HttpUtil.getUserService().changePassword(request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null && body.isOk()) {
                    ToastHelper.showToast(mContext, "修改密码成功!");
                    finish();
                } else if (body != null) {
                    ToastHelper.showToast(mContext, body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Checks in order and reports only the first problem: empty old, empty new, empty repeat, then
     * mismatch. For example old "a", new "b" and repeat "c" pass the empty checks, fail the
     * comparison, toast the mismatch and return 0.
     */
    private int checkInputAvailable(String oldPsw, String newPsw, String newPswAgain) {
        int check = 0;
        if (oldPsw.isEmpty()) {
            ToastHelper.showToast(mContext, "请输入旧密码");
        } else if (newPsw.isEmpty()) {
            ToastHelper.showToast(mContext, "请输入新密码");
        } else if (newPswAgain.isEmpty()) {
            ToastHelper.showToast(mContext, "请再次输入新密码");
        } else if (!newPsw.equals(newPswAgain)) {
            ToastHelper.showToast(mContext, "两次密码输入不一致");
        } else {
            check = 1;
        }
        return check;
    }
}
