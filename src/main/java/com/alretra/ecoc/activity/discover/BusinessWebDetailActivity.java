/*
 * Shows a business-opportunity detail page in a WebView. The page comes from the intent's URL with
 * the saved token appended, and scripts can call this activity's @JavascriptInterface methods
 * under the name "messageHandlers" to open other screens. Only http/https links on the same host
 * as the starting URL stay in the WebView; other links go to an external app. The bridge script is
 * injected only after such same-host pages finish loading. A popup from the toolbar image leads to
 * forwarding, sharing and a confirmed delete request that finishes the activity with RESULT_OK;
 * initView must run first because it builds that popup.
 */
package com.alretra.ecoc.activity.discover;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.util.UMShareUtil;
import com.alretra.ecoc.widget.BusinessInfoWebPopupWindow;
import com.alretra.ecoc.widget.SweetAlertDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class BusinessWebDetailActivity extends BaseActivity implements BusinessInfoWebPopupWindow.ForwardingItemClickListener, View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_image)
    ImageView mTvToolbarRightImage;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    /**
     * Created in initView with the self-created flag, so it is null before then.
     */
    private BusinessInfoWebPopupWindow mPopupWindow;
    @BindView(R.id.business_detail_web_view)
    WebView mWebView;
    /**
     * Rebuilt on each showDialog call; the forwarding cases in onClick dismiss it, so they rely on
     * showDialog having run.
     */
    private Dialog mDialog;
    private TextView mForwardFriends;
    private TextView mForwardGroup;
    private Button mForwardCancel;
    private int mOpportunityId;
    private String mInfoTitle;
    private String mCoverPath;
    private String mContent;
    /**
     * The intent URL without the token; it serves as the origin for the host check and is the URL
     * handed to share and forward targets.
     */
    private String mWebUrl;
    /**
     * Falls back to 0 when the intent has no "create_by" extra.
     */
    private long mCreateBy;
    private boolean mIsSelfCreated;
    /**
     * Defines window.NativeBridge(name, message), which calls messageHandlers.<name>(message), so
     * a page can reach any bridge method by its name string.
     */
    public String customJS = "javascript:window.NativeBridge = function(name,message){eval(\"messageHandlers.\"+name+\"(message)\")}";
    /**
     * Starts as the intent URL and gets the token appended in initView; this is the URL actually
     * loaded.
     */
    private String mUrl = "";
    private String mToken = "";
    private String isVisible = "YES";

    @Override
    public void layout() {
        setContentView(R.layout.activity_business_web_detail);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("商机详情");
        mToken = SPHelper.getString("token", "");
        Intent intent = getIntent();

        mUrl = intent.getStringExtra("business_detail");
        mWebUrl = mUrl;
        mOpportunityId = intent.getIntExtra("business_id", -1);
        mInfoTitle = intent.getStringExtra("title");
        mCoverPath = intent.getStringExtra("cover_path");
        mContent = intent.getStringExtra("content");
        mCreateBy = intent.getLongExtra("create_by", 0);

        mUrl = mUrl + "&token=" + mToken;

        // Needs mUrl and mWebUrl set above, since loading and the host check read them.
        initWebView();

        // The flag is true only when the creator id equals the stored user id; it is passed to the
        // popup's constructor.
        if (mCreateBy == SPHelper.getLong(ConstantUtil.USER_ID, 0)) {
            mIsSelfCreated = true;
        } else {
            mIsSelfCreated = false;
        }


        mPopupWindow = new BusinessInfoWebPopupWindow(mContext,mIsSelfCreated);
        mPopupWindow.setOnForwardItemClickListener(this);

        // Clicks on the toolbar image go to the tv_toolbar_right_image case in onClick.
        mTvToolbarRightImage.setOnClickListener(this);
    }


    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // Exposes this activity to page scripts as "messageHandlers"; the methods marked
        // @JavascriptInterface are the ones scripts can call.
        mWebView.addJavascriptInterface(this, "messageHandlers");

        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView load same-host http(s) links itself.
                if (isTrustedUrl(url)) {
                    return false;
                }
                try {
                    // Any other link is handed to the system as a browsable VIEW intent. If no app
                    // can handle it, the exception is logged, and true is still returned, so the
                    // WebView does not load the link either.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The bridge script is injected only into pages that pass the same host and scheme
                // check.
                if (isTrustedUrl(s)) {
                    webView.loadUrl(customJS);
                }
            }
        });
    }

    private boolean isTrustedUrl(String url) {
        if (url == null || mWebUrl == null) {
            return false;
        }
        Uri origin = Uri.parse(mWebUrl);
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        return origin.getHost() != null && origin.getHost().equalsIgnoreCase(target.getHost())
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
    }

    /**
     * Expects JSON with "name", "userId" and "microSiteUrl". getString and getLong throw at the
     * first missing key, so later fields keep their defaults ("" and -1). Navigation still happens
     * after a parse error.
     */
    @JavascriptInterface
    public void jumpToMiniature(String result) {
        String type = "";
        long createBy = -1;
        String webSiteUrl = "";
        try {
            JSONObject resultObject = new JSONObject(result);
            type = resultObject.getString("name");
            createBy = resultObject.getLong("userId");
            webSiteUrl = resultObject.getString("microSiteUrl");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If parsing failed, createBy stays -1, so this compares against -1.
        boolean isMyself = SPHelper.getLong(ConstantUtil.USER_ID, 0) == createBy ? true : false;
        UIHelper.gotoWebsiteWebActivity(mContext,isMyself,createBy,type,webSiteUrl);
    }

    @JavascriptInterface
    public void jumpToConnection(String result) {
        // The argument must be a decimal int string; Integer.parseInt throws NumberFormatException
        // otherwise, and nothing here catches it.
        UIHelper.gotoContactsPathActivity(mContext, Integer.parseInt(result));
    }

    @JavascriptInterface
    public void infoResponse(String info) {
        //接收回调信息，需要的话，可以在此处更新视图
    }

    @JavascriptInterface
    public void jumpToPersonPage(String userId) {
        LogUtil.i("appdebug","----------obj: " + userId);
        // Long.parseLong throws on a non-numeric id, and nothing here catches it.
        UIHelper.gotoPersonalActivity(mContext,Long.parseLong(userId));
    }

    @Override
    public void onForwardItemClick() {
        showDialog();
    }

    @Override
    public void onDeleteItemClick() {
        // The popup is closed before the confirm dialog opens, so the two are not shown together.
        mPopupWindow.dismiss();
        showDeleteDialog();
    }

    @Override
    public void onShareWeiXin() {
        // Shares the token-free mWebUrl along with the cover, content and title from the intent.
        UMShareUtil.shareWeiXin(this,mUMShareListener,mCoverPath,mContent,mInfoTitle,mWebUrl);
    }

    @Override
    public void onShareWeiXinCircle() {
        UMShareUtil.shareWeiXinCircle(this, mUMShareListener,mCoverPath,mContent, mInfoTitle,mWebUrl);
    }

    private void showDeleteDialog() {
        SweetAlertDialog.Builder builder = new SweetAlertDialog.Builder(mContext);
        builder.setTitle("确定删除该商机?");
        builder.setCancelable(true);
        builder.setPositiveButton("确认", new SweetAlertDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                deleteBusiness();
            }
        });
        builder.setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                //nothing to do
            }
        });
        builder.show();
    }

    /**
     * Sends mOpportunityId, which is -1 if the intent had no id. On code "200" it toasts, returns
     * "back_code" = "OK" with RESULT_OK and finishes. Any other code shows the server message, and
     * a null body is left to CommonCallback.
     */
    private void deleteBusiness() {
        Call<BaseResponse> call = HttpUtil.getDiscoverService().deletePersonalBusiness(
                mOpportunityId);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    if ("200".equals(baseResponse.getCode())) {
                        ToastHelper.showToast(mContext, "删除成功");
                        Intent intent = new Intent();
                        intent.putExtra("back_code", "OK");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastHelper.showToast(mContext, baseResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Builds a new bottom sheet on each call and wires its three views to this activity's onClick.
     * It is not cancelable, so back and outside touches do not close it; only its buttons do.
     */
    private void showDialog() {
        mDialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_forwarding_dialog, null);
        mForwardFriends = (TextView) view.findViewById(R.id.tv_forwarding_friends);
        mForwardGroup = (TextView) view.findViewById(R.id.tv_forwarding_group);
        mForwardCancel = (Button) view.findViewById(R.id.btn_forwarding_cancel);
        mForwardFriends.setOnClickListener(this);
        mForwardGroup.setOnClickListener(this);
        mForwardCancel.setOnClickListener(this);

        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.ActivityDialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width combined with bottom gravity makes the dialog span the bottom edge.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        // One handler serves both the forwarding dialog and the toolbar image; the view id picks
        // the case.
        switch (v.getId()) {
            case R.id.tv_forwarding_friends:
                UIHelper.gotoPulseMyFriendsActivity(mContext, "forwarding", mInfoTitle, mCoverPath,mWebUrl,mContent, mCreateBy);
                mDialog.dismiss();
                break;
            case R.id.tv_forwarding_group:
                UIHelper.gotoPulseMyGroupChat(mContext, "forwarding", mInfoTitle, mCoverPath,mWebUrl, mContent, mCreateBy);
                mDialog.dismiss();
                break;
            case R.id.btn_forwarding_cancel:
                mDialog.dismiss();
                break;
            case R.id.tv_toolbar_right_image:
                // Anchored at the add icon, not at the clicked toolbar image.
                mPopupWindow.showPopupWindow(mIvAdd);
                break;
            default:
                break;
        }
    }


    @JavascriptInterface
    public void addFriend(String result) {
        // The result must parse as a long, or parseLong throws.
        UIHelper.gotoAddFriendRequest(mContext, Long.parseLong(result));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share library's state held for this activity.
        UMShareAPI.get(this).release();
    }


    @JavascriptInterface  /*js回调java代码*/
    public void ImageOnClick(String str) {
        LogUtil.i("appdebug","-------------str: " + str);
        // Wraps the single URL as both thumbnail and full image in a one-element list. ArrayList
        // is Serializable, which is why the cast works; the preview opens at index 0 with no
        // transition animation.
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
