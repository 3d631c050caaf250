/*
 * Shows a paged list of personal activities from the user service. The user can open each one in a
 * detail web screen, and the item is removed from the list when that screen reports a deletion.
 * initView starts the first request. Each non-empty page is appended to mData; the first page
 * builds the adapter and click handler, and later pages only refresh it. Pulling to load more
 * advances mOffset by mLimit until the reported total is reached, and a failed later page moves
 * the offset back. The click handler records the tapped position in mPosition, which
 * onActivityResult later uses to remove that row.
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
import com.alretra.ecoc.activity.discover.ActiveDetailWebActivity;
import com.alretra.ecoc.adapter.PersonalActivityAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.PersonalActivityBean;
import com.alretra.ecoc.http.response.MineReleaseActiveResponse;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 个人活动
 */
public class ReleaseActiveFragment extends BaseFragment implements OnLoadMoreListener {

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
    private PersonalActivityAdapter mAdapter;

    private int mOffset = 0;
    private int mLimit = 10;
    private ArrayList<PersonalActivityBean> mData;
    /**
     * Adapter position of the last tapped item, read back when the detail screen returns.
     */
    private int mPosition;
    private int mTotal = 0;
    /**
     * Type tag placed in the detail screen's intent.
     */
    public final static String PERSONAL_ACTIVITY = "PERSONAL_ACTIVITY";//参数 => 个人活动

    public static ReleaseActiveFragment newInstance() {
        ReleaseActiveFragment fragment = new ReleaseActiveFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_release_active;
    }

    @Override
    public void initView() {
        mData = new ArrayList<>();
        getMineReleaseActiveData();
    }

    /**
     * 获取 个人活动的界面 数据 分页加载
     */
    private void getMineReleaseActiveData() {
        // Requests mLimit items starting at mOffset.
        Call<BaseResponse<MineReleaseActiveResponse>> call = HttpUtil.getUserService().getMineReleaseActive(mOffset, mLimit);
        call.enqueue(new CommonCallback<BaseResponse<MineReleaseActiveResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<MineReleaseActiveResponse>> call, Response<BaseResponse<MineReleaseActiveResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<MineReleaseActiveResponse> baseResponse = response.body();
                if (baseResponse != null && baseResponse.isOk()) {
                    MineReleaseActiveResponse mineReleaseActiveResponse = baseResponse.getData();
                    if (mineReleaseActiveResponse != null) {
                        mTotal = mineReleaseActiveResponse.getTotal();
                        List<PersonalActivityBean> items = mineReleaseActiveResponse.getItems();
                        // An empty page while nothing is loaded hides the whole swipe layout
                        // and shows the no-data hint.
                        if (items != null && items.size() > 0) {
                            initMineReleaseActiveList(items);
                        } else if (mData.isEmpty()) {
                            mSwipeToLoad.setVisibility(View.GONE);
                            mNoDataHint.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<MineReleaseActiveResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (mOffset > 0) {
                    // Undoes the step from onLoadMore so the failed page is requested again on the
                    // next pull; for example, 20 goes back to 10.
                    mOffset -= mLimit;
                }
            }
        });
    }

    private void initMineReleaseActiveList(List<PersonalActivityBean> personalActivityBeanList) {
        mData.addAll(personalActivityBeanList);
        // Offset 0 marks the first page: the adapter wraps mData directly, so later pages, already
        // appended to it, need only notifyDataSetChanged.
        if (mOffset == 0) {
            mAdapter = new PersonalActivityAdapter(mContext, R.layout.item_list_commerce_activity, mData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(1).build());
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    mPosition = position;
                    if (o instanceof PersonalActivityBean) {
                        PersonalActivityBean personalActivityBean = (PersonalActivityBean) o;
                        String activityUrl = personalActivityBean.getInfoUrl();
                        int activityId = personalActivityBean.getActivityId();
                        boolean isMyActive = personalActivityBean.isMyActive();
                        String thumbnail = personalActivityBean.getThumbnail();
                        String activityContent = personalActivityBean.getActivityContent();
                        String activityTitle = personalActivityBean.getActivityTitle();
                        Intent intent = new Intent(getActivity(), ActiveDetailWebActivity.class);
                        intent.putExtra("activity_detail", activityUrl);
                        intent.putExtra("activity_id", activityId);
                        intent.putExtra("activity_type", PERSONAL_ACTIVITY);
                        intent.putExtra("is_my_active", isMyActive);
                        intent.putExtra("cover_path", thumbnail);
                        intent.putExtra("content", activityContent);
                        intent.putExtra("title", activityTitle);
                        // Request code 1 is the one onActivityResult matches to handle the return
                        // from this screen.
                        startActivityForResult(intent, 1);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Load more stays inactive until a non-empty page has been shown, since the listener is
        // set only here.
        mSwipeToLoad.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        // With mLimit 10 and a total of 15, the first pull sets the offset to 10 and fetches. The
        // next pull sets it to 20, which is not below 15, so only the toast shows.
        mOffset += mLimit;
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了!");
        } else {
            getMineReleaseActiveData();
        }
        // Clears the loading indicator straight away rather than when the request completes.
        mSwipeToLoad.setLoadingMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting makes the next initView's request count as a first page, so a new adapter is
        // attached to the recreated RecyclerView.
        mOffset = 0;//销毁时清零
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from request 1 with back_code "OK" changes the list; any other result
        // or request code is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1://从详情页返回
                        String backCode = data.getStringExtra("back_code");
                        if (backCode.equals("OK")) {
                            //说明出现删除操作，删除这里的item
                            mData.remove(mPosition);
                            mAdapter.notifyItemRemoved(mPosition);
                            // Offset and total each drop by one to match the removed row. For
                            // example, after removing one of 25 items with the offset at 10, they
                            // become 9 and 24.
                            mOffset--;
                            mTotal--;
                        }
                        break;
                }
                break;
        }
    }
}
