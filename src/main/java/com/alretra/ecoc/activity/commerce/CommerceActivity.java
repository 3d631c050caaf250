/*
 * Shows a chamber's activities as a list loaded from the commerce service in pages of ten, and
 * opens a detail web view when an item is tapped. initView reads the commerce id and fetches the
 * first page. Each successful page is appended to mData, and pulling to load more advances mOffset
 * and fetches again until it reaches the total the server reported. A failed page steps mOffset
 * back, so the next pull asks for that page again. A progress dialog covers every request and is
 * dismissed on each outcome.
 */
package com.alretra.ecoc.activity.commerce;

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
import com.alretra.ecoc.adapter.CommerceActivityAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.CommerceActivityBean;
import com.alretra.ecoc.http.response.commerce.CommerceActivityResponse;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommerceActivity extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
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
    RelativeLayout mCommonNoDataHint;

    /**
     * Read from the commerce_id extra; it is -1 when the intent lacks it.
     */
    private int mCommerceId;
    /**
     * mOffset is the start index of the last requested page, mLimit is the page size, and mTotal
     * is the item count the server last reported.
     */
    private int mOffset = 0;
    private int mLimit = 10;
    private int mTotal = 0;
    private CustomIOSDialog progressDialog;
    private CommerceActivityAdapter mAdapter;
    /**
     * Holds every loaded item across pages. The adapter is built on this same list, so appending
     * to it and then notifying shows the new rows.
     */
    private ArrayList<CommerceActivityBean> mData = new ArrayList<>();

    public static final String CHAMBER_ACTIVITY = "CHAMBER_ACTIVITY";

    @Override
    public void layout() {
        setContentView(R.layout.activity_commerce);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("商会活动");
        mCommerceId = getIntent().getIntExtra("commerce_id", -1);
        getCommerceActivityData();
    }

    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        // Each call builds a new dialog and overwrites the field, so the callbacks dismiss the
        // dialog from the latest request.
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    private void getCommerceActivityData() {
        showProgress();
        Call<BaseResponse<CommerceActivityResponse>> call = HttpUtil.getCommerceService().getCommerceActivity(mCommerceId, mOffset, mLimit);
        call.enqueue(new CommonCallback<BaseResponse<CommerceActivityResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<CommerceActivityResponse>> call, Response<BaseResponse<CommerceActivityResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<CommerceActivityResponse> body = response.body();
                if (body != null && body.isOk()) {
                    mTotal = body.getData().getTotal();
                    List<CommerceActivityBean> activityList = body.getData().getItems();
                    // An empty first page hides the list and shows the no-data hint.
                    if (activityList != null && activityList.size() > 0) {
                        mSwipeToLoad.setVisibility(View.VISIBLE);
                        mCommonNoDataHint.setVisibility(View.GONE);
                        initCommerceActivityList(activityList);
                    } else if (mOffset == 0) {
                        mSwipeToLoad.setVisibility(View.GONE);
                        mCommonNoDataHint.setVisibility(View.VISIBLE);
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A rejected page undoes the step taken by onLoadMore, so the next pull asks
                    // for the same offset again. An offset of 0 is left as it is.
                    if (mOffset > 0) {
                        mOffset = mOffset - mLimit;
                    }
                    if (body != null) {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CommerceActivityResponse>> call, Throwable t) {
                super.onFailure(call, t);
                // The same rollback applies on a network failure. Example: a request at offset 20
                // fails, the offset goes back to 10, and the next pull requests 20 again.
                if (mOffset > 0) {
                    mOffset = mOffset - mLimit;
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void initCommerceActivityList(List<CommerceActivityBean> activityList) {
        mData.addAll(activityList);
        // The load-more listener is attached only after a non-empty page, so pulling does nothing
        // while the first page has been empty or has failed.
        mSwipeToLoad.setOnLoadMoreListener(this);
        // The first page creates the adapter, the layout manager and a divider of size 1. Later
        // pages only notify the adapter, so the divider is added once.
        if (mOffset == 0) {
            mAdapter = new CommerceActivityAdapter(mContext, R.layout.item_list_commerce_activity, mData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .size(1)
                    .build());
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // A tap opens the detail web view with the item's url, id, thumbnail, content and
                // title, tagged with CHAMBER_ACTIVITY.
                if (item instanceof CommerceActivityBean) {
                    CommerceActivityBean bean = (CommerceActivityBean) item;
                    String infoUrl = bean.getInfoUrl();
                    int activityId = bean.getActivityId();
                    String thumbnail = bean.getThumbnail();
                    String activityContent = bean.getActivityContent();
                    String activityTitle = bean.getActivityTitle();
                    UIHelper.gotoActivityDetailWebView(mContext, infoUrl, activityId, CHAMBER_ACTIVITY, false, thumbnail, activityContent, activityTitle);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The offset moves before the check. Example: with mTotal 23, pages start at 0, 10 and 20.
        // The next pull makes the offset 30, which is at least 23, so the no-more toast shows and
        // no request is sent.
        mOffset = mOffset + mLimit;
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了");
        } else {
            getCommerceActivityData();
        }
        // The loading footer is closed at once, without waiting for the request started above.
        mSwipeToLoad.setLoadingMore(false);
    }
}
