/*
 * Shows a paged list of financial reports for the commerce ID in the launching intent, and opens
 * each report in the web detail screen with sharing turned off. The first page is requested once,
 * from initView, rather than on every resume. getFinancialData shows a progress dialog and
 * enqueues a request for mLimit items starting at mOffset. Non-empty pages go to
 * initFinancialList, which appends them to mData and then either creates the adapter on the first
 * page or refreshes it. onLoadMore advances the offset before fetching, and the failure paths move
 * it back.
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
import com.alretra.ecoc.adapter.commerce.FinancialAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.FinancialBean;
import com.alretra.ecoc.http.response.commerce.FinancialResponse;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FinancialReportActivity extends BaseActivity implements OnLoadMoreListener{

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

    private FinancialAdapter mAdapter;
    /**
     * Single backing list for the adapter; every loaded page is appended here.
     */
    private ArrayList<FinancialBean> mData;
    private int mCommerceId;
    /**
     * Index of the first item of the page being requested; it moves in steps of mLimit.
     */
    private int mOffset = 0;
    private int mLimit = 10;
    /**
     * Item count reported by the server; onLoadMore stops requesting once mOffset reaches it.
     */
    private int mTotal = 0;
    private CustomIOSDialog progressDialog;
    /**
     * Toolbar title handed to the detail screen for every report.
     */
    private String mTitle = "信息详情";
    @Override
    public void layout() {
        setContentView(R.layout.activity_financial_report);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("信息公开");

        mData = new ArrayList<>();
        // Falls back to -1 when the intent carries no commerce_id extra.
        mCommerceId = getIntent().getIntExtra("commerce_id", -1);

        // The only request made at offset 0.
        getFinancialData();
    }

    /**
     * Builds and shows a fresh dialog on every call and stores it in progressDialog, which the
     * callbacks dismiss.
     */
    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    /**
     * 信息列表请求
     */
    private void getFinancialData() {
        showProgress();
        Call<BaseResponse<FinancialResponse>> call = HttpUtil.getCommerceService()
                .getFinancialList(mCommerceId, mOffset, mLimit);
        call.enqueue(new CommonCallback<BaseResponse<FinancialResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FinancialResponse>> call, Response<BaseResponse<FinancialResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<FinancialResponse> financialBaseResponse = response.body();
                if (financialBaseResponse != null && financialBaseResponse.isOk()) {
                    FinancialResponse mFinancialResponse = financialBaseResponse.getData();
                    if (mFinancialResponse != null) {
                        mTotal = mFinancialResponse.getTotal();//总条数(分页总数)
                        List<FinancialBean> financialList = mFinancialResponse.getItems();
                        // An empty page shows the no-data hint only on the first page; an empty
                        // later page keeps the list that is already shown.
                        if (financialList != null && financialList.size() > 0) {
                            mSwipeToLoad.setVisibility(View.VISIBLE);
                            mCommonNoDataHint.setVisibility(View.GONE);
                            initFinancialList(financialList);

                        } else if (mOffset == 0) {
                            mSwipeToLoad.setVisibility(View.GONE);
                            mCommonNoDataHint.setVisibility(View.VISIBLE);
                        }
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    // Undoes the step made by onLoadMore; for example, a failed page at 20 returns
                    // the offset to 10, so the next pull retries 20.
                    if (mOffset > 0) {
                        mOffset -= mLimit;
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A null body shows no toast; a body that is not OK shows the server's
                    // message.
                    if (financialBaseResponse != null) {
                        ToastHelper.showToast(mContext, financialBaseResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<FinancialResponse>> call, Throwable t) {
                super.onFailure(call, t);
                // A network failure rolls the offset back in the same way.
                if (mOffset > 0) {
                    mOffset -= mLimit;
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 信息列表
     */
    private void initFinancialList(List<FinancialBean> financialList) {
        // Paging becomes possible only after a non-empty page has arrived.
        mSwipeToLoad.setOnLoadMoreListener(this);
        mData.addAll(financialList);
        if (mOffset == 0) {
            // The adapter reads the same mData list that later pages are appended to.
            mAdapter = new FinancialAdapter(mContext, R.layout.item_list_financial, mData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            // Added each time a first page arrives, which here is once, because only initView
            // requests offset 0.
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(1).build());

            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    if (o instanceof FinancialBean) {
                        FinancialBean bean = (FinancialBean) o;
                        int reportsId = bean.getReportsId();
                        String infoUrl = bean.getInfoUrl();
                        boolean isShare = false;
                        // The report id goes in the detail screen's id slot; cover, content and
                        // share title are empty and sharing is off.
                        UIHelper.gotoCommerceNewsWebActivity(mContext, reportsId, infoUrl, mTitle, "", "", "", isShare);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        }else {
            // New items are already in mData, so a refresh shows them.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // With mTotal 15, a pull at offset 0 moves to 10 and fetches; the next pull moves to 20,
        // which is at least 15, so only the toast is shown.
        mOffset += mLimit;//当前偏移位置
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了!");
        } else {
            getFinancialData();
        }
        // Ends the pull indicator at once; any request started above completes asynchronously.
        mSwipeToLoad.setLoadingMore(false);
    }
}
