/*
 * Lists a user's activities page by page. initView reads the user id argument and requests the
 * first page, and each successful page is appended to mData, the first one creating the adapter
 * and later ones only refreshing it. onLoadMore from the swipe layout steps the offset by one page
 * and either fetches or, once past the server total, shows a toast. A rejected or failed page
 * steps the offset back so the next pull retries it.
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
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.MineActivityAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.MineActivityBean;
import com.alretra.ecoc.http.response.MineActivityResponse;
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 活动
 */

public class MineActiveFragment extends BaseFragment implements OnLoadMoreListener {

    @BindView(R.id.common_no_data_hint)
    RelativeLayout mNoDataHint;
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
    /**
     * Argument key for the user id, also passed to the detail screen as the source of the tap.
     */
    public static final String PERSONAL_ACTIVITY = "PERSONAL_ACTIVITY";
    /**
     * Sent as the last query parameter of getMineActivity; empty when the argument is absent.
     */
    private String mParams;
    /**
     * Paging state: mOffset is the first item index of the current page, mLimit the page size,
     * mTotal the item count from the latest successful reply.
     */
    private int mOffset = 0;
    private int mLimit = 10;
    private int mTotal = 0;
    private ArrayList<MineActivityBean> mData;
    private MineActivityAdapter mAdapter;

    public static MineActiveFragment newInstance(String userId) {
        MineActiveFragment fragment = new MineActiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PERSONAL_ACTIVITY, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_active;
    }

    @Override
    public void initView() {
        // Recreated on each initView so a rebuilt view starts empty, in step with the offset reset
        // in onDestroyView.
        mData = new ArrayList<>();
        if (getArguments() != null) {
            // The first page is requested only when arguments exist.
            mParams = getArguments().getString(PERSONAL_ACTIVITY, "");
            getMineActivityData();
        }
    }

    //个人活动或者我的活动
    private void getMineActivityData() {
        Call<BaseResponse<MineActivityResponse>> mineActivity = HttpUtil.getUserService().getMineActivity(mOffset, mLimit, mParams);
        mineActivity.enqueue(new CommonCallback<BaseResponse<MineActivityResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<MineActivityResponse>> call, Response<BaseResponse<MineActivityResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<MineActivityResponse> baseResponse = response.body();
                if (baseResponse != null && baseResponse.isOk()) {
                    MineActivityResponse data = baseResponse.getData();
                    if (data != null) {
                        // Refreshed on every successful reply, so onLoadMore always compares
                        // against the latest count.
                        mTotal = data.getTotal();
                        List<MineActivityBean> items = data.getItems();
                        // Only an empty first page hides the whole swipe layout and shows the
                        // no-data hint.
                        if (items != null && items.size() > 0) {
                            // 显示数据
                            initMineActivityList(items);
                        } else if (mOffset == 0) {
                            mSwipeToLoad.setVisibility(View.GONE);
                            mNoDataHint.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (mOffset > 0) {
                    // Undoes the step made by onLoadMore: offset 10 falls back to 0, so the next
                    // pull asks for offset 10 again; the first page never goes below 0.
                    mOffset -= mLimit;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<MineActivityResponse>> call, Throwable t) {
                super.onFailure(call, t);
                // Same rollback when the request fails outright.
                if (mOffset > 0) {
                    mOffset -= mLimit;
                }
            }
        });
    }

    /**
     * Relies on mOffset already matching the page being shown, since offset 0 decides between
     * building the adapter and only refreshing it.
     */
    private void initMineActivityList(List<MineActivityBean> items) {
        mData.addAll(items);
        if (mOffset == 0) {
            mAdapter = new MineActivityAdapter(mContext, R.layout.item_list_commerce_activity, mData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            // Added only on the first page, so dividers are not stacked once per page.
            HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(mContext).size(1).build();
            mRecyclerView.addItemDecoration(divider);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                    boolean isMyActivity = false;
                    if (o instanceof MineActivityBean) {
                        MineActivityBean activityBean = (MineActivityBean) o;
                        String infoUrl = activityBean.getInfoUrl();
                        int activityId = activityBean.getActivityId();
                        String shareActivityImg = activityBean.getThumbnail();
                        String shareActivityContent = activityBean.getActivityContent();
                        String shareActivityTitle = activityBean.getActivityTitle();
                        long createBy = activityBean.getCreateBy();
                        // The activity counts as the user's own when its creator id equals the
                        // stored user id, compared against 0 when none is stored.
                        long userId = SPHelper.getLong(ConstantUtil.USER_ID, 0L);
                        if (createBy == userId) {
                            isMyActivity = true;
                        } else {
                            isMyActivity = false;
                        }
                        UIHelper.gotoActivityDetailWebView(mContext, infoUrl, activityId, PERSONAL_ACTIVITY,
                                isMyActivity, shareActivityImg, shareActivityContent, shareActivityTitle);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                    return false;
                }
            });
        } else {
            // Later pages were already appended to mData above; only a refresh is requested here.
            mAdapter.notifyDataSetChanged();
        }
        // Load-more is only enabled once a non-empty page has been shown.
        mSwipeToLoad.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        mOffset += mLimit;
        // With mTotal 25 and mLimit 10, pulls move mOffset to 10 and 20 and fetch; the next makes
        // it 30, at least 25, so only the toast appears and no request is sent.
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了!");
        } else {
            getMineActivityData();
        }
        // Stops the loading indicator at once rather than waiting for the request.
        mSwipeToLoad.setLoadingMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets paging so a recreated view fetches from the first page again.
        mOffset = 0;
    }
}
