/*
 * Shows a discover feed item in a WebView. The toolbar title comes from the "type" extra, and the
 * URL comes from the "url" extra with the token and a fixed type parameter appended. After every
 * page load, a script defines window.NativeBridge to forward named calls to the two bridge
 * methods, which open a group chat or the applicant audit screen for the intent's "id".
 */
package com.alretra.ecoc.activity.discover;

import android.support.v7.widget.Toolbar;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;
import com.alretra.ecoc.util.UIHelper;

public class DiscoverDetailWebActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.web_view)
    WebView mWebView;
    private String mFeedType;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    private final String ACTIVITY_TYPE = "PERSONAL_ACTIVITY";
    private long mCreateBy;
    private int mID;

    public String customJS = "javascript:window.NativeBridge = function(name,message){eval(\"messageHandlers.\"+name+\"(message)\")}";

    @Override
    public void layout() {
        setContentView(R.layout.activity_discover_detail_web);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mFeedType = getIntent().getStringExtra("type");
        setToolBarTitle();
        mCreateBy = getIntent().getLongExtra("create_by", 0);
        setView();
    }

    private void setToolBarTitle() {
        // A null type, or one not listed below, leaves the toolbar title as the layout set it.
        if (mFeedType == null) {
            return;
        }
        switch (mFeedType) {
            case "NEWS":
                mTvToolbarTitle.setText("新闻详情");
                break;
            case "COURSE":
                mTvToolbarTitle.setText("课程详情");
                break;
            case "GOVERNMENT":
                mTvToolbarTitle.setText("政策详情");
                break;
            case "BUSINESS_OPPORTUNITY":
                mTvToolbarTitle.setText("商机详情");
                break;
            case "USER_ACTIVITY":
                mTvToolbarTitle.setText("活动详情");
                break;
            default:
                break;
        }
    }

    private void setView() {
        String url = getIntent().getStringExtra("url");
        mID = getIntent().getIntExtra("id", 0);
        url += "&token=" + SPHelper.getString("token", "") + "&type=" + ACTIVITY_TYPE;
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(this, "messageHandlers");
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Runs after every page that finishes loading, so each newly loaded page gets the
                // bridge function.
                webView.loadUrl(customJS);
            }
        });
    }

    @JavascriptInterface
    public void jumpGroupChat(String groupId) {
        // groupId must parse as a long or parseLong throws; the chat opens with an empty name and
        // type "FREE_GROUP".
        UIHelper.gotoChat(mContext, Long.parseLong(groupId), "", "FREE_GROUP");
    }

    @JavascriptInterface
    public void checkApplyPerson(String data) {
        // Ignores the script's argument and uses the intent's "id", which is 0 if absent.
        UIHelper.gotoAuditPeopleActivity(mContext, mID);
    }
}
