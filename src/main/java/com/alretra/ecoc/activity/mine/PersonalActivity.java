/*
 * Shows a user's profile page for the long id passed in the intent under "personal_id". initView
 * reads that id and starts two independent asynchronous requests. The first fetches the profile,
 * and its callback fills the header, the phone line, the buttons and the hobby tags through
 * initPersonalInfo. The second fetches the chambers the person has joined and shows them in a list
 * that does not scroll. The fields mPersonalId, mPersonalName and mMicroSiteUrl are shared with
 * the click handler, which passes them to other screens; the name and site URL keep their defaults
 * until the profile response arrives.
 */
package com.alretra.ecoc.activity.mine;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.pulse.PersonalCommerceJoinAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.PersonalBean;
import com.alretra.ecoc.http.bean.commerce.PersonalCommerceBean;
import com.alretra.ecoc.http.request.ApplyLookCellphoneRequest;
import com.alretra.ecoc.http.response.PersonalResponse;
import com.alretra.ecoc.http.response.commerce.PersonalCommerceResponse;
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.widget.SweetAlertDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 个人主页
 */
public class PersonalActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.ic_faith)
    ImageView mIvFaith;/*诚信值*/
    @BindView(R.id.ic_pulse_personal_photo)
    CircleImageView mIcPulsePersonalPhoto;/*个人头像*/
    @BindView(R.id.ic_pulse_personal_grade)
    ImageView mIcPulsePersonalGrade;/*个人标签(等级)-V?*/
    @BindView(R.id.tv_pulse_personal_name)
    TextView mTvPulsePersonalName;/*个人姓名*/
    @BindView(R.id.tv_pulse_personal_dynamic)
    TextView mTvPulsePersonalDynamic;
    @BindView(R.id.tv_pulse_personal_company)
    TextView mTvPulsePersonalCompany;/*公司*/
    @BindView(R.id.tv_pulse_position)
    TextView mTvPulsePersonalPosition;/*职务*/
    @BindView(R.id.tv_pulse_personal_influence)
    TextView mTvPulsePersonalInfluence;/*影响力*/
    @BindView(R.id.btn_pulse_personal_add_friends)
    Button mBtnPulsePersonalAddFriends;/*加好友按钮*/
    @BindView(R.id.btn_pulse_personal_send_message)
    Button mBtnPulsePersonalSendMessage;/*发消息按钮*/
    @BindView(R.id.tv_pulse_personal_phone_number)
    TextView mTvPulsePersonalPhoneNumber;/*电话*/
    @BindView(R.id.rl_pulse_personal_path)
    RelativeLayout mRlPulsePersonalPath;
    @BindView(R.id.rl_pulse_personal_website)
    RelativeLayout mRlPulsePersonalWebsite;
    @BindView(R.id.rl_pulse_personal_chance)
    RelativeLayout mRlPulsePersonalChance;
    @BindView(R.id.tv_pulse_personal_chance_release)
    TextView mTvPulsePersonalChanceRelease;
    @BindView(R.id.tv_pulse_personal_chance_number)
    TextView mTvPulsePersonalChanceNumber;
    @BindView(R.id.rl_pulse_personal_dynamic)
    RelativeLayout mRlPulsePersonalDynamic;/*企业动态*/
    @BindView(R.id.tv_pulse_personal_commerce)
    TextView mTvPulsePersonalCommerce;/*个人主页-加入的商会*/
    @BindView(R.id.pulse_personal_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_pulse_personal_launch_campaign)
    RelativeLayout mRlPulsePersonalLaunchCampaign;/*个人主页-活动发起*/
    @BindView(R.id.hobby_tags_panel)
    FlowLayout mHobbyTagsPanel;/*爱好标签容器*/
    @BindView(R.id.tv_personal_hobby)
    TextView mTvPersonalHobby;

    /**
     * Defaults to -1 when the intent carries no id. It is compared with the stored USER_ID to
     * decide whether this is the viewer's own page.
     */
    private long mPersonalId;/*个人id*/
    /**
     * Starts empty rather than null, so the click handler has a string to pass even before the
     * profile loads. It is replaced only when the response contains a non-null name.
     */
    private String mPersonalName = "";/*个人姓名*/
    /**
     * Null until the profile response arrives, and passed unchanged to the website screen.
     */
    private String mMicroSiteUrl;/*个人微官网*/

    @Override
    public void layout() {
        setContentView(R.layout.activity_personal);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        // Must be read before the two requests below, because both send this id.
        mPersonalId = getIntent().getLongExtra("personal_id", -1);

        LogUtil.i("devlog", "-------------ID: " + mPersonalId);

        // The two calls run independently and either may finish first. Each one updates only its
        // own views.
        getPersonalData();
        getPersonalCommerceData();
    }

    /**
     * 获取个人加入的商会
     */
    private void getPersonalCommerceData() {
        Call<PersonalCommerceResponse> call = HttpUtil.getUserService().getNewPersonalCommerceList(mPersonalId);
        call.enqueue(new CommonCallback<PersonalCommerceResponse>() {
            @Override
            public void onResponse(Call<PersonalCommerceResponse> call, Response<PersonalCommerceResponse> response) {
                super.onResponse(call, response);
                // The list is filled only for a non-null body with code "200" and non-null data.
                // Any other response, or a failure, leaves the list empty and is handled only by
                // CommonCallback.
                if (response.body() != null && "200".equals(response.body().getCode())) {
                    List<PersonalCommerceBean> list = response.body().getData();
                    if (list != null) {
                        initPersonalCommerceList(list);
                    }
                }

            }

            @Override
            public void onFailure(Call<PersonalCommerceResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 加载商会数据
     */
    private void initPersonalCommerceList(List<PersonalCommerceBean> list) {
        // Builds a fresh adapter over the whole list.
        PersonalCommerceJoinAdapter mAdapter = new PersonalCommerceJoinAdapter(mContext, R.layout.item_list_personal_commerce, list);

        // Turns off vertical scrolling in the layout manager, so the list itself never scrolls.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Adds a divider one pixel high between rows.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size(1).build());
        mRecyclerView.setFocusable(false);
    }

    /**
     * 获取个人相关信息
     */
    private void getPersonalData() {
        Call<PersonalResponse> mCall = HttpUtil.getUserService().getPersonalInfo(mPersonalId);
        mCall.enqueue(new CommonCallback<PersonalResponse>() {

            @Override
            public void onResponse(Call<PersonalResponse> call, Response<PersonalResponse> response) {
                super.onResponse(call, response);
                // The same rule as the chamber request applies: only code "200" with non-null data
                // fills the page.
                if (response.body() != null && "200".equals(response.body().getCode())) {
                    PersonalBean bean = response.body().getData();
                    if (bean != null) {
                        initPersonalInfo(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<PersonalResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });

    }

    /**
     * 加载个人数据
     */
    private void initPersonalInfo(PersonalBean bean) {

        // Each nullable string is checked first, so a missing value leaves the layout's default
        // text in place. The exception is the name: when it is missing, the toolbar gets a generic
        // title instead.
        mMicroSiteUrl = bean.getMicroSiteUrl();

        // The faith icon is shown only when the auth-check value equals this exact text; any other
        // value hides it.
        if (bean.getAuthCheck().equals("审核通过")) {
            mIvFaith.setVisibility(View.VISIBLE);
        } else {
            mIvFaith.setVisibility(View.GONE);
        }
        String photoUrl = bean.getPhoto();
        // A null photo URL falls back to the bundled default avatar.
        if (photoUrl != null) {
            ImageHelper.load(mContext, photoUrl, mIcPulsePersonalPhoto);
        } else {
            mIcPulsePersonalPhoto.setImageResource(R.drawable.ic_default_user_photo);
        }
        String personalName = bean.getName();
        // The name is reused in the toolbar title and in the chamber and hobby headings, and it is
        // stored for the click handler.
        if (personalName != null) {
            mPersonalName = personalName;
            mTvPulsePersonalName.setText(personalName);
            mTvToolbarTitle.setText(personalName + "的主页");
            mTvPulsePersonalCommerce.setText(personalName + "加入的商会");
            mTvPersonalHobby.setText(personalName + "的爱好");
        } else {
            mTvToolbarTitle.setText("个人主页");
        }
        String company = bean.getCompany();
        if (company != null) {
            mTvPulsePersonalCompany.setText(company);
        }
        String position = bean.getJobTitle();
        if (position != null) {
            mTvPulsePersonalPosition.setText(position);
        }
        int influence = bean.getUserInfluence();
        // Negative values are skipped. A value of 0 or more is shown with the number in red
        // through HTML font markup; for example, 12 is shown as the label followed by a red "12".
        if (influence >= 0) {
            mTvPulsePersonalInfluence.setText(Html.fromHtml("影响力：<font color=\"#E52C41\">" + influence + "</font>"));
        }

        String GoodFriendStatus = bean.getGoodFriendStatus();/*好友状态为“YES”时为好友*/
        LogUtil.i("devlog", "---------goodFriendStatus: " + GoodFriendStatus);
        // The add-friend button is hidden only for the exact value "YES"; null or any other value
        // shows it.
        if ("YES".equals(GoodFriendStatus)) {
            mBtnPulsePersonalAddFriends.setVisibility(View.GONE);
        } else {
            mBtnPulsePersonalAddFriends.setVisibility(View.VISIBLE);
        }

        // Phone rules are checked in order. On the viewer's own page (the id equals the stored
        // USER_ID, which defaults to 0) the number is shown. For a friend who allows display, the
        // number is also shown. Any other friend sees a red prompt to request mutual viewing. For
        // non-friends the layout's default is left in place. Clearing clickable on a shown number
        // stops taps from opening the request dialog, while the prompt case stays clickable.
        if (mPersonalId == SPHelper.getLong(ConstantUtil.USER_ID, 0)) {
            mTvPulsePersonalPhoneNumber.setVisibility(View.VISIBLE);
            mTvPulsePersonalPhoneNumber.setText("手机：" + bean.getCellphone());
            mTvPulsePersonalPhoneNumber.setClickable(false);
        } else if ("YES".equals(GoodFriendStatus) && "YES".equals(bean.getDisplayMobileStatus())) {
            mTvPulsePersonalPhoneNumber.setVisibility(View.VISIBLE);
            mTvPulsePersonalPhoneNumber.setText("手机：" + bean.getCellphone());
            mTvPulsePersonalPhoneNumber.setClickable(false);
        } else if ("YES".equals(GoodFriendStatus)) {
            mTvPulsePersonalPhoneNumber.setVisibility(View.VISIBLE);
            mTvPulsePersonalPhoneNumber.setText(Html.fromHtml("手机：<font color=\"#E52C4E\">申请互看手机号</font>"));
        }

        String userRelation = bean.getUserRelation();
        LogUtil.i("devlog", "------333333-------userRelation: " + userRelation);
        // The send-message button is hidden on the viewer's own page and for users with no
        // relation; any other relation value shows it.
        if (userRelation.equals("MYSELF") || userRelation.equals("NO_RELATION")) {
            mBtnPulsePersonalSendMessage.setVisibility(View.GONE);
        } else {
            mBtnPulsePersonalSendMessage.setVisibility(View.VISIBLE);
        }

        List<String> list = bean.getHobbys();
        // A null or empty hobby list hides only the hobby heading; the tag panel is left
        // untouched.
        if (list != null && list.size() > 0) {
            initHobbyTag(list);
        } else {
            mTvPersonalHobby.setVisibility(View.GONE);
        }
    }

    /**
     * 兴趣爱好标签
     */
    private void initHobbyTag(List<String> list) {
        // Existing tags are cleared first, so a repeated call replaces the tags instead of
        // appending to them.
        mHobbyTagsPanel.removeAllViews();
        for (String hobby : list) {
            // Inflated without attaching, so the panel supplies the layout params, and the view is
            // then added explicitly, one per hobby, in list order.
            TextView tagView = (TextView) LayoutInflater.from(mContext).
                    inflate(R.layout.item_list_add_industry_tag, mHobbyTagsPanel, false);
            tagView.setText(hobby);
            mHobbyTagsPanel.addView(tagView);
        }
    }

    @OnClick({R.id.rl_pulse_personal_path, R.id.rl_pulse_personal_website, R.id.rl_pulse_personal_chance,
            R.id.rl_pulse_personal_dynamic, R.id.rl_pulse_personal_launch_campaign, R.id.tv_pulse_personal_phone_number,
            R.id.btn_pulse_personal_add_friends, R.id.btn_pulse_personal_send_message})
    public void onClick(View view) {
        // A single handler serves all eight clickable views. Each branch passes the shared id and
        // name, so a screen opened before the profile loads receives an empty name.
        switch (view.getId()) {
            case R.id.btn_pulse_personal_send_message:
                UIHelper.gotoChat(mContext, mPersonalId, mPersonalName, "USER");
                break;
            case R.id.btn_pulse_personal_add_friends:
                UIHelper.gotoAddFriendRequest(mContext, mPersonalId);
                break;
            case R.id.tv_pulse_personal_phone_number:
                showApplyDialog();
                break;
            case R.id.rl_pulse_personal_path:
                UIHelper.gotoContactsPathActivity(mContext, mPersonalId);
                break;
            case R.id.rl_pulse_personal_website:
                // Tells the website screen whether the page belongs to the logged-in user, using
                // the same id comparison as the phone rules.
                boolean isMyMicroSite = mPersonalId == SPHelper.getLong(ConstantUtil.USER_ID, 0) ? true : false;
                UIHelper.gotoWebsiteWebActivity(mContext, isMyMicroSite
                        , mPersonalId, mPersonalName, mMicroSiteUrl);
                break;
            case R.id.rl_pulse_personal_chance:
                UIHelper.gotoPersonalBusinessActivity(mContext, mPersonalId, mPersonalName);
                break;
            case R.id.rl_pulse_personal_dynamic:
                UIHelper.gotoCommerceDynamicActivity(mContext, mPersonalId, mPersonalName);
                break;
            case R.id.rl_pulse_personal_launch_campaign:
                UIHelper.gotoPersonalCampaignActivity(mContext, mPersonalId, mPersonalName);
                break;
            default:
                break;
        }
    }

    /**
     * 申请互看手机号接口
     */
    private void applyLookPhoneNumber() {
        // Sends only this profile's id. The result appears as a toast: the success text on code
        // "200", and otherwise the server's message. A null body shows nothing.
        ApplyLookCellphoneRequest request =
                new ApplyLookCellphoneRequest(mPersonalId);
        Call<BaseResponse> call = HttpUtil.getUserService().applyLookCellphone(request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse baseResponse = response.body();
                if (baseResponse == null) {
                    return;
                }
                if ("200".equals(baseResponse.getCode())) {
                    ToastHelper.showToast(mContext, "申请成功，等待对方同意");
                } else {
                    ToastHelper.showToast(mContext, baseResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 申请看电话号码
     */
    private void showApplyDialog() {
        // A cancelable confirmation dialog. Only the positive button sends the request; the
        // negative button's listener does nothing itself.
        SweetAlertDialog.Builder builder = new SweetAlertDialog.Builder(mContext);
        builder.setTitle("确定申请互看手机号?");
        builder.setCancelable(true);
        builder.setPositiveButton("确认", new SweetAlertDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                applyLookPhoneNumber();
            }
        });
        builder.setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
            }
        });
        builder.show();
    }
}
