package com.alretra.ecoc.activity.discover;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;

/**
 * 广告详情: the page behind a banner, loaded under the banner's title.
 */
public class AdvertisementDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.advertisement_web_view)
    WebView mWebView;

    private String mUrl;

    @Override
    public void layout() {
        setContentView(R.layout.activity_advertisement_detail);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("ad_url");
        String title = intent.getStringExtra("ad_title");
        // A banner without a title shows "详情".
        mTvToolbarTitle.setText(TextUtils.isEmpty(title) ? "详情" : title);
        initWebView();
    }

    /**
     * 加载 web 界面. Links stay inside this WebView. A banner without a URL leaves
     * the page blank.
     */
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }
}
