/*
 * Runs the start-up sequence: a background thread waits one second, registers notifications
 * through EMBindUtil, and on success asks the server whether this app version must be upgraded. A
 * forced upgrade shows a non-cancelable dialog that opens the download page; otherwise the stored
 * first-login flag decides between the login and main screens and the splash finishes. A failed
 * registration or request shows a retry dialog whose button runs initView again, restarting the
 * whole sequence. The forced-upgrade flag from the server is also stored in preferences.
 */
package com.alretra.ecoc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.AppHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.response.UpGradeResponse;
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.util.EMBindUtil;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.widget.SweetAlertDialog;

import retrofit2.Call;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {

    private final String APP_LOAD_URL = "http://sj.qq.com/myapp/detail.htm?apkName=com.alretra.ecoc";
    /**
     * Read from preferences only when no forced upgrade is needed; it defaults to true when the
     * key was never stored.
     */
    private boolean IS_FIRST_LOGIN;

    /**
     * Sets no content view, so the splash shows no layout of its own.
     */
    @Override
    public void layout() {

    }

    @Override
    public void initView() {

        LogUtil.i("initView-1", Thread.currentThread().getId() + "");

                // The one-second wait runs on a new thread, so the main thread is not blocked
                // while waiting.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            Thread.sleep(1000);
                            EMBindUtil.getInstance(getApplicationContext()).registNotify(new EMBindUtil.CallBack() {
                                @Override
                                public void onSuccess() {
                                    judgeUpGrade();
                                }

                                @Override
                                public void onFailure() {
                                    showOnFailDialog();
                                }
                            });

                        } catch (InterruptedException e) {
                            // If the wait is interrupted, registration is not attempted and
                            // neither callback runs.
                            e.printStackTrace();
                        }
                    }
                }).start();

    }

    private void judgeUpGrade() {

        //平台
        String OS = "Android";
        //版本号
        String AppVersion = AppHelper.getAppVersion(mContext);
        // Keeps only the part before the first hyphen, so a version like 1.2.0-debug is sent as
        // 1.2.0.
        if (AppVersion.contains("-")) {
            AppVersion = AppVersion.split("-")[0];
        }

        LogUtil.i("EcocLog", "---------AppVersion: " + AppVersion);
        Call<UpGradeResponse> call = HttpUtil.getUserService().judgeAppUpGrade(OS, AppVersion);
        call.enqueue(new CommonCallback<UpGradeResponse>() {
            @Override
            public void onResponse(Call<UpGradeResponse> call, Response<UpGradeResponse> response) {
                super.onResponse(call, response);
                UpGradeResponse upGradeResponse = response.body();
                // A null body does nothing; a non-200 code only shows the server message, and in
                // both cases the splash stays on screen.
                if (upGradeResponse != null) {
                    if ("200".equals(upGradeResponse.getCode())) {
                        boolean forcedUpgrade = upGradeResponse.getData().isForcedUpgrade();
                        String LatestVersion = upGradeResponse.getData().getLatestVersion();
                        // A forced upgrade leaves the splash open behind the dialog; navigation
                        // and finish happen only on the other branch.
                        if (forcedUpgrade) {
                            showAppUpGradeDialog(LatestVersion);
                        } else {
                            // With no stored value the user is treated as first-time and sent to
                            // the login screen.
                            IS_FIRST_LOGIN = SPHelper.getBoolean(ConstantUtil.IS_FIRST_LOGIN, true);
                            LogUtil.i("EcocLog", "-------------IS_FIRST_LOGIN: " + IS_FIRST_LOGIN);
                            if (IS_FIRST_LOGIN) {
                                UIHelper.gotoLoginActivity(mContext);
                            } else {
                                UIHelper.gotoMainActivity(mContext);
                            }
                            finish();
                        }
                        LogUtil.i("EcocLog", "---------forcedUpgrade: " + forcedUpgrade);
                        // Stored for both outcomes, so the is_upgrade_app key always reflects the
                        // latest successful check.
                        SPHelper.putBoolean("is_upgrade_app", forcedUpgrade);
                    } else {
                        ToastHelper.showToast(mContext, upGradeResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<UpGradeResponse> call, Throwable t) {
                super.onFailure(call, t);
                // Network failures of the version check share the same retry dialog as
                // registration failures.
                showOnFailDialog();
            }
        });
    }

    /**
     * The title is the new-version string resource followed by the server's latest version. The
     * dialog cannot be canceled, so its positive button, which opens APP_LOAD_URL with a VIEW
     * intent, is the only action offered.
     */
    private void showAppUpGradeDialog(final String LatestVersion) {
        final SweetAlertDialog.Builder builder = new SweetAlertDialog.Builder(mContext);
        builder.setTitle(mContext.getResources().getString(R.string.new_app_version)
                + LatestVersion);
        builder.setMessage(mContext.getResources().getString(R.string.app_upgrade));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.app_upgrade_ensure),
                new SweetAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(APP_LOAD_URL);
                        intent.setData(content_url);
                        startActivity(intent);
                        builder.show();
                    }
                });
        builder.show();
    }

    /**
     * The retry button calls initView, which starts a new thread, wait and registration from
     * scratch.
     */
    private void showOnFailDialog() {
        final SweetAlertDialog.Builder builder = new SweetAlertDialog.Builder(mContext);
        builder.setTitle("网络连接失败，请稍后重试");
        builder.setCancelable(false);
        builder.setPositiveButton("确定",
                new SweetAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        initView();
                    }
                });
        builder.show();
    }

}
