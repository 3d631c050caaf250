/*
 * Settings screen. Its rows open the password change, new chamber application, about and feedback
 * screens, and ten taps on the title open the environment switcher. Logout runs as a chain: a
 * confirmation dialog, then a device unbind through EMBindUtil, then the server exitLogin call,
 * and finally unBindEM. unBindEM clears the stored login data, finishes the open activities and
 * opens login. Local data is cleared only after both the unbind and the server call succeed.
 */
package com.alretra.ecoc.activity.mine;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.base.BaseApplication;
import com.sudao.basemodule.common.util.AppManager;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.util.EMBindUtil;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.widget.SweetAlertDialog;

import retrofit2.Call;
import retrofit2.Response;

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.rl_change_psw)
    RelativeLayout mRlChangePsw;
    @BindView(R.id.rl_new_chamber_apply)
    RelativeLayout mRlNewChamberApply;
    @BindView(R.id.rl_app_about_us)
    RelativeLayout mRlAboutUs;
    @BindView(R.id.rl_feed_back)
    RelativeLayout mRlFeedBack;
    @BindView(R.id.btn_exit_login)
    Button mBtnExitLogin;
    /**
     * Counts title taps. It lives only as long as this activity instance and is reset after each
     * switch.
     */
    private int mCount = 0;

    @Override
    public void layout() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("设置");
        // Tapping the title ten times opens the environment switcher
        mTvToolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCount++;
                // The count returns to 0 after opening the switcher, so every further ten taps
                // opens it again.
                if(mCount >= 10) {
                    UIHelper.gotoSwitchEnvironment(mContext);
                    mCount = 0;
                }
            }
        });
    }

    /**
     * One handler serves all five bound views and branches on the view id.
     */
    @OnClick({R.id.rl_change_psw, R.id.rl_new_chamber_apply, R.id.rl_app_about_us, R.id.rl_feed_back, R.id.btn_exit_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_change_psw:
                UIHelper.gotoChangePswActivity(mContext);
                break;
            case R.id.rl_new_chamber_apply:
                UIHelper.gotoNewChamberApplyActivity(mContext);
                break;
            case R.id.rl_app_about_us:
                UIHelper.gotoAboutUsActivity(mContext);
                break;
            case R.id.rl_feed_back:
                UIHelper.gotoFeedBackActivity(mContext);
                break;
            case R.id.btn_exit_login:
                showExitDialog();
                break;
        }
    }

    private void showExitDialog() {
        SweetAlertDialog.Builder builder = new SweetAlertDialog.Builder(mContext);
        builder.setTitle("确定退出登录?");
        builder.setCancelable(true);
        builder.setPositiveButton("确认", new SweetAlertDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                // The device unbind runs before the server logout. If it fails, the user sees a
                // toast and stays logged in with nothing cleared.
                EMBindUtil.getInstance(getApplicationContext()).unbindDevice(new EMBindUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        exitLogin();
                    }

                    @Override
                    public void onFailure() {
                        ToastHelper.showToast(mContext, "网络不稳定, 请稍后重试!");
                    }
                });
            }
        });
        // The cancel listener does nothing, so no logout step runs.
        builder.setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
            }
        });
        builder.show();
    }

    private void exitLogin() {
        Call<BaseResponse> call = HttpUtil.getUserService().exitLogin();
        call.enqueue(new CommonCallback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                // Only an ok body continues to unBindEM. A rejected response or a transport
                // failure leaves the stored login data as it is and shows no message here.
                if (body != null && body.isOk()) {
                    LogUtil.i("dev_user", "---------exitLogin------------");
                    unBindEM();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    private void unBindEM() {
        // Resets the stored login data: the push and user ids go to 0, the login flag to false,
        // and user info and token to null. The first-login flag is set to true and the cookie set
        // is dropped.
        SPHelper.putLong("push_message_id", 0);
        SPHelper.putBoolean("hasLogin", false);
        SPHelper.putString("user_info",null);
        SPHelper.putString("token",null);
        SPHelper.putBoolean(ConstantUtil.IS_FIRST_LOGIN, true);
        SPHelper.putLong(ConstantUtil.USER_ID, 0);
        SPHelper.putStringSet(BaseApplication.instance, "cookie",null);
        // The open activities are finished before login opens, so none of the logged-in screens
        // stay reachable.
        AppManager.getAppManager().finishAllActivity();
        UIHelper.gotoLoginActivity(mContext);
    }
}
