/*
 * Shows the business-information page of the discover screen: a banner carousel filled from a
 * network request, and four tabbed child pages below it. initView first starts the banner request
 * and then connects the tab bar to a pager whose adapter builds one child fragment per tab. The
 * banner is built later, from the request callback, and only when items come back. Tapping the
 * message box opens the discover search screen.
 */
package com.alretra.ecoc.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseFragment;
import com.sudao.basemodule.common.viewpager.AutoScrollViewPager;
import com.sudao.basemodule.common.viewpager.CirclePageIndicator;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.BannerAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.discover.BannerBean;
import com.alretra.ecoc.http.response.discover.BusinessMsgAdResponse;
import com.alretra.ecoc.util.UIHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DiscoverBusinessMsgFragment extends BaseFragment {
    @BindView(R.id.edt_discover_msg)
    TextView mEdtDiscoverMsg;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.discover_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.discover_msg_view_pager)
    AutoScrollViewPager mBannerViewPager;
    @BindView(R.id.discover_msg_page_indicator)
    CirclePageIndicator mPageIndicator;

    public static DiscoverBusinessMsgFragment newInstance() {
        DiscoverBusinessMsgFragment fragment = new DiscoverBusinessMsgFragment();
        return  fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover_business_msg_copy;
    }

    @Override
    public void initView() {
        // 获取banner广告数据
        getBannerData();
        // 设置适配器和tablayout
        mViewPager.setAdapter(new DiscoverPagerAdapter(getChildFragmentManager()));
        // The pages are nested fragments, so the pager uses this fragment's child manager.
        // setupWithViewPager takes the tab labels from getPageTitle, so the title array decides
        // both the tab texts and the tab count.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorE52C4E));
        // Selected and unselected tabs use the same text color, so only the indicator color marks
        // the current tab.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.color333333),
                getResources().getColor(R.color.color333333));
    }

    private void getBannerData() {
        // The category string picks the banner set for this page. The call runs asynchronously,
        // and its callback builds the banner.
        final Call<BaseResponse<BusinessMsgAdResponse>> call = HttpUtil.getDiscoverService().getBusinessMsgAdData("BUSINESS_INFORMATION");
        call.enqueue(new CommonCallback<BaseResponse<BusinessMsgAdResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<BusinessMsgAdResponse>> call, Response<BaseResponse<BusinessMsgAdResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<BusinessMsgAdResponse> body = response.body();
                // A null body, a non-ok status, null data or an empty item list each skip
                // initBanner. The banner pager is then left without an adapter, and nothing
                // retries the request.
                if (body != null && body.isOk()) {
                    BusinessMsgAdResponse data = body.getData();
                    if (data != null) {
                        List<BannerBean> items = data.getItems();
                        if (items != null && items.size()>0) {
                            initBanner(items);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<BusinessMsgAdResponse>> call, Throwable t) {
                // Failure handling is left to the shared callback, and the banner stays unfilled.
                super.onFailure(call, t);
            }
        });
    }

    private void initBanner(List<BannerBean> items) {
        // A new adapter is built from the fetched items on each call.
        BannerAdapter mAdapter = new BannerAdapter(mContext, items);
        mBannerViewPager.setAdapter(mAdapter);
        mPageIndicator.setViewPager(mBannerViewPager);
        mBannerViewPager.startAutoScroll();
        mBannerViewPager.setCycle(true);
    }

    /**
     * Fixed four-page adapter: positions 0 to 3 map to the course, news, topic and policy pages,
     * in the same order as the titles.
     */
    class DiscoverPagerAdapter extends FragmentPagerAdapter {
        private String[] title = {"知库", "热点", "话题", "政策"};

        public DiscoverPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            // FragmentPagerAdapter calls getItem only when no fragment for that position exists
            // yet, and each call returns a new instance. Any position above 2 falls through to the
            // policy page.
            if (position == 0) {
                fragment = DiscoverCourseFragment.newInstance();
            } else if (position == 1) {
                fragment = DiscoverNewsFragment.newInstance();
            } else if (position == 2) {
                fragment = DiscoverTopicFragment.newInstance();
            } else {
                fragment = DiscoverPolicyFragment.newInstance();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The title array length (4) is the page count, so adding a tab needs both a new title
            // and a new branch in getItem.
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    /**
     * The message box is bound as a plain TextView and only reacts to taps here.
     */
    @OnClick(R.id.edt_discover_msg)
    public void onClick() {
        // 点击跳转至搜索界面
        UIHelper.gotoDiscoverSearchInfo(getActivity());
    }
}
