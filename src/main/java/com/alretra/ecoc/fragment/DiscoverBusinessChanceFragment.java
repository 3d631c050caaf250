/*
 * Discover home screen. On every resume it shows a progress dialog and fetches one response that
 * holds banner ads, platform activities and the latest business opportunities. It then fills the
 * banner pager and two lists that do not scroll on their own, hiding the section of any list that
 * is empty. Tapping a list item opens a detail screen built from that item's fields. Three views
 * share onClick, which opens the search screen, the hot-activity screen or the business screen.
 */
package com.alretra.ecoc.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseFragment;
import com.sudao.basemodule.common.listview.OnItemClickListener;
import com.sudao.basemodule.common.viewpager.AutoScrollViewPager;
import com.sudao.basemodule.common.viewpager.CirclePageIndicator;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.BannerAdapter;
import com.alretra.ecoc.adapter.DiscoverChanceAdapter;
import com.alretra.ecoc.adapter.DiscoverLatestAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.discover.BannerBean;
import com.alretra.ecoc.http.bean.discover.BusinessChanceBean;
import com.alretra.ecoc.http.bean.discover.HotActivityBean;
import com.alretra.ecoc.http.bean.discover.LatestBusinessChanceBean;
import com.alretra.ecoc.http.response.discover.BusinessChangeHomeResponse;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DiscoverBusinessChanceFragment extends BaseFragment {

    @BindView(R.id.discover_page_indicator)
    CirclePageIndicator mPageIndicator;

    @BindView(R.id.discover_view_pager)
    AutoScrollViewPager mViewPager;

    @BindView(R.id.edt_discover_chance)
    TextView mEdtDiscoverChance;

    @BindView(R.id.business_chance_recycler_view)
    RecyclerView mHotRecyclerView;

    @BindView(R.id.tv_hot_activity_more)
    TextView mTvHotMore;

    @BindView(R.id.chance_latest_recycler_view)
    RecyclerView mLatestRecyclerView;

    @BindView(R.id.rl_hot_activity)
    RelativeLayout mRlHotActivity;

    @BindView(R.id.tv_hot_business)
    TextView mTvHotBusiness;

    @BindView(R.id.tv_business_more)
    TextView mBusinessMore;
    /**
     * Shared between showProgress and the request callbacks, which dismiss whichever dialog this
     * field currently holds.
     */
    private CustomIOSDialog progressDialog;
    /**
     * Sent to the activity detail web view as the kind of activity that was opened.
     */
    public static final String PLATFORM_ACTIVITY = "PLATFORM_ACTIVITY";

    public static DiscoverBusinessChanceFragment newInstance() {
        DiscoverBusinessChanceFragment mFragment = new DiscoverBusinessChanceFragment();
        return mFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover_business_chance;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is fetched again on each resume, so the lists refresh when the user comes back
        // to this screen.
        getHomeChanceData();
    }

    private void showProgress() {
        // Any dialog still showing is dismissed before the field is replaced, so an older dialog
        // is not left on screen without a reference.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    private void getHomeChanceData() {
        // Every callback branch below dismisses this dialog.
        showProgress();
        Call<BusinessChangeHomeResponse> call = HttpUtil.getDiscoverService().getHomeBusinessChance();
        call.enqueue(new CommonCallback<BusinessChangeHomeResponse>() {
            @Override
            public void onResponse(Call<BusinessChangeHomeResponse> call, Response<BusinessChangeHomeResponse> response) {
                super.onResponse(call, response);
                BusinessChangeHomeResponse body = response.body();
                // The status code is compared as the string "200"; any other code skips the lists
                // and only closes the dialog.
                if (body != null && "200".equals(body.getCode())) {
                    BusinessChanceBean data = body.getData();
                    if (data != null) {
                        initHomeChanceList(data);
                    }
                    // The dialog closes after the lists are built, so it covers the time spent
                    // filling them.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<BusinessChangeHomeResponse> call, Throwable t) {
                super.onFailure(call, t);
                // On network failure the screen keeps its earlier content, and the dialog still
                // closes.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    private void initHomeChanceList(BusinessChanceBean data) {
        List<BannerBean> advertisingList = data.getAdvertisingList();
        // An empty or missing banner list leaves the pager as it was, without hiding it.
        if (advertisingList != null && advertisingList.size() > 0) {
            initBanner(advertisingList);
        }

        List<HotActivityBean> hotActivity = data.getPlatformActivityList();
        if (hotActivity != null && hotActivity.size() > 0) {
            // The whole hot-activity section, header included, is shown or hidden depending on
            // whether activities came back.
            mRlHotActivity.setVisibility(View.VISIBLE);
            initHotActivityList(hotActivity);
        } else {
            mRlHotActivity.setVisibility(View.GONE);
        }

        List<LatestBusinessChanceBean> businessChanceBeanList = data.getBusinessOpportunitylist();
        if (businessChanceBeanList != null && businessChanceBeanList.size() > 0) {
            // Only the opportunities heading is toggled here, depending on whether the list is
            // empty.
            mTvHotBusiness.setVisibility(View.VISIBLE);
            initBusinessChanceList(businessChanceBeanList);
        } else {
            mTvHotBusiness.setVisibility(View.GONE);
        }
    }

    private void initBusinessChanceList(final List<LatestBusinessChanceBean> businessChanceBeanList) {
        final DiscoverLatestAdapter mAdapter = new DiscoverLatestAdapter(mContext, R.layout.item_list_discover_latest, businessChanceBeanList);
        // canScrollVertically returns false, so this list lays out every row and does not scroll
        // vertically by itself.
        mLatestRecyclerView.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mLatestRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Clicks whose item is not a LatestBusinessChanceBean are ignored.
                if (o instanceof LatestBusinessChanceBean) {
                    LatestBusinessChanceBean bean = (LatestBusinessChanceBean) o;
                    String infoUrl = bean.getInfoUrl();
                    int opportunityId = bean.getOpportunityId();
                    long createBy = bean.getCreateBy();

                    UIHelper.gotoBusinessDetailActivity(mContext, infoUrl, opportunityId, bean.getOpportunityTitle(),
                            bean.getCoverPath(), bean.getOpportunityContent(), createBy);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled by this listener.
                return false;
            }
        });
    }

    private void initHotActivityList(final List<HotActivityBean> hotActivity) {
        final DiscoverChanceAdapter mAdapter = new DiscoverChanceAdapter(mContext, R.layout.item_list_chance_hot, hotActivity);
        mHotRecyclerView.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mHotRecyclerView.setAdapter(mAdapter);
        // This screen reloads on every resume, and the count check stops a new divider being added
        // each time.
        if (mHotRecyclerView.getItemDecorationCount() == 0)
            mHotRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(1).build());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Only HotActivityBean items open the detail page; the item's id, URL, ownership
                // flag, thumbnail, content and title are passed through.
                if (o instanceof HotActivityBean) {
                    HotActivityBean bean = (HotActivityBean) o;
                    String infoUrl = bean.getInfoUrl();
                    int activityId = bean.getActivityId();
                    boolean myActive = bean.isMyActive();
                    String thumbnail = bean.getThumbnail();
                    String activityContent = bean.getActivityContent();
                    String activityTitle = bean.getActivityTitle();
                    UIHelper.gotoActivityDetailWebView(mContext, infoUrl, activityId, PLATFORM_ACTIVITY, myActive, thumbnail, activityContent,activityTitle);

                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private void initBanner(List<BannerBean> advertisingList) {
        BannerAdapter mAdapter = new BannerAdapter(mContext, advertisingList);
        mViewPager.setAdapter(mAdapter);
        mPageIndicator.setViewPager(mViewPager);
        // Auto-scroll starts first, and then cycling is enabled so the banner wraps from the last
        // page back to the first.
        mViewPager.startAutoScroll();
        mViewPager.setCycle(true);
    }

    @OnClick({R.id.edt_discover_chance, R.id.tv_hot_activity_more,R.id.tv_business_more})
    public void onClick(View view) {
        // The clicked view's id picks the destination; any other id falls through to default and
        // does nothing.
        switch (view.getId()) {
            case R.id.edt_discover_chance:
                //去查询商机界面
                UIHelper.gotoDiscoverSearchInfo(getActivity());
                break;
            case R.id.tv_hot_activity_more:
                //跳转到热门活动
                UIHelper.gotoHotActivity(getActivity());
                break;
            case R.id.tv_business_more:
                //跳转到商机界面
                UIHelper.gotoSearchBusinessActivity(mContext);
                break;
            default:
                break;
        }
    }
}
