/*
 * Shows a pull-to-refresh, paged list of system messages fetched from the user service. onRefresh
 * resets to page one, bumps mRefreshCount and clears the list before fetching; onLoadMore fetches
 * the next page only while the pages loaded so far cover fewer items than the server total.
 * initData tags each request with the current refresh count so a page arriving after a newer
 * refresh is dropped, then initListView either builds the adapter for a first page or appends a
 * later one. Both load indicators are switched off after each handled response or failure.
 */
package com.alretra.ecoc.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.SystemMessageAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.response.SystemMessageResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SystemMessageActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ivArrow)
    ImageView mIvArrow;
    @BindView(R.id.tvRefresh)
    TextView mTvRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.tvLoadMore)
    TextView mTvLoadMore;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout mSwipeToLoad;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    /**
     * Rows backing the adapter; replaced by an empty list on each refresh so the next page is
     * treated as the first.
     */
    private List<SystemMessageResponse.ItemsBean> datas;
    private SystemMessageAdapter adapter;
    /**
     * Next page to request, counted from 1; advanced only after a page is accepted.
     */
    private int mPage = 1;
    /**
     * Page size sent with every request.
     */
    private int mLimit = 50;
    /**
     * Total item count from the last accepted page; onLoadMore compares against it to stop paging.
     */
    private int mTotal = 0;
    /**
     * Counts refreshes; a response started before the latest refresh is ignored.
     */
    private int mRefreshCount = 0;

    @Override
    public void layout() {
        setContentView(R.layout.activity_system_message);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("系统消息/商会消息");
        mSwipeToLoad.setOnLoadMoreListener(this);
        mSwipeToLoad.setOnRefreshListener(this);
        onRefresh();

    }

    private void initData() {
        Call<BaseResponse<SystemMessageResponse>> call = HttpUtil.getUserService().getSystemMessageList(mLimit, mPage);
        // Captured when the request starts and compared in the callback: if a refresh happened in
        // between, the stale page is discarded without touching the list or the indicators.
        final int refreshCount = mRefreshCount;
        call.enqueue(new CommonCallback<BaseResponse<SystemMessageResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<SystemMessageResponse>> call, Response<BaseResponse<SystemMessageResponse>> response) {
                super.onResponse(call, response);
                if (refreshCount != mRefreshCount) {
                    return;
                }
                BaseResponse<SystemMessageResponse> body = response.body();
                if (body == null) {
                    mSwipeToLoad.setLoadingMore(false);
                    mSwipeToLoad.setRefreshing(false);
                    return;
                }
                // On code 200 the total and rows are taken and mPage advances, e.g. from 1 to 2
                // after the first page; any other code shows the server message and leaves mPage
                // unchanged.
                if (body.getCode().equals("200")) {
                    mTotal = body.getData().getTotal();
                    initListView(body.getData().getItems());
                    mPage++;
                } else {
                    ToastHelper.showToast(mContext, body.getMessage());
                }
                mSwipeToLoad.setLoadingMore(false);
                mSwipeToLoad.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<BaseResponse<SystemMessageResponse>> call, Throwable t) {
                super.onFailure(call, t);
                mSwipeToLoad.setLoadingMore(false);
                mSwipeToLoad.setRefreshing(false);
            }
        });
    }

    private void initListView(List<SystemMessageResponse.ItemsBean> items) {


        // An empty datas means a fresh start: the received list becomes datas and a new adapter
        // and layout manager are set, also when a refresh returned zero items. Otherwise the page
        // is appended and the adapter notified.
        if (datas == null || datas.size() == 0) {
            datas = items;
            adapter = new SystemMessageAdapter(mContext, R.layout.item_system_message, datas);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mSwipeTarget.setLayoutManager(layoutManager);
            mSwipeTarget.setAdapter(adapter);
            // When the adapter reports a change to the red hint, the whole list is reloaded from
            // page one.
            adapter.setChangeRedHintListener(new SystemMessageAdapter.ChangeReHintListener() {
                @Override
                public void changeRedHint() {
                    onRefresh();
                }
            });
        } else {
            datas.addAll(items);
            adapter.notifyDataSetChanged();
        }


    }


    @Override
    public void onRefresh() {
        mPage = 1;
        mRefreshCount++;
        // Clearing datas here makes initListView rebuild the adapter when the first page arrives.
        datas = new ArrayList<>();
        initData();
    }

    @Override
    public void onLoadMore() {
        // mPage - 1 pages are loaded. With limit 50 and mTotal 120: after two pages mPage is 3 and
        // 100 < 120 allows a third load; after three pages 150 >= 120 shows the no-more-data toast
        // instead.
        if ((mPage - 1) * mLimit >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了");
        } else {
            initData();
        }
        // Turns the load-more indicator off right away; when a request was sent, initData turns it
        // off again once that request ends.
        mSwipeToLoad.setLoadingMore(false);

    }

}
