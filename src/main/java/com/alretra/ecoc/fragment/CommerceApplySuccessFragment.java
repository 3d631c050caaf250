/*
 * Lists the people who applied to one activity, loading them from the network when the page
 * becomes visible. newInstance stores the activity id and type in the arguments, and initView
 * reads them back and creates the empty list. getProposerData sends the request. A successful,
 * non-empty reply records the total and hands the items to initProposerList, which fills mData and
 * sets up or refreshes the RecyclerView. Pulling up for more then moves an offset forward against
 * that recorded total.
 */
package com.alretra.ecoc.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseFragment;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.CommerceActivityApplyAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.ActivityProposerBean;
import com.alretra.ecoc.http.response.commerce.ActivityProposerResponse;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 活动申办成功的人员列表
 */

public class CommerceApplySuccessFragment extends BaseFragment implements OnLoadMoreListener {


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

    private CommerceActivityApplyAdapter mAdapter;

    /**
     * mType and mActivityId are the two values sent with every applicant request.
     */
    private int mType;
    private ArrayList<ActivityProposerBean> mData;
    private int mActivityId;
    /**
     * mOffset grows by mLimit on each load-more; mTotal is the count from the last successful
     * reply and stays 0 until one arrives.
     */
    private int mOffset = 0;
    private int mLimit = 10;
    private int mTotal = 0;

    /**
     * The bundle keys here must match the ones initView reads back.
     */
    public static CommerceApplySuccessFragment newInstance(int activityId, int type) {
        CommerceApplySuccessFragment successFragment = new CommerceApplySuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("activity_id", activityId);
        bundle.putInt("activity_type", type);
        successFragment.setArguments(bundle);
        return successFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_commerce_apply_success;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            // -1 is used when a key is missing; with no arguments at all both values stay 0.
            mActivityId = getArguments().getInt("activity_id", -1);
            mType = getArguments().getInt("activity_type", -1);
            LogUtil.i("devtrace","--------22222222---mType: " + mType);
        }
        mData = new ArrayList<>();
        // With the adapter cleared, the next reply builds a new adapter and layout manager for
        // this view instead of refreshing an old one.
        mAdapter = null;


    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false before the view is shown, so an early hint does not load; onResume
        // covers that case.
        if (isVisibleToUser && isVisible()) {

            LogUtil.e("load data from network11111");

            getProposerData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user-visible hint is true by default for a fragment, so outside a pager that clears
        // it this loads on every resume.
        if (getUserVisibleHint()) {

            getProposerData();

            LogUtil.e("Fragment11111" + "------------onResume-----------");


        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.e("CommerceApplySuccessFragment" + "------------onResume-----------");

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("CommerceApplySuccessFragment" + "------------onResume-----------");

    }

    /**
     * 获取报名人列表
     */
    private void getProposerData() {
        Call<BaseResponse<ActivityProposerResponse>> call = HttpUtil.getCommerceService().getActivityProposer(mActivityId, mType);
        call.enqueue(new CommonCallback<BaseResponse<ActivityProposerResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<ActivityProposerResponse>> call, Response<BaseResponse<ActivityProposerResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<ActivityProposerResponse> body = response.body();
                // A failed, empty or not-ok reply changes nothing, and the list keeps its current
                // rows.
                if (body != null && body.isOk()) {
                    ActivityProposerResponse data = body.getData();
                    if (data != null) {
                        mTotal = data.getTotal();
                        List<ActivityProposerBean> items = data.getItems();
                        // An empty item list still updates mTotal but leaves the rows on screen.
                        if (items != null && items.size() > 0) {
                            LogUtil.i("devtrace","---------size: " + items.size());
                            initProposerList(items);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ActivityProposerResponse>> call, Throwable t) {
                // Failure goes only through the shared callback handling; the list is untouched.
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 设置报名人列表
     * @param items
     */
    private void initProposerList(List<ActivityProposerBean> items) {
        // getActivityProposer sends no offset, so every response is the list from its start and
        // replaces mData. The adapter is given mData itself.
        mData.clear();
        mData.addAll(items);
        // The first time, this builds the adapter, the layout manager and the 1-pixel divider.
        // Later responses only refresh the existing adapter.
        if (mAdapter == null) {
            mAdapter = new CommerceActivityApplyAdapter(mContext, mType, mData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);

            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                    .Builder(mContext)
                    .size(1)//height
                    .build());

        } else {
            //已经有数据了
            mAdapter.notifyDataSetChanged();
        }

        // The load-more listener is attached on every fill, and only once data has arrived, so a
        // pull before the first reply is not handled here.
        mSwipeToLoad.setOnLoadMoreListener(this);

    }

    //加载更多数据
    @Override
    public void onLoadMore() {

        // Example: with mLimit 10 and mTotal 25, pulls give offsets 10 and 20, which both request
        // again, then 30, which shows the no-more toast; mOffset is not reset here, so later pulls
        // keep it above mTotal.
        mOffset += mLimit;

        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext,"没有更多数据了!");
        } else {
            getProposerData();
        }

        // The loading indicator is stopped at once in both branches, before any reply comes back.
        mSwipeToLoad.setLoadingMore(false);

    }
}
