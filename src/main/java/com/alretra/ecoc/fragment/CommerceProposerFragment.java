/*
 * Shows the applicants of one activity in a RecyclerView. The activity id and type reach it
 * through the arguments set in newInstance, and initView reads them. Data is fetched when the page
 * becomes visible or resumes while visible. A successful response records the server total and
 * passes a non-empty item list to initProposerList. That method builds the adapter while mOffset
 * is 0 and otherwise only notifies it. onLoadMore moves mOffset forward by mLimit and shows a
 * toast instead of fetching once the offset reaches the total.
 */
package com.alretra.ecoc.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseFragment;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.CommerceActivityApplyAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.ActivityProposerBean;
import com.alretra.ecoc.http.response.commerce.ActivityProposerResponse;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommerceProposerFragment extends BaseFragment implements OnLoadMoreListener {

    private CommerceActivityApplyAdapter mAdapter;
    private ArrayList<ActivityProposerBean> mData;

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

    /**
     * Holds -1 when the fragment was created without an "activity_id" argument.
     */
    private int mActivityId;


    /**
     * Paging state: mOffset counts items already requested, mLimit is the page size, and mTotal is
     * the count last reported by the server.
     */
    private int mOffset = 0;
    private int mLimit = 10;
    private int mTotal = 0;
    private int mType;

    public static CommerceProposerFragment newInstance(int activityId, int type) {
        CommerceProposerFragment mFragment = new CommerceProposerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("activity_id", activityId);
        bundle.putInt("activity_type", type);
        mFragment.setArguments(bundle);

        return mFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commerce_proposer;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            // The -1 defaults are sent to the server as they are when a key is missing from the
            // arguments.
            mActivityId = getArguments().getInt("activity_id", -1);
            mType = getArguments().getInt("activity_type", -1);
            LogUtil.i("dev_tag", "-----11111111111-----mType: " + mType);
        }
        // Created here, so initView must run before the first response arrives, because
        // initProposerList appends to this list.
        mData = new ArrayList<>();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //做懒加载
        if (isVisibleToUser && isVisible()) {
            // isVisible() is false until the fragment's view is shown, so a hint that arrives
            // before creation fetches nothing and onResume handles that first load.
            LogUtil.e("load data from network22222");
            getProposerData();
        }
        // super runs after the check, and onResume's getUserVisibleHint then reads the value
        // stored here.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page the user is looking at refetches on resume; pages hidden in a pager wait
        // for their visibility hint.
        if (getUserVisibleHint()) {
            getProposerData();
            LogUtil.e("Fragment22222------------onResume-----------");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("CommerceProposerFragment-------------onPause-----------");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.e("CommerceProposerFragment-------------onStop-----------");
    }

    private void getProposerData() {
        // The request carries only the activity id and type.
        Call<BaseResponse<ActivityProposerResponse>> call = HttpUtil.getCommerceService().getActivityProposer(mActivityId, mType);
        call.enqueue(new CommonCallback<BaseResponse<ActivityProposerResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<ActivityProposerResponse>> call, Response<BaseResponse<ActivityProposerResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<ActivityProposerResponse> body = response.body();
                // A null body or a non-ok status is ignored, so the current list stays as it is.
                if (body != null && body.isOk()) {
                    ActivityProposerResponse data = body.getData();
                    if (data != null) {

                        // The total is stored before the item check, so an empty page still
                        // updates the limit that onLoadMore compares against.
                        mTotal = data.getTotal();
                        List<ActivityProposerBean> items = data.getItems();

                        // A null or empty item list leaves the adapter and the load-more listener
                        // unchanged.
                        if (items != null && items.size() > 0) {
                            LogUtil.i("dev_tag", "----------size: " + items.size());
                            initProposerList(items);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ActivityProposerResponse>> call, Throwable t) {
                // Failures are only passed on to CommonCallback's handling.
                super.onFailure(call, t);
            }
        });
    }

    public void initProposerList(List<ActivityProposerBean> items) {
        // mData collects the items of every page received.
        mData.addAll(items);
        // On the first page a new adapter is built from this response's items together with a
        // fresh layout manager.
        if (mOffset == 0) {
            mAdapter = new CommerceActivityApplyAdapter(mContext, mType, items);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            // The count check stops repeated first-page loads from stacking extra 1-pixel
            // dividers.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(1).build());
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Registering again each time replaces the listener with this same fragment.
        mSwipeToLoad.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        // With mTotal 25, the first two calls move the offset to 10 and then 20 and fetch; the
        // third reaches 30, which is at least 25, so it shows the toast and the offset stays at
        // 30.
        mOffset += mLimit;
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了!");
        } else {
            getProposerData();
        }
        // The loading indicator is turned off right away, while any request just started is still
        // running.
        mSwipeToLoad.setLoadingMore(false);
    }
}
