/*
 * Shows the topics the current user has joined as a paged list and opens a topic's detail screen
 * on tap. initView creates mData and fetches the first page. The callback builds the adapter at
 * offset 0 and appends later pages, while onLoadMore moves mOffset forward by mLimit until it
 * reaches the server total. A failed request steps mOffset back one page. Taps start the detail
 * screen without a request code, so rows are never removed here.
 */
package com.alretra.ecoc.fragment.mine;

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
import com.alretra.ecoc.adapter.DiscoverTopicAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.discover.TopicBean;
import com.alretra.ecoc.http.response.discover.TopicResponse;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 自己参与的话题
 */

public class TopicFragment extends BaseFragment implements OnLoadMoreListener{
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
    RelativeLayout mNoDataHint;

    /**
     * Created when the first page arrives and reused for later pages.
     */
    private DiscoverTopicAdapter mAdapter;
    private ArrayList<TopicBean> mData;
    /**
     * Start index of the last requested page: 0, 10, 20 and so on.
     */
    private int mOffset=0;
    private int mLimit=10;
    /**
     * Item count the server reported on the last successful response.
     */
    private int mTotal=0;

    public static TopicFragment newInstance() {
        TopicFragment fragment = new TopicFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    public void initView() {
        mData = new ArrayList<TopicBean>();
        // Loading starts here, once per initView call, rather than on resume.
        getMineJoinTopicData();
    }

    /**
     * Fetches topics the user joined, one page at mOffset. An empty or null first page hides the
     * list and shows the no-data hint.
     */
    private void getMineJoinTopicData(){
        Call<BaseResponse<TopicResponse>> call = HttpUtil.getUserService().getMineJoinTopicList(mOffset,mLimit);
        call.enqueue(new CommonCallback<BaseResponse<TopicResponse>>(){
            @Override
            public void onResponse(Call<BaseResponse<TopicResponse>> call, Response<BaseResponse<TopicResponse>> response) {
                super.onResponse(call, response);
                   BaseResponse<TopicResponse> baseResponse = response.body();
                   if ((baseResponse!= null) && baseResponse.isOk()){
                       TopicResponse topicResponse = baseResponse.getData();
                       if (topicResponse != null){
                           // Kept even when this page is empty, so the next onLoadMore compares
                           // against the latest total.
                           mTotal = topicResponse.getTotal();
                           List<TopicBean> topicBeanList = topicResponse.getItems();
                           if (topicBeanList != null && topicBeanList.size() > 0) {
                              initTopicList(topicBeanList);
                           } else if (mOffset == 0) {
                               mSwipeToLoad.setVisibility(View.GONE);
                               mNoDataHint.setVisibility(View.VISIBLE);
                           }

                       }
                   }
            }

            @Override
            public void onFailure(Call<BaseResponse<TopicResponse>> call, Throwable t) {
                super.onFailure(call, t);
                // Rolls back the page onLoadMore added, so the next pull retries it: a failure at
                // offset 20 returns to 10, and the next pull asks for 20 again. Offset 0 is left
                // alone because the first page already sits there.
                if (mOffset > 0) {
                    mOffset -= mLimit;
                }
            }
        });
    }

    private void initTopicList(List<TopicBean> topicBeanList) {
        // Registered only after some items have arrived, so load-more stays off while nothing is
        // shown.
        mSwipeToLoad.setOnLoadMoreListener(this);
        mData.addAll(topicBeanList);
        // Offset 0 means the first page, so the adapter, layout manager and a single divider are
        // set up here.
        if (mOffset == 0){
            mAdapter = new DiscoverTopicAdapter(getActivity(),R.layout.item_list_discover_topic,mData);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .size(1).build());

            mAdapter.setOnItemClickListener(new OnItemClickListener(){
                @Override
                public void onItemClick(ViewGroup parent, View view, Object data, int position) {

                    if (data instanceof TopicBean) {
                        TopicBean topicBean = (TopicBean) data;
                        int topicId = topicBean.getTopicId();
                        long createBy = topicBean.getCreateBy();
                        // Hands the topic id and creator id to UIHelper.gotoTopicDetailActivity;
                        // nothing here waits for a result, so the list stays unchanged afterwards.
                        UIHelper.gotoTopicDetailActivity(TopicFragment.this.getActivity(), topicId, createBy);
                    }

                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                    return false;
                }
            });
        } else {
            // Later pages only refresh the adapter, which already wraps mData.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // With mTotal 25 the pulls fetch offsets 10 and 20; the next one reaches 30 and only shows
        // the toast.
        mOffset += mLimit;
        if (mOffset >= mTotal){
            ToastHelper.showToast(getActivity(),"没有更多数据了!");
        } else{
            getMineJoinTopicData();
        }
        // Ends the indicator right away; a started request updates the list when its callback
        // runs.
        mSwipeToLoad.setLoadingMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the paging start for the next view; mData itself is not cleared here.
        mOffset = 0;
    }
}
