/*
 * Shows a paged list of course items in the discover section, requested by the COURSE category
 * with an offset and a limit. onResume resets to the first page and requests it. Each successful
 * response appends its items to mData: the first page builds the adapter and list, and later pages
 * only refresh it. Pulling up advances the offset by one page, and stops with a toast once the
 * offset reaches the total the server reported. The request callback, the load-more handler and
 * the lifecycle methods all share mOffset, mTotal and mData.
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
import com.alretra.ecoc.adapter.DiscoverCourseAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.discover.DiscoverNewsBean;
import com.alretra.ecoc.http.response.discover.BusinessNewsResponse;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DiscoverCourseFragment extends BaseFragment implements OnLoadMoreListener {
    @BindView(R.id.ivSuccess)
    ImageView mIvSuccess;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.tvLoadMore)
    TextView mTvLoadMore;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout mSwipeToLoad;
    @BindView(R.id.common_no_data_hint)
    RelativeLayout mNoDataHint;
    private DiscoverCourseAdapter mAdapter;
    /**
     * Start index of the page being requested. It is only ever changed by mLimit (16), so it stays
     * a multiple of 16.
     */
    private int mOffset = 0;
    private int mLimit = 16;
    private ArrayList<DiscoverNewsBean> mData;
    /**
     * Total item count from the last successful response. It is 0 until then, so a load-more
     * before the first response computes 16 >= 0 and only shows the toast.
     */
    private int mTotal = 0;
    /**
     * Category value sent with every list request.
     */
    public static final String COURSE = "COURSE";

    public static DiscoverCourseFragment newInstance() {
        DiscoverCourseFragment fragment = new DiscoverCourseFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover_course;
    }

    @Override
    public void initView() {
        mData = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page and discards earlier pages, so returning to the
        // screen shows fresh data.
        mOffset = 0;
        mData.clear();
        if (mAdapter != null) {
            // The adapter built from mData is told that the list is now empty before the new first
            // page arrives.
            mAdapter.notifyDataSetChanged();
        }
        getCourseData();
    }

    private void getCourseData() {
        Call<BaseResponse<BusinessNewsResponse>> call = HttpUtil.getDiscoverService().getBusinessNews(COURSE, mOffset, mLimit);
        call.enqueue(new CommonCallback<BaseResponse<BusinessNewsResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<BusinessNewsResponse>> call, Response<BaseResponse<BusinessNewsResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<BusinessNewsResponse> body = response.body();
                if (body != null && body.isOk()) {
                    BusinessNewsResponse data = body.getData();
                    // mTotal is taken from every successful page, so load-more compares against
                    // the latest count.
                    mTotal = data.getTotal();
                    List<DiscoverNewsBean> items = data.getItems();
                    if (items != null && items.size() > 0) {
                        // 如果有知识详情信息就显示recyclerView
                        mSwipeToLoad.setVisibility(View.VISIBLE);
                        mNoDataHint.setVisibility(View.GONE);
                        initCourseList(items);
                    } else {
                        // 如果没有更多知识详情则显示暂无数据界面
                        mSwipeToLoad.setVisibility(View.GONE);
                        // This branch runs for any empty page, not only the first. An empty later
                        // page therefore also hides the rows already shown.
                        mNoDataHint.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<BusinessNewsResponse>> call, Throwable t) {
                super.onFailure(call, t);
                // A failed page is asked for again by the next load-more.
                if (mOffset > 0) {
                    // Example: a failed request at offset 16 sets it back to 0, so the next
                    // load-more asks for 16 again. A failed first page at offset 0 stays at 0.
                    mOffset -= mLimit;
                }
            }
        });
    }

    private void initCourseList(List<DiscoverNewsBean> items) {
        // 将获取到将知识详情添加到数据集中
        mData.addAll(items);
        // 初始化recyclerview
       if (mOffset == 0) {
           // Offset 0 means a first page after a reset, so a new adapter and layout manager
           // replace any earlier ones. Later pages only refresh the existing adapter over the
           // grown mData.
           mAdapter = new DiscoverCourseAdapter(mContext, R.layout.item_list_discover_coure, mData);
           LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
           mRecyclerView.setLayoutManager(linearLayoutManager);
           mRecyclerView.setAdapter(mAdapter);
           // The RecyclerView outlives resumes, and this check keeps repeated first-page loads
           // from stacking extra dividers.
           if (mRecyclerView.getItemDecorationCount() == 0) {
               mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(1).build());
           }

           // 点击条目跳转至详情
           mAdapter.setOnItemClickListener(new OnItemClickListener() {
               @Override
               public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                   // The click payload is type-checked before the cast. The detail screen gets the
                   // item's URL, type text, cover path and title.
                   if (o instanceof DiscoverNewsBean) {
                       DiscoverNewsBean bean = (DiscoverNewsBean) o;
                       String infoUrl = bean.getInfoUrl();
                       String infoTypeText = bean.getInfoTypeText();
                       String coverPath = bean.getCoverPath();
                       String infoTitle = bean.getInfoTitle();
                       UIHelper.gotoPolicyDetailActivity(mContext, infoUrl, infoTypeText,coverPath,infoTitle);
                   }
               }

               @Override
               public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                   // Long presses are not consumed.
                   return false;
               }
           });
       } else {
           mAdapter.notifyDataSetChanged();
       }
        // The load-more listener is set again after every page that had items, and not before the
        // first such page.
        mSwipeToLoad.setOnLoadMoreListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets paging so a recreated view starts from an empty list at offset 0.
        mOffset = 0;
        mData.clear();
    }

    // 设置上拉加载更多
    @Override
    public void onLoadMore() {
        // Example with mTotal 40: offsets go 0, 16, 32. The next pull makes 48, which is at least
        // 40, so the toast shows and no request is sent.
        mOffset += mLimit;
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了!");
        } else {
            getCourseData();
        }
        // The loading indicator is cleared at once, before any request finishes. The list refresh
        // comes later, from the callback.
        mSwipeToLoad.setLoadingMore(false);
    }
}
