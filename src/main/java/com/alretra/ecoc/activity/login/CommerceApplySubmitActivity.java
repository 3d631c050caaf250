/*
 * Collects a chamber name, contact phone and contact name, validates them, and sends an
 * application request. Tapping submit reads and trims the three fields, then runs
 * checkInputAvailable, which shows a toast for the first problem it finds. Only a passing check
 * builds the request and enqueues it. When the response body reports success, the user is told to
 * wait, the login screen is opened and this activity finishes.
 */
package com.alretra.ecoc.activity.login;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.StringUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.CommerceApplyRequest;
import com.alretra.ecoc.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

public class CommerceApplySubmitActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.edt_login_commerce_apply_name)
    EditText mEdtCommerceApplyName;
    @BindView(R.id.edt_login_commerce_contact_phone)
    EditText mEdtCommerceContactPhone;
    @BindView(R.id.edt_login_commerce_contact_name)
    EditText mEdtCommerceContactName;
    @BindView(R.id.btn_commerce_apply_submit)
    Button mBtnCommerceApplySubmit;

    @Override
    public void layout() {
        setContentView(R.layout.activity_commerce_apply_submit);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarWhite(mContext, mToolbar);
        mTvToolbarTitle.setText("提交入驻申请");
    }

    @OnClick(R.id.btn_commerce_apply_submit)
    public void onClick() {
        // Trimming first means input made only of spaces counts as empty in the validation below.
        String commerceName = mEdtCommerceApplyName.getText().toString().trim();
        String contactPhone = mEdtCommerceContactPhone.getText().toString().trim();
        String contactName = mEdtCommerceContactName.getText().toString().trim();
        // The result is 1 only when every check passed; 0 means a toast has already explained the
        // problem.
        if (checkInputAvailable(commerceName, contactPhone, contactName) == 1) {
            CommerceApplyRequest request = new CommerceApplyRequest(commerceName, contactPhone, contactName);
            Call<BaseResponse> call = HttpUtil.getUserService().commerceApply(request);
            call.enqueue(new CommonCallback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // super runs CommonCallback's shared response handling before this success
                    // check.
                    super.onResponse(call, response);
                    BaseResponse body = response.body();
                    // Nothing is done here for a null body or a failed result, so the user stays
                    // on the form.
                    if (body != null && body.isOk()) {
                        ToastHelper.showToast(CommerceApplySubmitActivity.this.mContext, "入驻申请已发送,请等待验证!");
                        // 跳转至登录页面
                        UIHelper.gotoLoginActivity(CommerceApplySubmitActivity.this.mContext);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears per
     * tap. For example, an empty name with a non-empty phone reports only the name. A non-empty
     * phone that StringUtil.checkPhoneNumber rejects is caught only after all three fields are
     * non-empty.
     */
    private int checkInputAvailable(String commerceName, String contactPhone, String contactName) {
        int i = 0;
        if (commerceName.isEmpty()) {
            ToastHelper.showToast(mContext, "商会不能为空!");
        } else if (contactPhone.isEmpty()) {
            ToastHelper.showToast(mContext, "手机号不能为空!");
        } else if (contactName.isEmpty()) {
            ToastHelper.showToast(mContext, "联系人不能为空!");
        } else if (!StringUtil.checkPhoneNumber(contactPhone)) {
            ToastHelper.showToast(mContext, R.string.hint_input_phone_error);
        } else{
            i = 1;
        }
        return i;
    }
}
