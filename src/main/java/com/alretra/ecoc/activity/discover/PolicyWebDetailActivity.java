/*
 * Shows a policy or business-info page in a WebView and lets the user forward or share it.
 * initView reads the intent extras into fields, adds the stored token to the page url and loads
 * it. After each page finishes loading, a small script is injected so the page can call this
 * activity's ImageOnClick through the name messageHandlers. The toolbar menu button opens a popup
 * window that calls back into this activity: its forward item opens a bottom dialog for friends or
 * group, and its two share items hand the same fields to UMShareUtil. The WebView is paused in
 * onStop, resumed in onRestart, and cleared and destroyed in onDestroy.
 */
package com.alretra.ecoc.activity.discover;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.util.UMShareUtil;
import com.alretra.ecoc.widget.BusinessInfoWebPopupWindow;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PolicyWebDetailActivity extends BaseActivity implements View.OnClickListener,
    BusinessInfoWebPopupWindow.ForwardingItemClickListener {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tv_toolbar_title)
  TextView mTvToolbarTitle;
  @BindView(R.id.iv_add)
  ImageView mIvAdd;
  @BindView(R.id.policy_detail_web_view)
  WebView mPolicyWebView;
  @BindView(R.id.tv_toolbar_right_image)
  ImageView mTvToolbarRightImage;


  private String mContent;
  /**
   * A new dialog is built on each forward click, and the dismiss calls in onClick only run for
   * views inside that dialog, so it is always set when they are reached.
   */
  private Dialog mDialog;
  private TextView mForwardFriends;
  private TextView mForwardGroup;
  private Button mForwardCancel;

  private BusinessInfoWebPopupWindow mPopupWindow;
  /**
   * Defines window.NativeBridge(name, message), which calls messageHandlers.<name>(message). A
   * page call such as NativeBridge("ImageOnClick", url) therefore reaches the method of that name
   * below.
   */
  public String customJS = "javascript:window.NativeBridge = function(name,message){eval(\"messageHandlers.\"+name+\"(message)\")}";

  /**
   * The url that is actually loaded, with the token appended. mWebUrl keeps the same url without
   * the token, and that is the value passed on when forwarding or sharing.
   */
  private String mUrl = "";
  private String mToken = "";
  private String mTitle = "";
  private String mWebUrl;
  private String mCoverPath;
  private String mInfoTitle;

  @Override
  public void layout() {
    setContentView(R.layout.activity_policy_web_detail);
  }

  @Override
  public void initView() {
    ToolbarUtil.setupToolbarRed(mContext, mToolbar);
    mTvToolbarTitle.setText("政策详情");
    mTvToolbarRightImage.setImageResource(R.drawable.ic_nav_menu);
    mTvToolbarRightImage.setOnClickListener(this);
    Intent intent = getIntent();
    mUrl = intent.getStringExtra("policy_detail");
    mWebUrl = mUrl;
    mTitle = intent.getStringExtra("business_info_type");
    mCoverPath = intent.getStringExtra("cover_path");
    mInfoTitle = intent.getStringExtra("title");
    // The title fixed above is always replaced here. With an extra of "X" the toolbar reads "X详情",
    // and without it a fixed fallback title is shown.
    if (mTitle != null) {
      mTvToolbarTitle.setText(mTitle + "详情");
    } else {
      mTvToolbarTitle.setText("商讯详情");
    }
    mToken = SPHelper.getString("token", "");
    // The token is appended with "&", so the url is expected to carry a query already: "p?id=5"
    // with token "abc" becomes "p?id=5&token=abc". A missing extra turns into the text "null" at
    // the start.
    mUrl = mUrl + "&token=" + mToken;
    Log.i("devlog", "-----------mUrl: " + mWebUrl);
    initWebView();

    mPopupWindow = new BusinessInfoWebPopupWindow(mContext, false);
    mPopupWindow.setOnForwardItemClickListener(this);
  }

  private void initWebView() {
    WebSettings settings = mPolicyWebView.getSettings();
    // JavaScript must be enabled both for the injected bridge script and for the page to reach the
    // messageHandlers interface.
    settings.setJavaScriptEnabled(true);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
    settings.setDomStorageEnabled(true);
    //设置图片与js的交互
    mPolicyWebView.addJavascriptInterface(this, "messageHandlers");
    //加载链接
    mPolicyWebView.loadUrl(mUrl);
    mPolicyWebView.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is loaded in this same WebView, and returning true stops the system from
        // handling it, so each new page also receives customJS in onPageFinished.
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        //页面加载完成之后，注入 JS 桥接方法
        view.loadUrl(customJS);
      }
    });
  }


  /**
   * 分享监听
   */
  private UMShareListener mUMShareListener = new UMShareListener() {
    /**
     * @descrption 分享成功的回调
     * @param platform 平台类型
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
      LogUtil.i("devlog", "-----------onResult----------");
    }

    /**
     * @descrption 分享失败的回调
     * @param platform 平台类型
     * @param t 错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      LogUtil.i("devlog", "-----------onError----------");
    }

    /**
     * @descrption 分享取消的回调
     * @param platform 平台类型
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
      LogUtil.i("devlog", "-----------onCancel----------");
    }
  };

  /**
   * 点击图片
   * @param imageUrl 图片链接
   */
  @JavascriptInterface
  public void ImageOnClick(String imageUrl) {
    // The page calls this through the bridge, so it runs on a WebView thread rather than the UI
    // thread. It builds a one-item list that uses the same url for both thumbnail and full image,
    // then opens the preview at index 0.
    LogUtil.i("devlog", "-------------str: " + imageUrl);
    List<ImageInfo> imageInfo = new ArrayList<>();
    ImageInfo info = new ImageInfo();
    info.setThumbnailUrl(imageUrl);
    info.setBigImageUrl(imageUrl);
    imageInfo.add(info);
    Intent intent = new Intent(PolicyWebDetailActivity.this, ImagePreviewActivity.class);
    Bundle bundle = new Bundle();
    // The cast works because the list is an ArrayList, which is Serializable.
    bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
    bundle.putInt("CURRENT_ITEM", 0);
    intent.putExtras(bundle);
    startActivity(intent);
    // Passing 0 for both animations opens the preview with no transition.
    overridePendingTransition(0, 0);
  }


  @Override
  protected void onRestart() {
    super.onRestart();
    // The WebView is paused in onStop rather than onPause, so it keeps running while only partly
    // covered and is resumed here when the activity becomes visible again.
    if (mPolicyWebView != null) mPolicyWebView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (mPolicyWebView != null) mPolicyWebView.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mPolicyWebView != null) {
      // The cache and history are cleared before destroy(), and the share API is released
      // afterwards, so no page state outlives the activity.
      mPolicyWebView.clearCache(true);
      mPolicyWebView.clearHistory();
      mPolicyWebView.destroy();
    }
    UMShareAPI.get(this).release();
  }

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
    // Back and outside taps do not close the dialog, so only the forward and cancel buttons
    // dismiss it.
    mDialog.setCancelable(false);
    Window dialogWindow = mDialog.getWindow();
    dialogWindow.setGravity(Gravity.BOTTOM);
    dialogWindow.setWindowAnimations(R.style.ActivityDialog);
    //设置属性
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    // Together with bottom gravity, using the full display width makes the dialog span the bottom
    // of the screen.
    lp.width = getResources().getDisplayMetrics().widthPixels;//设置宽度
    dialogWindow.setAttributes(lp);
    mDialog.show();//显示dialog

  }


  @Override
  public void onClick(View view) {
    // One handler serves both the dialog's three buttons and the toolbar menu image.
    switch (view.getId()) {
      case R.id.tv_forwarding_friends:
        // Forwarding passes the url without the token, along with the title and cover taken from
        // the intent.
        UIHelper.gotoPulseMyFriendsActivity(mContext, "forwarding", mInfoTitle, mCoverPath, mWebUrl, mContent, -1L);

        mDialog.dismiss();
        break;
      case R.id.tv_forwarding_group:
        UIHelper.gotoPulseMyGroupChat(mContext, "forwarding", mInfoTitle, mCoverPath, mWebUrl, mContent, -1L);
        mDialog.dismiss();
        break;
      case R.id.btn_forwarding_cancel:
        mDialog.dismiss();
        break;
      case R.id.tv_toolbar_right_image:
        // The popup is anchored to mIvAdd, not to the image that was tapped.
        mPopupWindow.showPopupWindow(mIvAdd);
        break;
      default:
        break;
    }
  }

  @Override
  public void onForwardItemClick() {
    showDialog();
  }

  @Override
  public void onDeleteItemClick() {

  }

  @Override
  public void onShareWeiXin() {
    // Both share callbacks pass the same cover, content, title and token-free url, and only the
    // method on UMShareUtil differs.
    UMShareUtil.shareWeiXin(this, mUMShareListener, mCoverPath, mContent, mInfoTitle, mWebUrl);
  }

  @Override
  public void onShareWeiXinCircle() {
    UMShareUtil.shareWeiXinCircle(this, mUMShareListener, mCoverPath, mContent, mInfoTitle, mWebUrl);
  }
}
