/*
 * Shows one commerce web page in a WebView and can offer sharing from a toolbar button. initView
 * reads the URL, title, cover, content and share title from the intent. It keeps the plain URL for
 * sharing, appends the stored token to the URL that is loaded, and then calls initWebView.
 * initWebView enables JavaScript, registers this activity as messageHandlers and loads the page.
 * Links to the page's own host over http or https stay in the WebView, and other links go to the
 * system. After a same-host page finishes loading, a script defines window.NativeBridge, which
 * pages use to reach ImageOnClick and open a full-size image preview.
 */
package com.alretra.ecoc.activity.commerce;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;
import com.alretra.ecoc.util.UMShareUtil;
import com.alretra.ecoc.widget.ActivityShareDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商会相关内容的网页
 */
public class CommerceNewsWebActivity extends BaseActivity implements ActivityShareDialog.ActivityShareListener,
        View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.commerce_news_web_view)
    WebView mWebView;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_toolbar_right_image)
    ImageView mTvToolbarRightImage;

    private String mTitle;
    private int mNewsId;
    private String mUrl;
    private String mCoverPath;
    private String mContent;
    private String mShareTitle;
    /**
     * Read from shared preferences in initView; empty when none is stored.
     */
    private String mToken;
    /**
     * The page URL as received, without the token; this is what the share actions send.
     */
    private String mShareUrl;
    /**
     * When true, the toolbar's right image is shown and opens the share dialog.
     */
    private boolean mISShow;
    private ActivityShareDialog mShareDialog;

    // 页面加载完成后注入的 JS 桥接函数，转调 messageHandlers 上的同名方法
    public String customJS = "javascript:window.NativeBridge = function(name,message){eval(\"messageHandlers.\"+name+\"(message)\")}";
    @Override
    public void layout() {
        setContentView(R.layout.activity_commerce_news_web);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);

        Intent intent = getIntent();
        // Falls back to -1 when the intent carries no id.
        mNewsId = intent.getIntExtra("commerce_news_id", -1);
        mUrl = intent.getStringExtra("commerce_web_url");
        mTitle = intent.getStringExtra("commerce_web_title");
        mCoverPath = intent.getStringExtra("cover_path");
        mContent = intent.getStringExtra("content");
        mShareTitle = intent.getStringExtra("share_title");
        mISShow = intent.getBooleanExtra("right_is_show", false);

        if (mISShow) {
            mTvToolbarRightImage.setVisibility(View.VISIBLE);
            mTvToolbarRightImage.setOnClickListener(this);
        } else {
            // INVISIBLE rather than GONE, so the hidden button still keeps its place in the
            // toolbar layout.
            mTvToolbarRightImage.setVisibility(View.INVISIBLE);
        }
        if (mTitle != null) {
            mTvToolbarTitle.setText(mTitle);
        } else {
            mTvToolbarTitle.setText("详情");
        }
        LogUtil.i("devlog", "--------title: " + mTitle);

        mToken = SPHelper.getString("token", "");
        mShareUrl = mUrl;
        // The token is joined with '&', so a URL such as page?id=5 is loaded as
        // page?id=5&token=abc.
        mUrl = mUrl + "&token=" + mToken;

        mShareDialog = new ActivityShareDialog(this, false);
        mShareDialog.setActivityShareListener(this);

        initWebView();
    }

    /**
     * 加载 web 界面
     */
    private void initWebView() {
        // 使用 JS
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//调整到适合webView大小
        webSettings.setLoadWithOverviewMode(true);//调整到适合屏幕
        webSettings.setDomStorageEnabled(true);

        // Exposes this activity to page scripts under the name messageHandlers; only its
        // @JavascriptInterface methods can be called from there.
        mWebView.addJavascriptInterface(this, "messageHandlers");//与JS交互的类
        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // Returning true means the WebView does not handle the link itself; same-host
                // links are loaded explicitly, and all others are handed off.
                if (isPageHost(str)) {
                    webView.loadUrl(str);
                } else {
                    openExternally(str);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bridge script is injected only into pages on the same host as the loaded
                // URL.
                if (isPageHost(url)) {
                    view.loadUrl(customJS);
                }
            }
        });
    }

    /**
     * 判断链接是否与当前页面同一主机
     */
    private boolean isPageHost(String url) {
        if (url == null || mUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri page = Uri.parse(mUrl);
        String scheme = target.getScheme();
        String host = target.getHost();
        // The host is compared without regard to case against the loaded page's host, which the
        // appended token does not change, and only the http and https schemes pass; a link to
        // another host, or a non-web scheme on the same host, returns false.
        return host != null && host.equalsIgnoreCase(page.getHost())
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
    }

    /**
     * 其他链接交给系统打开
     */
    private void openExternally(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // CATEGORY_BROWSABLE limits the target to activities that accept links opened from a
            // browser.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.i("devlog", "-------------no activity for: " + url);
        }
    }

    @Override
    public void onDelete() {

    }

    /**
     * All share outcomes are ignored.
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
    /*
    * 分享给好友
    * */
    @Override
    public void onShareWeiXin() {
        mShareDialog.dismiss();
        // Replaces mContent with the default hint string before sharing, so the content extra from
        // the intent is not what gets shared.
        mContent = getResources().getString(R.string.share_msg_default_hint);
        // Shares the URL without the token.
        UMShareUtil.shareWeiXin(this, mUMShareListener, mCoverPath, mContent, mShareTitle, mShareUrl);

    }
    /*
    * 分享至朋友圈
    * */
    @Override
    public void onShareWeiXinCircle() {
        mShareDialog.dismiss();
        mContent = getResources().getString(R.string.share_msg_default_hint);
        UMShareUtil.shareWeiXinCircle(this, mUMShareListener, mCoverPath, mContent, mShareTitle, mShareUrl);
    }
    @Override
    public void onClick(View view) {
        // The only view that uses this listener is the right toolbar image; the dialog drops down
        // below mIvAdd.
        mShareDialog.showAsDropDown(mIvAdd);
    }

    // 与js交互时用到的方法，在js里直接调用的
    // 当js调用ImageOnClick的时候，启动html中的大图浏览
    @JavascriptInterface
    public void ImageOnClick(String str) {
        LogUtil.i("devlog", "-------------str: " + str);
        // A one-item list in which the same URL serves as both the thumbnail and the large image.
        List<ImageInfo> imageInfo = new ArrayList<>();//定义一个大图浏览的ImageInfo集合
        ImageInfo info = new ImageInfo();
        info.setThumbnailUrl(str);
        info.setBigImageUrl(str);
        imageInfo.add(info);

        Intent intent = new Intent(this, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The list is cast to Serializable for the Bundle; the ArrayList built above implements
        // it.
        bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
        bundle.putInt("CURRENT_ITEM", 0);//0表示开始位置
        intent.putExtras(bundle);
        startActivity(intent);
        // Zero resources turn off the transition animation.
        overridePendingTransition(0, 0);
    }
}
