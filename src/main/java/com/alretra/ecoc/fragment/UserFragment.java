/*
 * Shows the signed-in user's profile page and sends its rows and toolbar image to other screens.
 * Each onResume starts an asynchronous profile request. A successful reply is saved as JSON under
 * "user_info", cached in mInfoBean and copied into the bound views by initMineInfo. The click
 * handler reads the id, name, site URL and review status that initMineInfo leaves in fields, so
 * before the first reply those hold their defaults (0, null, or "未提交").
 */
package com.alretra.ecoc.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseFragment;
import com.sudao.basemodule.common.util.GsonHelper;
import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.MineInfoBean;
import com.alretra.ecoc.http.response.MineInfoResponse;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.util.UserTool;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Response;

public class UserFragment extends BaseFragment {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ic_mine_photo)
    CircleImageView mIcMinePhoto;
    @BindView(R.id.tv_mine_user_name)
    TextView mTvMineUserName;
    @BindView(R.id.ic_mine_vip_grade)
    ImageView mIcMineVipGrade;
    @BindView(R.id.tv_mine_user_company)
    TextView mTvMineUserCompany;
    @BindView(R.id.tv_mine_user_position)
    TextView mTvMineUserPosition;
    @BindView(R.id.tv_mine_user_influence)
    TextView mTvInfluence;
    @BindView(R.id.tv_mine_edit_info)
    TextView mTvMineEditInfo;
    @BindView(R.id.tv_mine_privacy_strategy)
    TextView mTvMinePrivacyStrategy;
    @BindView(R.id.rl_mine_personal_website)
    RelativeLayout mRlMinePersonalWebsite;
    @BindView(R.id.rl_mine_personal_commerce)
    RelativeLayout mRlMinePersonalCommerce;
    @BindView(R.id.rl_mine_personal_release)
    RelativeLayout mRlMinePersonalRelease;
    @BindView(R.id.rl_mine_personal_join)
    RelativeLayout mRlMinePersonalJoin;
    @BindView(R.id.rl_mine_personal_collection)
    RelativeLayout mRlMinePersonalCollection;
    @BindView(R.id.rl_mine_personal_vip)
    RelativeLayout mRlMinePersonalVip;
    @BindView(R.id.tv_mine_personal_wallet)
    TextView mTvMinePersonalWallet;
    @BindView(R.id.rl_mine_personal_wallet)
    RelativeLayout mRlMinePersonalWallet;
    @BindView(R.id.tv_mine_personal_authentication)
    TextView mAuthentication;
    @BindView(R.id.rl_mine_personal_faith)
    RelativeLayout mRlMinePersonalFaith;
    @BindView(R.id.rl_mine_personal_setting)
    RelativeLayout mRlMinePersonalSetting;
    @BindView(R.id.ic_attestation)
    ImageView mIcAttestation;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_toolbar_right_image)
    ImageView mTvToolbarRightImage;

    /**
     * Last profile received; it stays null until a successful reply carries data, and the edit row
     * checks it before opening.
     */
    private MineInfoBean mInfoBean;
    private int mUserId;
    private String mUserName;
    private String mWebsiteUrl;
    private String mAccountBalance;

    /**
     * Review status passed to the credit-verification screen. It keeps this initial value until a
     * reply carries a non-null status, and after that it keeps the last non-null one.
     */
    private String mCheckStatus = "未提交";//审核状态

    /**
     * Creates the fragment without an arguments bundle; all shown data comes from the network
     * request instead.
     */
    public static UserFragment newInstance() {
        UserFragment fragment = new UserFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment adds to the options menu, so the host activity includes it
        // in menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initView() {
        ToolbarUtil.setupHomeToolbar(mContext, mToolbar);
        mTvToolbarTitle.setText("我的");
        // The right-hand toolbar image is also a click target; onClick opens the QR code screen
        // from it.
        mTvToolbarRightImage.setImageResource(R.drawable.ic_code_red);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume means changes made on other screens show when the user
        // returns, at the cost of one request per resume.
        getMineInfoData();
    }

    private void getMineInfoData() {
        Call<MineInfoResponse> call = HttpUtil.getUserService().getMineInfo();
        call.enqueue(new CommonCallback<MineInfoResponse>() {
            @Override
            public void onResponse(Call<MineInfoResponse> call, Response<MineInfoResponse> response) {
                super.onResponse(call, response);
                MineInfoResponse body = response.body();
                // Only a non-null body whose code string equals "200" is applied; any other reply,
                // like a failure, leaves views and fields as they were.
                if (body != null && "200".equals(body.getCode())) {
                    // The user info is stored before data is null-checked, so the saved JSON is
                    // rewritten on every "200" reply.
                    String userJSON = GsonHelper.toJson(UserTool.profileToUserInfo(body.getData()));//保存用户信息
                    SPHelper.putString("user_info", userJSON);
                    MineInfoBean data = body.getData();
                    if (data != null) {
                        mInfoBean = data;
                        initMineInfo(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<MineInfoResponse> call, Throwable t) {
                // Failure only hands off to the shared callback; nothing on this page is cleared
                // or reset.
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Copies each profile value into its view, skipping null values so the earlier text stays in
     * place, and updates the fields onClick later reads.
     */
    private void initMineInfo(MineInfoBean data) {
        String microSiteUrl = data.getMicroSiteUrl();
        if (microSiteUrl != null) {
            mWebsiteUrl = microSiteUrl;
        }
        String photo = data.getPhoto();
        if (photo != null) {
            ImageHelper.load(mContext, photo, mIcMinePhoto);
        } else {
            mIcMinePhoto.setImageResource(R.drawable.ic_default_user_photo);//设置默认图片
        }
        String name = data.getName();
        if (name != null) {
            mTvMineUserName.setText(name);
            mUserName = name;
        }
        String company = data.getCompany();
        if (company != null) {
            mTvMineUserCompany.setText(company);
        }
        String jobTitle = data.getJobTitle();
        if (jobTitle != null) {
            mTvMineUserPosition.setText(jobTitle);
        }

        int userInfluence = data.getUserInfluence();
        // A negative influence leaves the label untouched; for example, 35 renders the prefix with
        // "35" in red (#E52C41) through Html.fromHtml.
        if (userInfluence >= 0) {
            mTvInfluence.setText(Html.fromHtml("影响力：<font color=\"#E52C41\">" + userInfluence + "</font>"));
        }

        mUserId = data.getUserId();//用户id

        String authCheck = data.getAuthCheck();
        // A null status shows the remembered mCheckStatus, which is the initial default until some
        // reply has supplied a status.
        if (authCheck != null) {
            mCheckStatus = authCheck;
            mAuthentication.setText(authCheck);//审核状态
        } else {
            mAuthentication.setText(mCheckStatus);//默认审核状态
        }
        // Exact string match only: the attestation icon shows for "审核通过" and is hidden for any
        // other status, including null.
        if ("审核通过".equals(authCheck)) {
            mIcAttestation.setVisibility(View.VISIBLE);
        } else {
            mIcAttestation.setVisibility(View.GONE);
        }
        BigDecimal accountBalance = data.getAccountBalance();
        LogUtil.i("UserFragment", "------------------accountBalance: " + accountBalance);
        // Concatenation uses BigDecimal's toString, so a balance of 12.50 keeps its scale and
        // shows as "余额￥12.50".
        mAccountBalance = accountBalance + "";
        mTvMinePersonalWallet.setText("余额￥" + mAccountBalance);
    }

    /**
     * All listed ids lead to this one handler, which the binding class calls with the clicked
     * view; an id added here also needs a matching case below.
     */
    @OnClick({R.id.tv_mine_edit_info, R.id.tv_mine_privacy_strategy, R.id.rl_mine_personal_website, R.id.rl_mine_personal_commerce, R.id.rl_mine_personal_release, R.id.rl_mine_personal_join, R.id.rl_mine_personal_collection, R.id.rl_mine_personal_vip, R.id.rl_mine_personal_wallet, R.id.rl_mine_personal_faith, R.id.rl_mine_personal_setting, R.id.tv_toolbar_right_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_edit_info://编辑资料
                // The edit screen reads the loaded profile, so it opens only once one has arrived.
                if (mInfoBean != null) {
                    UIHelper.gotoEditPersonalInfoActivity(mContext, mInfoBean);
                }
                break;
            case R.id.tv_mine_privacy_strategy://隐私政策
                ToastHelper.showToast(mContext, "此功能优化中!");
                break;
            case R.id.rl_mine_personal_website://个人官网
                // Before the first reply, mUserId is 0 and the name and URL are null, and they are
                // passed on unchanged.
                UIHelper.gotoWebsiteWebActivity(mContext, true, mUserId, mUserName, mWebsiteUrl);
                break;
            case R.id.rl_mine_personal_commerce://我的商务
                UIHelper.gotoMyCommerceActivity(mContext, false, true);
                break;
            case R.id.rl_mine_personal_release://我的发布
                UIHelper.gotoMineReleaseActivity(getActivity());
                break;
            case R.id.rl_mine_personal_join://我的参与
                UIHelper.gotoMineJoinActivity(getActivity());
                break;
            case R.id.rl_mine_personal_collection://我的收藏
                ToastHelper.showToast(mContext, "该功能还未开放!");
                break;
            case R.id.rl_mine_personal_vip://VIP
                ToastHelper.showToast(mContext, "该功能还未开放!");
                break;
            case R.id.rl_mine_personal_wallet://我的钱包
                UIHelper.gotoMyWallet(mContext);
                break;
            case R.id.rl_mine_personal_faith://信用认证
                // Passes the status last shown, or the initial default if no reply has supplied
                // one.
                UIHelper.gotoAuthenticationActivity(mContext, mCheckStatus);
                break;
            case R.id.rl_mine_personal_setting://设置
                UIHelper.gotoSettingsActivity(mContext);
                break;
            case R.id.tv_toolbar_right_image:
                // The QR payload is "PERSON/" followed by the numeric id; for example, id 42 gives
                // "PERSON/42".
                UIHelper.gotoQRcodeActivity(mContext, "PERSON/" + mUserId);//我的二维码
                break;
        }
    }

}
