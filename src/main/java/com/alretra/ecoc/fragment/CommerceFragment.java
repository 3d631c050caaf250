/*
 * Home screen for the user's last chosen chamber. It shows the chamber's logo, name, slogan,
 * member count, founding month and profile, plus a short list of member posts and buttons that
 * open the chamber's sub-screens. On each resume it reads the chamber id kept through SPHelper and
 * starts two requests, one for the details and one for the posts, whose callbacks fill the views.
 * The id, info url and register url held from those replies are what the click handlers pass on
 * later. Scrolling past the header turns its background from none to a solid color.
 */
package com.alretra.ecoc.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseFragment;
import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.DiscoverPulseListAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.LastCommerceBean;
import com.alretra.ecoc.http.bean.pulse.DiscoverPulseDetailBean;
import com.alretra.ecoc.http.response.DiscoverPulseResponse;
import com.alretra.ecoc.http.response.commerce.LastCommerceResponse;
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.widget.CommerceScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommerceFragment extends BaseFragment {


    @BindView(R.id.ic_commerce_top_left)
    ImageView mIcCommerceTopLeft;
    @BindView(R.id.ic_commerce_top_right)
    ImageView mIcCommerceTopRight;
    @BindView(R.id.ic_commerce_image)
    CircleImageView mIcCommerceImage;
    @BindView(R.id.tv_home_commerce_name)
    TextView mTvHomeCommerceName;
    @BindView(R.id.tv_home_commerce_slogan)
    TextView mTvHomeCommerceSlogan;
    @BindView(R.id.tv_home_commerce_number)
    TextView mTvHomeCommerceNumber;
    @BindView(R.id.tv_home_commerce_time)
    TextView mTvHomeCommerceTime;
    @BindView(R.id.rl_top_image)
    RelativeLayout mRLTopImage;
    @BindView(R.id.tv_commerce_notice)
    TextView mTvCommerceNotice;
    @BindView(R.id.tv_commerce_notice_content)
    TextView mTvCommerceNoticeContent;
    @BindView(R.id.commerce_scroll_view)
    CommerceScrollView mScrollView;
    @BindView(R.id.btn_commerce_news)
    RadioButton mBtnCommerceNews;
    @BindView(R.id.btn_commerce_members)
    RadioButton mBtnCommerceMembers;
    @BindView(R.id.btn_commerce_dynamic)
    RadioButton mBtnCommerceDynamic;
    @BindView(R.id.dynamic_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_commerce_idea)
    RadioButton mBtnCommerceIdea;
    @BindView(R.id.btn_commerce_activity)
    RadioButton mBtnCommerceActivity;
    @BindView(R.id.btn_commerce_survey)
    RadioButton mBtnCommerceSurvey;
    @BindView(R.id.btn_commerce_finance)
    RadioButton mBtnCommerceFinance;
    @BindView(R.id.btn_commerce_chat)
    RadioButton mBtnCommerceChat;
    @BindView(R.id.tv_dynamic_more)
    TextView mDynamicMoreHint;

    /**
     * Refreshed from SPHelper on every resume, and -1 when nothing is stored; the sub-screens get
     * whatever value it holds at click time.
     */
    private int mCommerceId;
    /**
     * Both urls stay null until a details reply carries them, and a later reply without them keeps
     * the earlier values.
     */
    private String mUrl;
    private String mRegisterUrl;
    /**
     * Page 1 with 10 items is requested every time; neither value changes in this class.
     */
    private int mLimit = 10;
    private int mPage = 1;

    private CustomIOSDialog progressDialog;


    public static CommerceFragment newInstance() {
        CommerceFragment commerceFragment = new CommerceFragment();
        return commerceFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commerce;
    }

    @Override
    public void initView() {

        LogUtil.i("devtrace", "------------initView------------------");

        mIcCommerceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUrl is still null here if no details reply has set it yet.
                UIHelper.gotoCommerceWebActivity(getActivity(), mUrl, "商会简介");
            }
        });

        mScrollView.setOnScrollViewChangedListener(new CommerceScrollView.OnScrollViewChangedListener() {
            @Override
            public void onScrollViewChanged(int x, int y, int oldX, int oldY) {
                LogUtil.i("devtrace", "----------y: " + y);
                LogUtil.i("devtrace", "----------oldY: " + oldY);

                // Example: with a 200-pixel header, y 201 paints the solid color and y 200 or less
                // removes the background; the height is read on every scroll, so it follows layout
                // changes.
                if (y > mRLTopImage.getHeight()) {
                    mRLTopImage.setBackgroundColor(Color.parseColor("#E52C4E"));
                } else {
                    mRLTopImage.setBackground(null);
                }

            }
        });
    }

    /**
     * Builds a new progress dialog with a waiting message and shows it, replacing the reference to
     * any earlier dialog.
     */
    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待。。。。。。");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Because the id is read on each resume, a chamber chosen on another screen shows up when
        // this one returns.
        mCommerceId = SPHelper.getInt(ConstantUtil.LAST_MAIN_COMMERCE_ID, -1);
        LogUtil.i("devtrace", "----------mCommerceId: " + mCommerceId);


        // With no stored id, -1 is sent to both requests.
        getLastCommerceData(mCommerceId);
        getDynamicData();
    }

    /**
     * 获取成员动态列表，固定显示10条
     */
    private void getDynamicData() {
        Call<BaseResponse<DiscoverPulseResponse>> call = HttpUtil.getDiscoverService().getMemberDynamic(
                mPage, mLimit, mCommerceId);
        call.enqueue(new CommonCallback<BaseResponse<DiscoverPulseResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<DiscoverPulseResponse>> call, Response<BaseResponse<DiscoverPulseResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<DiscoverPulseResponse> body = response.body();
                if (body != null) {
                    // Codes are compared as strings; only "200" updates the views, and a "403"
                    // reply is ignored here.
                    if ("200".equals(body.getCode())) {
                        List<DiscoverPulseDetailBean> items = body.getData().getItems();
                        // The "more" hint appears only when the total is over the 10 shown.
                        // Otherwise it is hidden.
                        if (body.getData().getTotal() > 10) {
                            mDynamicMoreHint.setVisibility(View.VISIBLE);
                        } else {
                            mDynamicMoreHint.setVisibility(View.GONE);
                        }
                        // An empty page leaves the list from an earlier resume on screen.
                        if (items != null && items.size() > 0) {
                            initDynamicList(items);
                        }
                    } else if ("403".equals(body.getCode())) {

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<DiscoverPulseResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });

    }

    private void initDynamicList(List<DiscoverPulseDetailBean> items) {
        // A new adapter and layout manager are set on every filled reply, so each resume rebuilds
        // the list from scratch.
        DiscoverPulseListAdapter pulseListAdapter = new DiscoverPulseListAdapter(mContext, R.layout
                .item_list_discover_pulse, items);
        // With vertical scrolling off, the rows move with the outer scroll view instead of
        // scrolling on their own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(pulseListAdapter);

        mRecyclerView.setFocusable(false);

        pulseListAdapter.setOnPulseItemClickListener(new DiscoverPulseListAdapter.PulseItemClickListener() {
            @Override
            public void onPulseItemClick(int position, DiscoverPulseDetailBean object) {
                // Opens the tapped post's detail, passing false as the third argument.
                UIHelper.gotoDiscoverPulseDetail(mContext, object, false);
            }
        });
    }


    private void getLastCommerceData(int commerceId) {

        // This reply type is not wrapped in BaseResponse, so the code and data are read from it
        // directly.
        Call<LastCommerceResponse> call = HttpUtil.getCommerceService().getLastCommerce(commerceId);
        call.enqueue(new CommonCallback<LastCommerceResponse>() {
            @Override
            public void onResponse(Call<LastCommerceResponse> call, Response<LastCommerceResponse> response) {
                super.onResponse(call, response);
                LastCommerceResponse body = response.body();
                if (body != null) {
                    if ("200".equals(body.getCode())) {
                        LastCommerceBean data = body.getData();
                        if (data != null) {
                            initMainList(data);
                        }
                    } else if ("403".equals(body.getCode())) {
                        //跳转到商会列表
                        UIHelper.gotoMyCommerceActivity(mContext, false, false);
                    }
                }
            }


            @Override
            public void onFailure(Call<LastCommerceResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    private void initMainList(LastCommerceBean data) {
        // Each field is applied only when present: a null name or slogan leaves the old text,
        // while the logo, founding time and profile have explicit fallbacks.
        String chamberLogo = data.getChamberLogo();
        if (chamberLogo != null) {
            ImageHelper.load(mContext, chamberLogo, mIcCommerceImage);
        } else {
            mIcCommerceImage.setImageResource(R.drawable.ic_default_ecoc);
        }

        String chamberName = data.getChamberName();
        if (chamberName != null) {
            mTvHomeCommerceName.setText(chamberName);
        }

        String chamberSlogan = data.getChamberSlogan();
        if (chamberSlogan != null) {
            mTvHomeCommerceSlogan.setText(chamberSlogan);
        }

        int memberNumber = data.getMemberNumber();
        // A count of 0 is still shown; only negative counts are skipped.
        if (memberNumber >= 0) {
            mTvHomeCommerceNumber.setText("成员：" + memberNumber);
        }

        long createTime = data.getFoundedTime();
        // The founding time is taken as epoch milliseconds and printed as year and month with the
        // Chinese marks, in the device's default time zone; 0 or less shows "--".
        if (createTime > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
            Date date = new Date(createTime);
            String time = sdf.format(date);
            mTvHomeCommerceTime.setText("成立时间：" + time);
        } else {
            mTvHomeCommerceTime.setText("成立时间：--");
        }

        String chamberProfile = data.getChamberProfile();
        if (chamberProfile != null) {
            mTvCommerceNoticeContent.setText(chamberProfile);
        } else {
            mTvCommerceNoticeContent.setText("");
        }


        String infoUrl = data.getInfoUrl();
        if (infoUrl != null) {
            mUrl = infoUrl;
        }

        if (data.getRegisterUrl() != null) {
            mRegisterUrl = data.getRegisterUrl();
        }
        //商会群聊
        if ("YES".equals(data.getAutoJoinGroupStatus())) {
            mBtnCommerceChat.setVisibility(View.VISIBLE);
        } else {
            mBtnCommerceChat.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick({R.id.btn_commerce_dynamic, R.id.btn_commerce_idea, R.id.btn_commerce_finance,
            R.id.btn_commerce_members, R.id.btn_commerce_news, R.id.btn_commerce_activity,
            R.id.btn_commerce_survey, R.id.btn_commerce_chat, R.id.tv_dynamic_more, R.id.ic_commerce_top_left,
            R.id.ic_commerce_top_right})
    public void onClick(View view) {
        // Most targets get mCommerceId. The dynamic button and the more hint open the same screen
        // with -1 and an empty string, chat opens the chamber group, and the top-right icon passes
        // mRegisterUrl, which may still be null.
        switch (view.getId()) {
            case R.id.btn_commerce_news:
                UIHelper.gotoCommerceNewsActivity(mContext, mCommerceId);
                break;
            case R.id.btn_commerce_members:
                UIHelper.gotoCommerceMemberActivity(getActivity(), mCommerceId);
                break;
            case R.id.btn_commerce_dynamic:
                UIHelper.gotoCommerceDynamicActivity(mContext, -1L, "");
                break;
            case R.id.btn_commerce_idea:
                UIHelper.gotoOptionActivity(mContext, mCommerceId);
                break;
            case R.id.btn_commerce_activity:
                UIHelper.gotoCommerceActivity(mContext, mCommerceId);
                break;
            case R.id.btn_commerce_survey:
                UIHelper.gotoSurveyActivity(mContext, mCommerceId);
                break;
            case R.id.btn_commerce_finance:
                UIHelper.gotoFinanceActivity(mContext, mCommerceId);
                break;
            case R.id.btn_commerce_chat:
                UIHelper.gotoChat(mContext, mCommerceId, "", "CHAMBER_GROUP");
                break;
            case R.id.tv_dynamic_more:
                UIHelper.gotoCommerceDynamicActivity(mContext, -1L, "");
                break;
            case R.id.ic_commerce_top_left:
                // Opens the chamber list with the same flags used for a "403" details reply.
                UIHelper.gotoMyCommerceActivity(mContext, false, false);
                break;
            case R.id.ic_commerce_top_right:
                UIHelper.gotoQRcodeActivity(mContext, mRegisterUrl);
                break;
            default:
                break;
        }
    }

}
