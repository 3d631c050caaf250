/*
 * Lists activities in a RecyclerView, fetched in pages of mLimit items by offset. The first page
 * with items sets up the adapter and list, and later pages are appended to the same mData and
 * redrawn. onLoadMore advances mOffset before fetching. Responses with no body, a not-ok status or
 * no data roll it back through restoreOffset, so the next pull asks for the same page again. Each
 * request shows a progress dialog that every completion path dismisses.
 */
package com.alretra.ecoc.activity.discover;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.listview.OnItemClickListener;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.DiscoverChanceAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.discover.HotActivityBean;
import com.alretra.ecoc.http.response.discover.PlatformActivityResponse;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DiscoverHotActivity extends BaseActivity implements OnLoadMoreListener {
    public static final String PLATFORM_ACTIVITY = "PLATFORM_ACTIVITY";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout mSwipeToLoad;
    @BindView(R.id.ivSuccess)
    ImageView mIvSuccess;
    @BindView(R.id.tvLoadMore)
    TextView mTvLoadMore;
    @BindView(R.id.common_no_data_hint)
    RelativeLayout mNoDataHint;
    /**
     * Null until a page with items arrives at offset 0.
     */
    private DiscoverChanceAdapter mAdapter;
    /**
     * Shared with the adapter; pages are appended here, never replaced.
     */
    private ArrayList<HotActivityBean> mData;

    /**
     * Index of the first item of the page most recently requested.
     */
    private int mOffset = 0;
    private int mLimit = 10;
    /**
     * Server's total item count, 0 until the first response with data.
     */
    private int mTotal = 0;

    /**
     * Replaced by a new dialog on each showProgress call.
     */
    private CustomIOSDialog progressDialog;
    @Override
    public void layout() {
        setContentView(R.layout.activity_discover_hot);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("活动");
        mData = new ArrayList<>();

        getHotActivityData();

    }

    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    private void getHotActivityData() {

        showProgress();
        Call<BaseResponse<PlatformActivityResponse>> call = HttpUtil.getDiscoverService().getHotActivity(
                mOffset, mLimit);
        call.enqueue(new CommonCallback<BaseResponse<PlatformActivityResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<PlatformActivityResponse>> call, Response<BaseResponse<PlatformActivityResponse>> response) {
                super.onResponse(call, response);
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    if (baseResponse.isOk()) {
                        PlatformActivityResponse data = (PlatformActivityResponse) baseResponse.getData();
                        if (data != null) {
                            mTotal = data.getTotal();
                            List<HotActivityBean> getItems = (List<HotActivityBean>) data.getItems();
                            // Items show the list. An empty first page shows the no-data hint
                            // instead, and an empty later page leaves the current list as it is.
                            if (getItems != null && getItems.size() > 0) {
                                mSwipeToLoad.setVisibility(View.VISIBLE);
                                mNoDataHint.setVisibility(View.GONE);
                                initHotActivityList(getItems);
                            } else if (mOffset == 0) {
                                mSwipeToLoad.setVisibility(View.GONE);
                                mNoDataHint.setVisibility(View.VISIBLE);
                            }
                            if (progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }

                        }else {
                            if (progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                            ToastHelper.showToast(mContext,baseResponse.getMessage());
                        }
                    } else {
                        ToastHelper.showToast(mContext, baseResponse.getMessage());
                    }
                }
                // Rolls the offset back on any unusable response. For example, if offset 10 fails
                // it returns to 0, and the next pull requests 10 again.
                if (baseResponse == null || !baseResponse.isOk() || baseResponse.getData() == null) {
                    restoreOffset();
                }
                // Dismissal is repeated on several paths; the isShowing check makes the repeats do
                // nothing.
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<BaseResponse<PlatformActivityResponse>> call, Throwable t) {
                super.onFailure(call, t);
                restoreOffset();
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });
    }
    private void restoreOffset() {
        // Keeps the offset from going below 0; a failure at offset 0 leaves it at 0.
        if (mOffset > 0) {
            mOffset -= mLimit;
        }
    }

    private void initHotActivityList(List<HotActivityBean> datas) {

        mData.addAll(datas);
        // Offset 0 means the first page, so the list is set up once, including a 1 px divider.
        // Later pages only notify the existing adapter.
        if (mOffset == 0) {
            mAdapter = new DiscoverChanceAdapter(mContext, R.layout.item_list_chance_hot, mData);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(1).build());
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                    return false;
                }

                @Override
                public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                    if (o instanceof HotActivityBean) {
                        HotActivityBean bean = (HotActivityBean) o;
                        String infoUrl = bean.getInfoUrl();
                        int id = bean.getActivityId();
                        String thumbnail =bean.getThumbnail();
                        String content = bean.getActivityContent();
                        String activityTitle = bean.getActivityTitle();
                        // Opens the detail web view with the item's URL, id, thumbnail, content
                        // and title, and type PLATFORM_ACTIVITY.
                        UIHelper.gotoActivityDetailWebView(mContext, infoUrl, id, PLATFORM_ACTIVITY, false, thumbnail, content,activityTitle);
                    }
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Load-more is registered only after a page with items has arrived, so pulling to load
        // does nothing before that.
        mSwipeToLoad.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        // With limit 10 and total 25, pulls request offsets 10 and 20. The third pull reaches 30 ≥
        // 25 and only shows the toast; the offset stays at 30, so later pulls toast again.
        mOffset += mLimit;
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了!");
        } else {
            getHotActivityData();
        }
        // The loading indicator stops right away rather than waiting for the response.
        mSwipeToLoad.setLoadingMore(false);
    }
}
