/*
 * Lets the user apply to register a chamber of commerce. initView styles the toolbar and sets the
 * title. The submit button's click handler trims and validates three text fields, and only then
 * posts a CommerceApplyRequest through the user service. On an OK response it shows a confirmation
 * toast, opens the login screen and finishes this activity; any other outcome leaves the form
 * filled in so the user can try again.
 */
package com.alretra.ecoc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/**
 * 入驻页面
 */
public class NewChamberApplyActivity extends BaseActivity {

    /**
     * Toolbar title, applied in initView after the toolbar is styled.
     */
    public static final String TITLE = "提交入驻申请";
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
    @BindView(R.id.activity_new_chamber_apply)
    LinearLayout mActivityNewChamberApply;

    @Override
    public void layout() {
        setContentView(R.layout.activity_new_chamber_apply);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText(TITLE);
    }

    /**
     * Bound to the submit button. Each value is trimmed first, so a field holding only spaces
     * counts as empty in checkInputAvailable.
     */
    @OnClick(R.id.btn_commerce_apply_submit)
    public void onClick() {
        String commerceName = mEdtCommerceApplyName.getText().toString().trim();
        String contactPhone = mEdtCommerceContactPhone.getText().toString().trim();
        String contactName = mEdtCommerceContactName.getText().toString().trim();
        // A result of 1 means every check passed. A result of 0 means a toast has already told the
        // user which field failed, so no request is sent.
        if (checkInputAvailable(commerceName, contactPhone, contactName) == 1) {
            CommerceApplyRequest request = new CommerceApplyRequest(commerceName, contactPhone, contactName);
            Call<BaseResponse> call = HttpUtil.getUserService().commerceApply(request);
            call.enqueue(new CommonCallback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The base callback's handling runs first. Success then needs both a non-null
                    // body and isOk(); otherwise nothing on the screen changes.
                    super.onResponse(call, response);
                    BaseResponse baseResponse = response.body();
                    if (baseResponse != null && baseResponse.isOk()) {
                        ToastHelper.showToast(mContext, "入驻申请已发送,请等待验证!");
                        // The login screen is opened and then this form is finished, so the user
                        // leaves the application form once it has been accepted.
                        UIHelper.gotoLoginActivity(mContext);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 输入判断合法性
     */
    private int checkInputAvailable(String commerceName, String contactPhone, String contactName) {
        // Checks run in a fixed order and stop at the first failure, so at most one toast appears:
        // name, phone, contact name, then phone format. For example, a blank name together with a
        // malformed phone shows only the name message and returns 0.
        int flag = 0;

        if (commerceName.isEmpty()) {
            ToastHelper.showToast(mContext, "商会不能为空!");
        } else if (contactPhone.isEmpty()) {
            ToastHelper.showToast(mContext, "手机号不能为空!");
        } else if (contactName.isEmpty()) {
            ToastHelper.showToast(mContext, "联系人不能为空!");
        } else if (!StringUtil.checkPhoneNumber(contactPhone)) {
            ToastHelper.showToast(mContext, R.string.hint_input_phone_error);
        } else {
            flag = 1;
        }

        return flag;
    }
}
