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
import com.alretra.ecoc.adapter.CommentMessageAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.response.CommentMessageResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Comment and like messages, loaded page by page; refresh restarts from page one.
 */
public class CommentMessageActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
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
    private List<CommentMessageResponse.ItemsBean> datas;
    private CommentMessageAdapter adapter;
    /**
     * One-based page number of the next request; advances only after a successful response.
     */
    private int mPage = 1;
    private int mLimit = 10;
    private int mTotal = 0;
    /**
     * Counts refreshes; a response started before the latest refresh is ignored.
     */
    private int mRefreshCount = 0;

    @Override
    public void layout() {
        setContentView(R.layout.activity_comment_message);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("评论/赞");
        mSwipeToLoad.setOnLoadMoreListener(this);
        mSwipeToLoad.setOnRefreshListener(this);
        // Initial load goes through refresh so the page counter and list start fresh.
        onRefresh();
    }

    private void initData() {
        Call<BaseResponse<CommentMessageResponse>> call = HttpUtil.getUserService().getCommentMessageList(mLimit, mPage);
        final int refreshCount = mRefreshCount;
        call.enqueue(new CommonCallback<BaseResponse<CommentMessageResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<CommentMessageResponse>> call, Response<BaseResponse<CommentMessageResponse>> response) {
                super.onResponse(call, response);
                if (refreshCount != mRefreshCount) {
                    return;
                }
                BaseResponse<CommentMessageResponse> body = response.body();
                if (body == null) {
                    ToastHelper.showToast(mContext, response.message());
                    mSwipeToLoad.setLoadingMore(false);
                    mSwipeToLoad.setRefreshing(false);
                    return;
                }
                if (body.getCode().equals("200")) {
                    // Total across all pages; onLoadMore compares it with the rows already
                    // fetched.
                    mTotal = body.getData().getTotal();
                    initListView(body.getData().getItems());
                    // A failed request leaves the page number unchanged, so the next load-more
                    // asks for the same page again.
                    mPage++;
                } else {
                    ToastHelper.showToast(mContext, body.getMessage());
                }
                mSwipeToLoad.setLoadingMore(false);
                mSwipeToLoad.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<BaseResponse<CommentMessageResponse>> call, Throwable t) {
                super.onFailure(call, t);
                mSwipeToLoad.setLoadingMore(false);
                mSwipeToLoad.setRefreshing(false);
            }
        });
    }

    private void initListView(List<CommentMessageResponse.ItemsBean> items) {
        // An empty list takes the path that builds a new adapter. This happens after every
        // refresh, so a refresh rebuilds the adapter instead of appending.
        if (datas == null || datas.size() == 0){
            datas = items;
            adapter = new CommentMessageAdapter(mContext, R.layout.item_list_comment_message, datas);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            mSwipeTarget.setLayoutManager(manager);
            mSwipeTarget.setAdapter(adapter);
        }else{
            datas.addAll(items);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onLoadMore() {
        // mPage - 1 pages are loaded. Example: limit 10, total 25, after three pages mPage is 4,
        // and 30 >= 25 stops. Before any response, mTotal is 0, so nothing more loads.
        if ((mPage - 1) * mLimit >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了");
        } else {
            initData();
        }
        // Hides the footer at once, even while a request is still pending.
        mSwipeToLoad.setLoadingMore(false);

    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mRefreshCount++;
        datas = new ArrayList<>();
        initData();
    }
}
