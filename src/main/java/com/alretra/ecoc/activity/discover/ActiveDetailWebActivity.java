/*
 * Shows an activity's detail page in a WebView and lets the page's script call back into the
 * screen for toolbar, chat, image, attendee and closing actions. initView builds the load URL with
 * the stored token and the type, plus a token-free share URL, and then loads the page. After each
 * page load, a small script defines window.NativeBridge, which forwards a named message to the
 * matching method exposed under messageHandlers. The toolbar button opens a share dialog, whose
 * callbacks either share to WeiXin with the share URL or, after confirmation, delete the activity
 * and finish with a result. onResume reloads the page through the same setup method.
 */
package com.alretra.ecoc.activity.discover;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.util.UMShareUtil;
import com.alretra.ecoc.widget.ActivityShareDialog;
import com.alretra.ecoc.widget.SweetAlertDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 活动 H5界面
 *
 */

public class ActiveDetailWebActivity extends BaseActivity implements ActivityShareDialog.ActivityShareListener {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_detail_web_view)
    WebView mWebView;
    @BindView(R.id.tv_toolbar_right_image)
    ImageView mTvToolbarRightImage;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;

    /**
     * Page URL, taken from the detail extra and later extended with token and type query
     * parameters.
     */
    private String mUrl = "";
    /**
     * Same as the loaded URL but without the token, and used for sharing.
     */
    private String mShareUrl = "";
    private String mToken = "";
    private String mActivityType = "";
    private int mActivityId;
    /**
     * Given to the share dialog when it is constructed.
     */
    private boolean isMyActive = false;
    private ActivityShareDialog mShareDialog;
    private String mCoverPath;
    private String mContent;
    private String mTitle;

    @Override
    public void layout() {
        setContentView(R.layout.activity_active_detail_web);
    }

    @Override
    public void initView() {

        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("活动详情");
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("activity_detail");
        // Becomes -1 when no activity_id extra is given. It is used for closing, deleting and the
        // attendee list.
        mActivityId = intent.getIntExtra("activity_id", -1);
        mActivityType = intent.getStringExtra("activity_type");
        isMyActive = intent.getBooleanExtra("is_my_active", false);
        mCoverPath = intent.getStringExtra("cover_path");
        mContent = intent.getStringExtra("content");
        mTitle = intent.getStringExtra("title");
        // Token from saved preferences, or "" when none is stored. It is appended to the loaded
        // URL only.
        mToken = SPHelper.getString("token", "");
        // The activity_type extra must be present, since equals is called on it. USER_ACTIVITY is
        // renamed to PERSONAL_ACTIVITY before the type goes into both URLs.
        if (mActivityType.equals("USER_ACTIVITY")) {
            mActivityType = "PERSONAL_ACTIVITY";
        }
        // Both appends assume the detail URL already carries a query string. For example,
        // "page?id=5" with USER_ACTIVITY gives the share URL "page?id=5&type=PERSONAL_ACTIVITY"
        // and the load URL "page?id=5&token=<token>&type=PERSONAL_ACTIVITY".
        mShareUrl = mUrl + "&type=" + mActivityType;
        mUrl += "&token=" + mToken + "&type=" + mActivityType;
        initActivityWebView();
        // The listener set next receives the delete and share choices made in this dialog.
        mShareDialog = new ActivityShareDialog(this, isMyActive);
        mShareDialog.setActivityShareListener(this);
    }

    private void initActivityWebView() {

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);

        // Exposes this activity's @JavascriptInterface methods to page script under the name
        // messageHandlers, which the customJS bridge calls.
        mWebView.addJavascriptInterface(this, "messageHandlers");
        mWebView.loadUrl(mUrl);

        // onPageFinished injects customJS on every finished page, so the bridge is defined again
        // after each navigation.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl(customJS);
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    /**
     * Defines window.NativeBridge(name, message), which evaluates messageHandlers.<name>(message).
     * For example, NativeBridge("infoResponse", "YES") calls infoResponse with "YES".
     */
    public String customJS = "javascript:window.NativeBridge = " +
            "function(name,message){eval(\"messageHandlers.\"+name+\"(message)\")}";

    @JavascriptInterface
    public void infoResponse(final String str) {
        //此函数为js调用，会执行 (on the page's thread, so the view is changed on the UI thread)
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the exact string "YES" shows the share button. Any other value hides it but
                // keeps its space in the toolbar.
                if (str.equals("YES")) {
                    mTvToolbarRightImage.setVisibility(View.VISIBLE);
                } else {
                    mTvToolbarRightImage.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * The string from the page must parse as a long group id, or parseLong throws.
     */
    @JavascriptInterface
    public void jumpGroupChat(String str) {
        //此函数为js调用，会执行
        UIHelper.gotoChat(mContext, Long.parseLong(str), "", "FREE_GROUP");
    }

    @JavascriptInterface
    public void closePersonActivity(String str) {
        //此函数为js调用，会执行: 关闭个人活动
        Call<BaseResponse> call = HttpUtil.getUserService().closePersonalActivity(mActivityId);
        // The page's argument is not used, and the call closes the activity in mActivityId. Only a
        // non-null body produces a toast.
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null && body.isOk()) {
                    ToastHelper.showToast(mContext, "活动关闭成功!");
                } else if (body != null) {
                    ToastHelper.showToast(mContext, body.getMessage());
                }
            }
        });
    }

    /**
     * The argument is not used, and the attendee screen opens for mActivityId.
     */
    @JavascriptInterface
    public void checkApplyPerson(String str) {
        //查看报名人
        UIHelper.gotoAuditPeopleActivity(mContext, mActivityId);
    }

    /**
     * Called from the delete confirmation in onDelete. On success it returns RESULT_OK with
     * back_code "OK" to the starter and closes this screen, while an error body shows its message.
     */
    private void deleteActivity() {
        Call<BaseResponse> call = HttpUtil.getUserService().deleteActivity(mActivityId);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null && body.isOk()) {
                    ToastHelper.showToast(mContext, "活动删除成功!");
                    Intent intent = new Intent();
                    intent.putExtra("back_code", "OK");
                    setResult(RESULT_OK, intent);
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
     * Each resume runs the full WebView setup again, which reloads mUrl and registers the
     * interface and client again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initActivityWebView();
    }

    @OnClick(R.id.tv_toolbar_right_image)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right_image:
                // Anchors the share dialog under the mIvAdd image rather than under the tapped
                // view.
                mShareDialog.showAsDropDown(mIvAdd);
                break;
            default:
                break;
        }
    }

    /**
     * The share dialog is closed before the confirm dialog opens. Only the positive button
     * deletes, and cancel does nothing.
     */
    @Override
    public void onDelete() {
        mShareDialog.dismiss();
        SweetAlertDialog.Builder builder = new SweetAlertDialog.Builder(mContext);
        builder.setTitle("确定删除该活动?");
        builder.setCancelable(true);
        builder.setPositiveButton("确认", new SweetAlertDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                deleteActivity();
            }
        });
        builder.setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Share results are received but not acted on, so success, error and cancel all leave the
     * screen unchanged.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    public void onShareWeiXin() {
        mShareDialog.dismiss();
        // Shares the token-free URL together with the cover, content and title extras from the
        // intent.
        UMShareUtil.shareWeiXin(this, mUMShareListener, mCoverPath, mContent, mTitle, mShareUrl);
    }

    @Override
    public void onShareWeiXinCircle() {
        mShareDialog.dismiss();
        UMShareUtil.shareWeiXinCircle(this, mUMShareListener, mCoverPath, mContent, mTitle, mShareUrl);
    }

    @JavascriptInterface
    public void ImageOnClick(String str) {
        //查看图片
        //此函数为js调用，会执行
        LogUtil.i("devtrace", "-------------str: " + str);
        // Wraps the single image URL from the page as both the thumbnail and the full image, then
        // opens the preview at index 0 with no transition animation.
        List<ImageInfo> imageInfo = new ArrayList<>();
        ImageInfo info = new ImageInfo();
        info.setThumbnailUrl(str);
        info.setBigImageUrl(str);
        imageInfo.add(info);

        Intent intent = new Intent(this, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
        bundle.putInt("CURRENT_ITEM", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

}
