/*
 * Signs a user in with phone and password, unless a stored "hasLogin" flag sends initView straight
 * to the main screen. login runs checkInputValidity, shows a progress dialog and posts a
 * LoginRequest; an accepted reply has its profile, user id and token written to SPHelper and its
 * counts copied into fields. The device is then bound through EMBindUtil, and only that success
 * callback calls jumpLogic, which uses those fields and the IS_FIRST_LOGIN preference to choose
 * the next screen and then closes this one. Ten taps on the switch label open the environment
 * switcher.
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
import com.sudao.basemodule.basicapi.response.LoginBean;
import com.sudao.basemodule.basicapi.response.LoginResponse;
import com.sudao.basemodule.common.util.GsonHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.StringUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.LoginRequest;
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.util.EMBindUtil;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.util.UserTool;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.edt_phone_number)
    EditText mEdtPhoneNumber;

    @BindView(R.id.edt_login_psw)
    EditText mEdtLoginPsw;

    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @BindView(R.id.tv_register)
    TextView mTvRegister;

    @BindView(R.id.tv_switch)
    TextView mTvSwitch;

    @BindView(R.id.tv_forget_psw)
    TextView mTvForgetPsw;

    @BindView(R.id.tv_member_info)
    TextView mTvMemberInfo;

    @BindView(R.id.ic_member_info)
    ImageView mIcMemberInfo;

    /**
     * Context for dialogs, toasts and navigation; it is the activity itself, so callbacks use it
     * only while this screen exists.
     */
    private Context mContext = this;

    /**
     * Number of taps on the switch label. It is not timed and no other click resets it, so any ten
     * taps open the environment switcher.
     */
    private int mCount = 0;
    /**
     * Member-notice agreement state. It starts true, ic_member_info flips it together with the
     * icon, and checkInputValidity refuses to log in while it is false.
     */
    private boolean mIsChecked = true;
    /**
     * Filled from the login profile and read only by jumpLogic. A null mPhoto routes to the
     * complete-base-info screen, and mUserName is handed to that screen.
     */
    private long mUserId;
    private String mUserName;
    private String mPhoto;

    private String mTempDeviceId;

    /**
     * The three values below are copied from the login reply before device binding, so jumpLogic
     * sees this login's numbers.
     */
    private int mInvitationQuantity; // 邀请的数量
    private int mChamberQuantity;  // 商会的数量
    private boolean mTagExist; // 是否标记行业

    /**
     * Replaced by every showProgress call; each dismissal checks isShowing first, so a second
     * dismissal does nothing.
     */
    private CustomIOSDialog progressDialog;

    @Override
    public void layout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {

        // A missing key reads as false, so on a first install the login form is shown.
        boolean hasLogin = SPHelper.getBoolean("hasLogin", false);
        if (hasLogin) {
            UIHelper.gotoMainActivity(mContext);
        }

        //设置注册 “去注册” 回显
        mTvRegister.setText(Html.fromHtml("还没有账号? <font color=\"#E52C41\">注册</font>"));

    }

    /**
     * Builds a new progress dialog each time. login calls it only after the input passes its
     * checks, so a rejected form never shows a spinner.
     */
    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待。。。。。。");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_psw, R.id.tv_register, R.id.tv_switch, R.id.tv_member_info, R.id.ic_member_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.ic_member_info:
                if (mIsChecked) {
                    mIcMemberInfo.setImageResource(R.drawable.ic_notchecked);
                    mIsChecked = false;
                    LogUtil.i("dev_log", "-------------mIsChecked: " + mIsChecked);
                } else {
                    mIcMemberInfo.setImageResource(R.drawable.ic_checked);
                    mIsChecked = true;
                    LogUtil.i("dev_log", "-------------mIsChecked: " + mIsChecked);
                }
                break;
            case R.id.tv_member_info:
                UIHelper.gotoMemberInfoActivity(mContext);
                break;
            case R.id.tv_forget_psw:
                UIHelper.gotoForgetPswActivity(mContext);
                break;
            case R.id.tv_register:
                UIHelper.gotoRegisterActivity(mContext);
                break;
            case R.id.tv_switch:
                // 连续点击十次进入环境切换
                mCount++;
                // Example: mCount reaches 10 on the tenth tap, the switcher opens and the count
                // goes back to 0, so the eleventh tap counts as 1 again.
                if (mCount >= 10) {
                    UIHelper.gotoSwitchEnvironment(mContext);
                    mCount = 0;
                }
                break;
        }
    }

    /**
     * Fields are read untrimmed, so leading or trailing spaces are sent as typed.
     * checkInputValidity has already shown a toast when it returns 0, so nothing else happens
     * then.
     */
    private void login() {
        String phone = mEdtPhoneNumber.getText().toString();
        String psw = mEdtLoginPsw.getText().toString();

        int checkResult = checkInputValidity(phone, psw);
        if (checkResult == 1) {
            showProgress();
            LoginRequest request = new LoginRequest(phone, psw);

            Call<BaseResponse<LoginResponse>> call = HttpUtil.getUserService().login(request);
            call.enqueue(new CommonCallback<BaseResponse<LoginResponse>>() {
                @Override
                public void onResponse(Call<BaseResponse<LoginResponse>> call, Response<BaseResponse<LoginResponse>> response) {
                    super.onResponse(call, response);

                    BaseResponse<LoginResponse> body = response.body();
                    // Success needs both a body and isOk(). An empty body or a rejected call falls
                    // to the else branch.
                    if (body != null && body.isOk()) {
                        LoginResponse data = body.getData();
                        // The profile is converted by UserTool.loginToUserInfo and stored as JSON
                        // under "user_info".
                        String json = GsonHelper.toJson(UserTool.loginToUserInfo(data.getProfile()));
                        LogUtil.i("dev_log", "-----------userInfoJson: " + json);
                        SPHelper.putString("user_info", json);
                        if (data != null && data.getProfile() != null) {
                            String token = data.getToken();
                            LoginBean loginUser = data.getProfile();
                            mUserId = loginUser.getUserId();
                            mPhoto = loginUser.getPhoto();
                            mUserName = loginUser.getName();
                            // The user id and token are persisted before device binding starts, so
                            // they stay stored even when binding later fails.
                            SPHelper.putLong(ConstantUtil.USER_ID, mUserId);
                            SPHelper.putString("token", token);


                            mInvitationQuantity = data.getInvitationQuantity();
                            mChamberQuantity = data.getChamberQuantity();
                            mTagExist = data.isTagExist();

                            //绑定设备id才登录。
                            EMBindUtil.getInstance(getApplicationContext()).bindDevice(new EMBindUtil.CallBack() {
                                @Override
                                public void onSuccess() {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    jumpLogic();
                                }

                                @Override
                                public void onFailure() {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    ToastHelper.showToast(mContext, "网络连接失败，请稍后重试");
                                }
                            });
                        }
                    } else {
                        // Rejected or empty reply: the spinner closes. The server message is shown
                        // only when a body exists, so an empty body ends the attempt silently.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (body != null) {
                            ToastHelper.showToast(mContext, body.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<LoginResponse>> call, Throwable t) {
                    super.onFailure(call, t);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * The first matching branch wins, and an unset IS_FIRST_LOGIN reads as true. No invitations
     * and no chambers sets the flag and opens commerce apply. Chambers 0 with invitations ≥ 1
     * opens join-commerce with the photo. Chambers ≥ 1 and invitations ≥ 1 open complete-base-info
     * when there is no photo, or industry selection when there is a photo but mTagExist is false.
     * Everything else opens my-commerce. Example: invitations 2, chambers 1, photo set, tagExist
     * false, flag unset gives industry selection. When the flag reads false, only the first branch
     * can differ from my-commerce.
     */
    private void jumpLogic() {
        if (mInvitationQuantity == 0 && mChamberQuantity == 0) {
            SPHelper.putBoolean(ConstantUtil.IS_FIRST_LOGIN, true);
            UIHelper.gotoCommerceApplyActivity(mContext);
        } else if (mChamberQuantity == 0 && SPHelper.getBoolean(ConstantUtil.IS_FIRST_LOGIN, true) && mInvitationQuantity >= 1) {
            UIHelper.gotoJoinCommerceActivity(mContext, mPhoto);
        } else if (mChamberQuantity >= 1 && SPHelper.getBoolean(ConstantUtil.IS_FIRST_LOGIN, true) && mPhoto == null && mInvitationQuantity >= 1) {
            UIHelper.gotoCompleteBaseInfoActivity(mContext, mUserName);
        } else if (mChamberQuantity >= 1 && SPHelper.getBoolean(ConstantUtil.IS_FIRST_LOGIN, true) && mPhoto != null && mInvitationQuantity >= 1 && !mTagExist) {
            UIHelper.gotoSelectedIndustryActivity(mContext);
        } else {
            UIHelper.gotoMyCommerceActivity(mContext, true, false);

        }
        // Runs after every branch, so Back from the next screen does not return to login.
        finish();
    }

    /**
     * Returns 1 when valid and 0 otherwise. Checks run in order and only the first failure shows a
     * toast. Example: with both fields empty, the user sees only the phone-empty hint.
     */
    private int checkInputValidity(String phone, String password) {
        int phoneValidity = 1;
        if (phone.isEmpty()) {
            phoneValidity = 0;
            ToastHelper.showToast(mContext, R.string.hint_phone_input_empty);
        } else if (password.isEmpty()) {
            phoneValidity = 0;
            ToastHelper.showToast(mContext, R.string.hint_password_input_empty);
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
