/*
 * Shows topics the current user has published as a paged list and lets them open and delete one.
 * initView creates mData and fetches the first page. The callback builds the adapter on page zero
 * and appends later pages, and onLoadMore advances mOffset by mLimit while it stays below mTotal.
 * A failed request moves mOffset back one page. When the detail screen returns "OK", the tapped
 * row is removed and both mOffset and mTotal drop by one, so the next page still starts at the
 * right item.
 */
package com.alretra.ecoc.fragment.mine;

import android.app.Activity;
import android.content.Intent;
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
import com.alretra.ecoc.activity.discover.TopicDetailActivity;
import com.alretra.ecoc.adapter.DiscoverTopicAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.discover.TopicBean;
import com.alretra.ecoc.http.response.discover.TopicResponse;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ReleaseTopicFragment extends BaseFragment implements OnLoadMoreListener{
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
     * Built when the page at offset 0 arrives; later pages reuse it.
     */
    private DiscoverTopicAdapter mAdapter;
    private ArrayList<TopicBean> mData;
    /**
     * Start index of the last requested page, normally 0, 10, 20; deletions can shift it below
     * those steps.
     */
    private int mOffset=0;
    private int mLimit=10;
    /**
     * Server total from the last successful response, reduced by one for each deletion.
     */
    private int mTotal=0;
    /**
     * Adapter position of the last tapped row, used by onActivityResult.
     */
    private int mPosition;


    public static ReleaseTopicFragment newInstance() {
        ReleaseTopicFragment fragment = new ReleaseTopicFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_release_topic;
    }

    @Override
    public void initView() {
        mData = new ArrayList<TopicBean>();
        // Data loads here rather than in onResume, so returning to this screen keeps the current
        // list.
        getMineReleaseTopicData();
    }

    /**
     * Fetches one page at mOffset. An empty or null item list on the first page hides the swipe
     * layout and shows the no-data hint.
     */
    private void getMineReleaseTopicData(){
        Call<BaseResponse<TopicResponse>> call = HttpUtil.getUserService().getMineReleaseTopicList(mOffset,mLimit);
        call.enqueue(new CommonCallback<BaseResponse<TopicResponse>>(){
            @Override
            public void onResponse(Call<BaseResponse<TopicResponse>> call, Response<BaseResponse<TopicResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<TopicResponse> baseResponse = response.body();
                if ((baseResponse != null) && baseResponse.isOk()){
                    TopicResponse topicResponse = baseResponse.getData();
                    if (topicResponse !=null){
                        // Saved before the item check, so onLoadMore uses the newest total even
                        // for an empty page.
                        mTotal = topicResponse.getTotal();
                        List<TopicBean> topicBeanList = topicResponse.getItems();

                        if ((topicBeanList != null ) && (topicBeanList.size()>0)){
                            initTopicList(topicBeanList);
                        } else if (mOffset == 0){
                            mSwipeToLoad.setVisibility(View.GONE);
                            mNoDataHint.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<TopicResponse>> call, Throwable t) {
                super.onFailure(call, t);
                // Undoes the step onLoadMore made, so the next pull asks for the same page again:
                // a failure at offset 10 resets it to 0, and the next pull requests 10 once more.
                if (mOffset > 0){
                    mOffset -= mLimit;
                }
            }
        });
    }

    private void initTopicList(List<TopicBean> topicBeanList) {
        // Set on each non-empty page, so load-more is enabled only once the list has something.
        mSwipeToLoad.setOnLoadMoreListener(this);
        mData.addAll(topicBeanList);
        // Later pages need only a refresh, because the adapter already wraps mData.
        if (mOffset != 0){
            mAdapter.notifyDataSetChanged();
        }
        if (mOffset == 0){
            mAdapter = new DiscoverTopicAdapter(getActivity(),R.layout.item_list_discover_topic,mData);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);
            // Added together with the adapter, which is created only at offset 0.
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .size(1).build());

            mAdapter.setOnItemClickListener(new OnItemClickListener(){
                @Override
                public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                    mPosition = position;
                    if (data instanceof TopicBean) {
                        TopicBean topicBean = (TopicBean) data;
                        int topicId = topicBean.getTopicId();

                        Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                        intent.putExtra("topic_id", topicId);
                        intent.putExtra("create_by",topicBean.getCreateBy());
                        startActivityForResult(intent,1);
                    }

                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                    return false;
                }
            });
        }
    }


    @Override
    public void onLoadMore() {
        mOffset += mLimit;
        // With mTotal 25, pulls request offsets 10 and 20; the next one reaches 30 and only shows
        // the toast.
        if (mOffset >= mTotal){
            ToastHelper.showToast(getActivity(),"没有更多数据了!");
        } else{
            getMineReleaseTopicData();
        }
        mSwipeToLoad.setLoadingMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mOffset = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 1:
                    String dataCode = data.getStringExtra("back_code");
                    if (dataCode.equals("OK")){
                        mData.remove(mPosition);
                        mAdapter.notifyItemRemoved(mPosition);
                        // The server list is one shorter, so every later item moves up one place:
                        // after a delete among the first 10 (mOffset 0), mOffset becomes -1 and
                        // the next pull requests offset 9, where the former 11th item now sits.
                        mOffset--;
                        // Keeps the end-of-list check in onLoadMore in step with the shorter
                        // server list, for example 25 becoming 24.
                        mTotal--;
                    }
                    break;
            }
        }
    }
}
