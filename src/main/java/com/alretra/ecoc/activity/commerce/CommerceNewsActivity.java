/*
 * Shows a paged list of news items for the commerce ID passed in the launching intent, and opens a
 * web detail screen when an item is tapped. onResume clears mData, resets mOffset to 0 and calls
 * getCommerceNewsData, so each return to the screen reloads from the first page.
 * getCommerceNewsData shows a progress dialog and enqueues the request. Non-empty pages go to
 * initCommerceNewsList, which appends them to the shared mData list and then either builds the
 * adapter (offset 0) or refreshes it. onLoadMore advances mOffset before fetching, and the error
 * paths step it back so the same page can be asked for again.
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
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.CommerceNewsAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.CommerceNewsBean;
import com.alretra.ecoc.http.response.commerce.CommerceNewsResponse;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商会新闻
 */
public class CommerceNewsActivity extends BaseActivity implements OnLoadMoreListener{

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

    private CommerceNewsAdapter mAdapter;
    /**
     * Single backing list for the adapter; each page is appended here, and the adapter built at
     * offset 0 reads this same list, so notifyDataSetChanged is enough to show later pages.
     */
    private ArrayList<CommerceNewsBean> mData;
    private int mCommerceId;
    /**
     * Index of the first item of the page being requested; it moves in steps of mLimit (0, 10, 20,
     * ...).
     */
    private int mOffset = 0;
    private int mLimit = 10;
    /**
     * Item count reported by the server; onLoadMore stops requesting once mOffset reaches it.
     */
    private int mTotal = 0;
    private CustomIOSDialog progressDialog;
    /**
     * Toolbar title handed to the detail screen for every item.
     */
    private String mTitle = "新闻详情";

    @Override
    public void layout() {
        setContentView(R.layout.activity_commerce_news);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("商会新闻");

        mData = new ArrayList<>();
        // Falls back to -1 when the intent carries no commerce_id extra.
        mCommerceId = getIntent().getIntExtra("commerce_id", -1);
        LogUtil.i("devlog", "---------mCommerceId: " + mCommerceId);
    }

    /**
     * Builds and shows a fresh dialog on every call and stores it in progressDialog, which the
     * request callbacks dismiss.
     */
    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    /*
     * 新闻列表请求
     * */
    private void getCommerceNewsData() {
        showProgress();
        // The page is chosen by the current mOffset and mLimit; for example, the third page asks
        // for offset 20, limit 10.
        Call<BaseResponse<CommerceNewsResponse>> call = HttpUtil.getCommerceService()
                .getCommerceNewsList(mCommerceId, mOffset, mLimit);
        call.enqueue(new CommonCallback<BaseResponse<CommerceNewsResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<CommerceNewsResponse>> call, Response<BaseResponse<CommerceNewsResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<CommerceNewsResponse> mCommerceNewsBaseResponse = response.body();
                if (mCommerceNewsBaseResponse != null && mCommerceNewsBaseResponse.isOk()) {
                    CommerceNewsResponse mCommerceNewsResponse = mCommerceNewsBaseResponse.getData();
                    if (mCommerceNewsResponse != null) {
                        mTotal = mCommerceNewsResponse.getTotal();//总条数(分页总数)
                        List<CommerceNewsBean> commerceNewsList = mCommerceNewsResponse.getItems();
                        // An empty page shows the no-data hint only when it is the first page; an
                        // empty later page leaves the current list on screen.
                        if (commerceNewsList != null && commerceNewsList.size() > 0) {
                            mSwipeToLoad.setVisibility(View.VISIBLE);
                            mCommonNoDataHint.setVisibility(View.GONE);

                            initCommerceNewsList(commerceNewsList);
                        } else if (mOffset == 0) {
                            mSwipeToLoad.setVisibility(View.GONE);
                            mCommonNoDataHint.setVisibility(View.VISIBLE);
                        }
                    }
                    // The dialog is dismissed on every successful response, whether or not any
                    // items came back.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Undoes the step made by onLoadMore: if it moved the offset from 10 to 20 and
                    // the page failed, the offset returns to 10, so the next pull asks for 20
                    // again.
                    if (mOffset > 0) {
                        mOffset = mOffset - mLimit;
                    }
                    // A null body shows no toast; a body that is not OK shows the server's
                    // message.
                    if (mCommerceNewsBaseResponse != null) {
                        ToastHelper.showToast(mContext, mCommerceNewsBaseResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CommerceNewsResponse>> call, Throwable t) {
                super.onFailure(call, t);
                // A network failure rolls the offset back in the same way as a rejected response.
                if (mOffset > 0) {
                    mOffset = mOffset - mLimit;
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 新闻列表
     */
    private void initCommerceNewsList(List<CommerceNewsBean> commerceNewsList) {
        // The load-more listener is attached only after a non-empty page has arrived, so paging
        // cannot start from an empty list.
        mSwipeToLoad.setOnLoadMoreListener(this);
        mData.addAll(commerceNewsList);
        if (mOffset == 0) {
            // The divider is added only while no adapter exists yet, so the first-page reloads
            // that each onResume triggers do not stack extra dividers.
            if (mAdapter == null) {
                mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(1).build());
            }
            // Builds a new adapter over the same mData on each first-page load and attaches the
            // click handler to it.
            mAdapter = new CommerceNewsAdapter(mContext, R.layout.item_list_commerce_news, mData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    if (o instanceof CommerceNewsBean) {
                        CommerceNewsBean bean = (CommerceNewsBean) o;
                        int newsId = bean.getNewsId();
                        String infoUrl = bean.getInfoUrl();
                        String coverPath = bean.getCoverPath();
                        String newsContent = bean.getNewsContent();
                        String title = bean.getNewsTitle();
                        boolean isShare = true;
                        // Opens the web detail with the item's id, URL, cover, content and title,
                        // and with sharing enabled.
                        UIHelper.gotoCommerceNewsWebActivity(mContext, newsId, infoUrl, mTitle, coverPath, newsContent, title, isShare);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    // Returns false, so long clicks are not consumed.
                    return false;
                }
            });
        } else {
            // Later pages are already appended to mData, so a refresh is enough to show them.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // With mTotal 25, a pull at offset 10 moves to 20 and fetches; the next pull moves to 30,
        // which is at least 25, so only the toast is shown.
        mOffset += mLimit;//当前偏移位置
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了!");
        } else {
            getCommerceNewsData();
        }
        // Ends the pull indicator at once; any request started above finishes asynchronously.
        mSwipeToLoad.setLoadingMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is cleared before the first page is requested again, so items are not
        // duplicated.
        mData.clear();
        mOffset = 0;
        getCommerceNewsData();
    }
}
