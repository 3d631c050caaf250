/*
 * Shows a user's micro site page in a WebView. initView reads the intent extras, appends the saved
 * login token to the page URL, sets the toolbar title and, for the viewer's own site, an edit
 * icon, then loads the page. The activity itself is exposed to page script as messageHandlers.
 * After each page finishes, a script defines window.NativeBridge so the page can reach
 * jumpToEditPage or ImageOnClick by name.
 */
package com.alretra.ecoc.activity.microsite;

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
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;
import com.alretra.ecoc.util.UIHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WebsiteWebActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_image)
    ImageView mTvToolbarRightImage;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.web_site_web_view)
    WebView mWebView;
    private boolean isMine;
    private long mUserId;
    private String mUserName;
    private String mWebUrl;
    private String mToken;
    /**
     * NativeBridge(name, message) builds and evals the text messageHandlers.<name>(message). For
     * example, NativeBridge("ImageOnClick", url) ends in the ImageOnClick(url) method below.
     */
    public String customJS = "javascript:window.NativeBridge = function(name,message){eval(\"messageHandlers.\"+name+\"(message)\")}";

    @Override
    public void layout() {
        setContentView(R.layout.activity_website_web);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);

        Intent intent = getIntent();
        isMine = intent.getBooleanExtra("is_mine", false);
        mUserId = intent.getLongExtra("user_id", 0);
        mUserName = intent.getStringExtra("user_name");
        mWebUrl = intent.getStringExtra("web_url");
        mToken = SPHelper.getString("token", "");
        // is_mine defaults to false. The icon is then made INVISIBLE, so it keeps its space in the
        // toolbar and the title does not shift.
        if (isMine) {
            mTvToolbarRightImage.setImageResource(R.drawable.ic_discover);

        } else {
            mTvToolbarRightImage.setVisibility(View.INVISIBLE);
        }
        // With web_url ".../site?id=5" and stored token "abc", the loaded URL becomes
        // ".../site?id=5&token=abc". The "&" assumes web_url already carries a query.
        mWebUrl = mWebUrl + "&token=" + mToken;
        if (mUserName != null) {
            mTvToolbarTitle.setText(mUserName + "的微站");
        } else {
            mTvToolbarTitle.setText("微站界面");
        }
        initWebView();
    }

    private void initWebView() {
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);//支持js
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setDomStorageEnabled(true);
        // Registering the activity under this name is what lets the evaluated
        // messageHandlers.<name>(message) text find the methods marked @JavascriptInterface.
        mWebView.addJavascriptInterface(this, "messageHandlers");
        mWebView.loadUrl(mWebUrl);
        // Returning true makes the WebView skip every link the page navigates to, so only the URL
        // given to loadUrl is shown.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script is injected again after every finished load, because a fresh page
                // starts without window.NativeBridge.
                view.loadUrl(customJS);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    /**
     * Page script calls this on a WebView thread, not the UI thread. str is not used, and the edit
     * screen always opens for mUserId.
     */
    @JavascriptInterface
    public void jumpToEditPage(String str) {
        UIHelper.gotoEditWebsiteActivity(mContext, mUserId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reapplies the settings and reloads the URL each time the activity resumes,
        // including straight after initView on first start.
        initWebView();
    }

    @OnClick(R.id.tv_toolbar_right_image)
    public void onClick() {
        UIHelper.gotoEditWebsiteActivity(mContext, mUserId);
    }

    /**
     * Builds a one-item list in which the same URL serves as both thumbnail and full image.
     * CURRENT_ITEM 0 selects it, and the zero transitions skip the switch animation.
     */
    @JavascriptInterface
    public void ImageOnClick(String str) {
        LogUtil.i("WebsiteWeb", "-------------str: " + str);
        List<ImageInfo> imageInfo = new ArrayList<>();
        ImageInfo info = new ImageInfo();
        String url = str;
        info.setThumbnailUrl(url);
        info.setBigImageUrl(url);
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
