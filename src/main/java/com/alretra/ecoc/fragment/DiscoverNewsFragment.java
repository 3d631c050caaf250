/*
 * Shows a paged list of news items, fetched with the category value NEWS, in a RecyclerView inside
 * a swipe-to-load layout. Each onResume resets the paging state, clears the loaded items and asks
 * for the first page. getBusinessNewsData's callback hands a non-empty page to initNewsList. That
 * method builds the adapter on the first page and only refreshes it on later pages. onLoadMore
 * moves mOffset forward by one page and requests again until mTotal is reached; mOffset, mTotal
 * and mData are shared by all of these steps.
 */
package com.alretra.ecoc.fragment;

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
import com.alretra.ecoc.adapter.DiscoverNewsAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.discover.DiscoverNewsBean;
import com.alretra.ecoc.http.response.discover.BusinessNewsResponse;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 发现板块-要闻
 *
 */

public class DiscoverNewsFragment extends BaseFragment implements OnLoadMoreListener
{

    /**
     * Passed as the first argument of getBusinessNews to choose the category; the policy screen
     * sends a different value to the same call.
     */
    public static final String NEWS = "NEWS";
    @BindView(R.id.ivSuccess)
    ImageView mIvSuccess;
    @BindView(R.id.common_no_data_hint)
    RelativeLayout mNoDataHint;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout mSwipeToLoad;
    @BindView(R.id.tvLoadMore)
    TextView mTvLoadMore;

    /**
     * mOffset is the index of the first item of the page being asked for, mLimit is the page size,
     * and mTotal is the item count last reported by the server; with a total of 40, the offsets
     * requested are 0, 16 and 32.
     */
    private int mOffset = 0, mLimit = 16, mTotal = 0;
    /**
     * Every item loaded since the last reset, in arrival order; this same list object is given to
     * the adapter, so pages are appended here and the adapter is then told to redraw.
     */
    private ArrayList<DiscoverNewsBean> mData;



    public static DiscoverNewsFragment newInstance() {
        DiscoverNewsFragment fragment = new DiscoverNewsFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover_news;
    }

    @Override
    public void initView() {

        // The list must exist before onResume clears it and before any response is handled.
        mData = new ArrayList<>();

    }

    @Override
    public void onResume() {
        super.onResume();

        //每次调用onResume都清掉数据重新从头开始加载
        mOffset = 0;
        mData.clear();
        // The adapter is still null on the first resume, before any page has arrived; notifying an
        // existing adapter stops it from showing the old rows while the first page reloads.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        getBusinessNewsData();
    }

    /**
     * 获取要闻列表
     */
    private void getBusinessNewsData() {

        // enqueue sends the request asynchronously; the callback reads mOffset when the result
        // arrives to tell a first page from a later one.
        Call<BaseResponse<BusinessNewsResponse>> call = HttpUtil.getDiscoverService().getBusinessNews(NEWS, mOffset, mLimit);
        call.enqueue(new CommonCallback<BaseResponse<BusinessNewsResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<BusinessNewsResponse>> call, Response<BaseResponse<BusinessNewsResponse>> response) {
                super.onResponse(call, response);

                BaseResponse<BusinessNewsResponse> body = response.body();
                // A null body, a status that is not ok, or null data leaves the list, the hint and
                // mTotal unchanged.
                if (body != null && body.isOk()) {
                    BusinessNewsResponse data = body.getData();
                    if (data != null) {
                        // mTotal is refreshed by every good response, so onLoadMore compares
                        // against the latest count.
                        mTotal = data.getTotal();
                        List<DiscoverNewsBean> items = data.getItems();
                        if (items != null && items.size() > 0) {
                            mSwipeToLoad.setVisibility(View.VISIBLE);
                            mNoDataHint.setVisibility(View.GONE);

                            initNewsList(items);
                        } else {
                            // Any page with no items, a later page included, hides the whole list
                            // and shows the no-data hint.
                            mSwipeToLoad.setVisibility(View.GONE);
                            mNoDataHint.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<BusinessNewsResponse>> call, Throwable t) {
                super.onFailure(call, t);
                // A failed page is asked for again by the next load-more.
                if (mOffset > 0) {
                    // For example, if a load-more at offset 32 fails, the offset goes back to 16
                    // and the next load-more asks for 32 again; a failed first page leaves it at
                    // 0.
                    mOffset -= mLimit;
                }
            }
        });
    }

    private DiscoverNewsAdapter mAdapter;

    /**
     * 初始化要闻列表
     * @param items
     */
    private void initNewsList(List<DiscoverNewsBean> items) {
        mData.addAll(items);
        // The load-more listener is attached only once a non-empty page has arrived, so pulling
        // for more does nothing before that.
        mSwipeToLoad.setOnLoadMoreListener(this);
        // mOffset 0 marks the first page after a reset, so a new adapter and layout manager
        // replace any left from an earlier resume.
        if(mOffset == 0){
            //第一次进入界面，新建适配器
            mAdapter = new DiscoverNewsAdapter(mContext, R.layout.item_list_discover_news, mData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            // The RecyclerView keeps its decorations when the adapter is replaced, so the divider
            // is added only when none exists; otherwise each resume would stack another line.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                        .size(1)
                        .build());
            }

            //监听点击事件
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                    // Only DiscoverNewsBean rows open the detail screen, and their four fields are
                    // passed on as they are.
                    if(o instanceof DiscoverNewsBean){

                        DiscoverNewsBean bean = (DiscoverNewsBean)o;
                        String infoUrl = bean.getInfoUrl();
                        String infoTypeText = bean.getInfoTypeText();
                        String coverPath = bean.getCoverPath();
                        String infoTitle = bean.getInfoTitle();

                        UIHelper.gotoPolicyDetailActivity(mContext,infoUrl,infoTypeText,coverPath,infoTitle);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    // Returning false reports the long press as not handled.
                    return false;
                }
            });
        }else {
            //不是第一次进入界面，刷新数据
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onLoadMore() {
        // The offset is advanced before the check. With a total of 40, a load-more at 32 makes it
        // 48, which is 40 or more, so only the toast is shown, no request is sent, and the offset
        // stays at 48.
        mOffset += mLimit;
        if(mOffset >= mTotal){
            ToastHelper.showToast(mContext,"没有更多数据了!");

        }else{
            getBusinessNewsData();
        }
        // The loading indicator stops at once and does not wait for the request started above.
        mSwipeToLoad.setLoadingMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //重置起始位置
        mOffset = 0;
        // Clearing the items together with the offset means a recreated view starts empty, even
        // before onResume clears them again.
        mData.clear();
    }

}
