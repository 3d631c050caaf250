/*
 * Loads topics from the server a page at a time, by offset, into a list that supports load-more
 * only. Each onResume resets the offset to 0, empties mData and calls getTopicData. A successful
 * reply records mTotal and passes non-empty items to initTopicList, which builds the adapter at
 * offset 0 and otherwise only notifies it. onLoadMore advances mOffset before requesting, and
 * onFailure steps a failed later page back so the next attempt asks for the same offset. Tapping a
 * topic opens its detail screen with the topic id and creator.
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
import com.sudao.basemodule.common.util.LogUtil;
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

public class DiscoverTopicFragment extends BaseFragment implements OnLoadMoreListener{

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

    private DiscoverTopicAdapter mAdapter;

    // 偏移量
    private int mOffset = 0;
    // 每次加载的数量
    private int mLimit = 10;

    private int mTotal = 0;
    /**
     * Shared with the adapter: cleared in onResume and onDestroyView, and appended to by
     * initTopicList.
     */
    private ArrayList<TopicBean> mData;

    public static DiscoverTopicFragment newInstance() {
        DiscoverTopicFragment fragment = new DiscoverTopicFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover_topic;
    }

    @Override
    public void initView() {
        mData = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.i("dev_user", "-----------TopicOnResume-----------");
        // Resetting on every resume means coming back to this fragment always reloads from the
        // first page.
        mOffset = 0;

        mData.clear();
        // The adapter is notified right away so it stops showing the removed rows while the new
        // request is pending.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        getTopicData();
    }

    /**
     * 获取话题数据
     */
    private void getTopicData(){
        // Offset captured when the request is sent, so onFailure can tell whether mOffset has
        // moved since.
        final int requestOffset = mOffset;
        Call<BaseResponse<TopicResponse>> call = HttpUtil.getDiscoverService().getTopicList(mOffset,mLimit);
        call.enqueue(new CommonCallback<BaseResponse<TopicResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<TopicResponse>> call, Response<BaseResponse<TopicResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<TopicResponse> body = response.body();
                if( body != null && body.isOk()){
                    TopicResponse data = body.getData();
                    if (data != null ) {
                        mTotal = data.getTotal();
                        List<TopicBean> items = data.getItems();
                        // Only an empty first page hides the list and shows the no-data hint.
                        if (items != null && items.size() > 0) {
                            mSwipeToLoad.setVisibility(View.VISIBLE);
                            mNoDataHint.setVisibility(View.GONE);
                            initTopicList(items);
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
                // With mLimit 10, load-more sets mOffset to 20; if that request fails and mOffset
                // is still 20 it goes back to 10, so the next load-more asks for 20 again. The
                // first page and requests overtaken by a resume reset are left alone.
                if (requestOffset > 0 && mOffset == requestOffset) {
                    mOffset -= mLimit;
                }
            }
        });
    }

    private void initTopicList(List<TopicBean> items) {
        // Load-more is enabled only once a non-empty page has arrived.
        mSwipeToLoad.setOnLoadMoreListener(this);
        mData.addAll(items);
        // Offset 0 marks the first page, so the adapter is rebuilt around mData; later pages only
        // notify it.
        if (mOffset == 0) {
            mAdapter = new DiscoverTopicAdapter(mContext, R.layout.item_list_discover_topic, mData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            // The check keeps dividers from stacking, since the adapter is rebuilt on every
            // resume.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .size(1)
                    .build());
            }

            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                    if( o instanceof TopicBean){
                        TopicBean bean = (TopicBean)o;
                        int topicId = bean.getTopicId();
                        LogUtil.i("topic", "-------------topicId: " + topicId);

                        UIHelper.gotoTopicDetailActivity(getActivity(), topicId, bean.getCreateBy());
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // The offset is advanced before checking: with mTotal 25, load-more fetches offsets 10 and
        // 20, then reaches 30, which is not below 25, so it shows the no-more-data toast instead.
        mOffset += mLimit;
        if(mOffset >= mTotal){
            ToastHelper.showToast(mContext, "没有更多数据了!");
        }else {
            getTopicData();
        }
        // The indicator is cleared at once rather than when the reply arrives.
        mSwipeToLoad.setLoadingMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // mData is emptied rather than replaced, so the list object the adapter holds stays the
        // same.
        mOffset = 0;
        mData.clear();
    }
}
