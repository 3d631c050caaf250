/*
 * Shows a paged list of activities fetched from the user service, filtered by a string passed in
 * through the fragment arguments. initView starts the first request. Each successful non-empty
 * page is appended to mData; the first page also builds the adapter, the layout and the click
 * handler, while later pages only refresh the adapter. Pulling to load more advances mOffset by
 * mLimit and requests the next page until the server's total is reached, and a failed later page
 * rolls the offset back. Tapping an item opens its detail web page.
 */
package com.alretra.ecoc.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseFragment;
import com.sudao.basemodule.common.listview.OnItemClickListener;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.MineActivityAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.MineActivityBean;
import com.alretra.ecoc.http.response.MineActivityResponse;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 平台活动
 */
public class PlatformActiveFragment extends BaseFragment implements OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.ivSuccess)
    ImageView mIvSuccess;
    @BindView(R.id.tvLoadMore)
    TextView mTvLoadMore;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout mSwipeToLoad;
    @BindView(R.id.common_no_data_hint)
    RelativeLayout mNoDataHint;
    private MineActivityAdapter mAdapter;

    /**
     * Key for the filter string in the arguments bundle, and also the type tag passed to the
     * detail screen when an item is clicked.
     */
    public final static String PLATFORM_ACTIVITY = "PLATFORM_ACTIVITY";//参数 => 平台活动
    /**
     * Start index of the next page to request. The request, the first-page checks on success and
     * the rollback on failure all share it.
     */
    private int mOffset = 0;
    private int mLimit = 10;
    private ArrayList<MineActivityBean> mData;
    private String mParams;
    /**
     * Item count reported by the latest response; onLoadMore stops requesting once mOffset reaches
     * it.
     */
    private int mTotal = 0;

    public static PlatformActiveFragment newInstance(String params) {
        PlatformActiveFragment fragment = new PlatformActiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PLATFORM_ACTIVITY, params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_platform;
    }

    @Override
    public void initView() {
        mData = new ArrayList<>();
        // newInstance always sets arguments; without them no request is made and the list stays
        // empty.
        if (getArguments() != null) {
            mParams = getArguments().getString(PLATFORM_ACTIVITY, "");
            getMineActivityData();
        }
    }

    /**
     * 获取 平台活动界面 数据 进行分页加载
     */
    private void getMineActivityData() {
        Call<BaseResponse<MineActivityResponse>> call = HttpUtil.getUserService().getMineActivity(mOffset, mLimit, mParams);
        call.enqueue(new CommonCallback<BaseResponse<MineActivityResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<MineActivityResponse>> call, Response<BaseResponse<MineActivityResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<MineActivityResponse> baseResponse = response.body();
                if (baseResponse != null && baseResponse.isOk()) {
                    MineActivityResponse mineActivityResponse = baseResponse.getData();
                    if (mineActivityResponse != null) {
                        mTotal = mineActivityResponse.getTotal();
                        List<MineActivityBean> items = mineActivityResponse.getItems();
                        // Only an empty first page hides the whole swipe layout and shows the
                        // no-data hint.
                        if (items != null && items.size() > 0) {
                            initMineActivityList(items);
                        } else if (mOffset == 0) {
                            mSwipeToLoad.setVisibility(View.GONE);
                            mNoDataHint.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<MineActivityResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (mOffset > 0) {
                    // Undoes the step taken in onLoadMore so the same page is requested again next
                    // time. For example, a failed request at offset 20 leaves mOffset at 10, and
                    // the next pull requests 20 again. A failed first page leaves the offset at 0.
                    mOffset -= mLimit;
                }
            }
        });
    }

    /**
     * 活动list的数据初始化
     *
     * @param listensBeanList 返回的活动list
     */

    private void initMineActivityList(List<MineActivityBean> listensBeanList) {
        mData.addAll(listensBeanList);
        // Offset 0 means the first page for this view, so the adapter is created over mData
        // itself. Later pages have already been appended to that same list and only need a
        // refresh.
        if (mOffset == 0) {
            mAdapter = new MineActivityAdapter(mContext, R.layout.item_list_commerce_activity, mData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(1).build());
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    if (o instanceof MineActivityBean) {
                        MineActivityBean mineActivityBean = (MineActivityBean) o;
                        String activityUrl = mineActivityBean.getInfoUrl();
                        int activityId = mineActivityBean.getActivityId();
                        String thumbnail = mineActivityBean.getThumbnail();
                        String activityContent = mineActivityBean.getActivityContent();
                        String activityTitle = mineActivityBean.getActivityTitle();
                        UIHelper.gotoActivityDetailWebView(mContext, activityUrl, activityId, PLATFORM_ACTIVITY, false, thumbnail, activityContent, activityTitle);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // The load-more listener is set only here, so pulling to load more does nothing until a
        // non-empty page has arrived.
        mSwipeToLoad.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        // With mLimit 10 and a total of 25, pulls move the offset to 10 and then 20, and each
        // fetches a page. The next pull makes it 30, which is not below 25, so only the toast
        // shows.
        mOffset += mLimit;
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了!");
        } else {
            getMineActivityData();
        }
        // The loading indicator is cleared at once, without waiting for the request to finish.
        mSwipeToLoad.setLoadingMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting makes the request from the next initView count as a first page, so a new
        // adapter is set on the recreated RecyclerView.
        mOffset = 0;//销毁时清零
    }

}
