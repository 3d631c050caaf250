/*
 * Shows the current user's published business opportunities as a paged list and opens a detail
 * screen for the tapped entry. Every onResume resets the offset, empties mData and fetches the
 * first page, and that page's callback builds the adapter and divider. Later pages come from
 * onLoadMore, which advances mOffset by mLimit and fetches again while it stays below the server
 * total. mPosition links a click to onActivityResult, which drops that row when the detail screen
 * answers "OK".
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
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.discover.BusinessWebDetailActivity;
import com.alretra.ecoc.adapter.DiscoverLatestAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.discover.LatestBusinessChanceBean;
import com.alretra.ecoc.http.response.MineReleaseBusinessResponse;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ReleaseBusinessChanceFragment extends BaseFragment implements OnLoadMoreListener{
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
     * Created only when the page at offset 0 arrives; later pages reuse it.
     */
    private DiscoverLatestAdapter mAdapter;
    /**
     * Backing list shared with the adapter, so appending or removing here and then notifying
     * updates the rows.
     */
    private ArrayList<LatestBusinessChanceBean> mData;
    /**
     * Start index of the most recently requested page; it moves in steps of mLimit: 0, 10, 20 and
     * so on.
     */
    private int mOffset = 0;
    private int mLimit = 10;
    /**
     * Item count reported by the server on the last successful response; onLoadMore compares
     * mOffset against it.
     */
    private int mTotal = 0;
    /**
     * Adapter position of the last tapped row, read back in onActivityResult to know which row to
     * remove.
     */
    private int mPosition;

    public static ReleaseBusinessChanceFragment newInstance() {
        ReleaseBusinessChanceFragment fragment = new ReleaseBusinessChanceFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_release_business_chance;
    }

    @Override
    public void initView() {
        mData = new ArrayList<>();

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("tester","------------businessOnResume----------");
        // Resetting here means each return to this screen, including coming back from the detail
        // screen, reloads from the first page instead of appending to what was shown.
        mOffset = 0;
        mData.clear();
        if (mAdapter != null) {
            // The adapter still points at mData, so it must be told the list was emptied before
            // the new request fills it again.
            mAdapter.notifyDataSetChanged();
        }
        getMineReleaseBusinessData();
    }

    private void getMineReleaseBusinessData(){
        Call<BaseResponse<MineReleaseBusinessResponse>> call = HttpUtil.getUserService().getMineReleaseBusiness(mOffset, mLimit);
        call.enqueue(new CommonCallback<BaseResponse<MineReleaseBusinessResponse>>(){
            @Override
            public void onResponse(Call<BaseResponse<MineReleaseBusinessResponse>> call, Response<BaseResponse<MineReleaseBusinessResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<MineReleaseBusinessResponse> baseResponse = response.body();
                if ((baseResponse != null) && baseResponse.isOk()){
                    MineReleaseBusinessResponse businessResponse = baseResponse.getData();
                    if (businessResponse != null){
                        // Stored before the item check, so onLoadMore sees the newest total even
                        // when this page is empty.
                        mTotal = businessResponse.getTotal();
                        List<LatestBusinessChanceBean> businessChanceBeanList = businessResponse.getItems();
                        if ((businessChanceBeanList != null) && (businessChanceBeanList.size() > 0)){
                            mSwipeToLoad.setVisibility(View.VISIBLE);
                            mNoDataHint.setVisibility(View.GONE);
                            initMineReleaseBusinessList(businessChanceBeanList);
                        } else {
                            mSwipeToLoad.setVisibility(View.GONE);
                            mNoDataHint.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<MineReleaseBusinessResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    private void initMineReleaseBusinessList(List<LatestBusinessChanceBean> businessChanceBeanList) {
        // Items are appended, so with mLimit 10 the second page fills positions 10 to 19.
        mData.addAll(businessChanceBeanList);

        // Offset 0 means onResume has just cleared the list, so a new adapter and layout manager
        // are bound.
        if (mOffset == 0) {
            mAdapter = new DiscoverLatestAdapter(mContext, R.layout.item_list_discover_latest, mData);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);
            // The same RecyclerView outlives repeated onResume calls, and adding a divider each
            // time would stack them; the count check keeps it to one.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                        .size(1).build());
            }

            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                    // Saved before the activity starts so the result handler can find the row.
                    mPosition = position;
                    if (item instanceof LatestBusinessChanceBean) {
                        LatestBusinessChanceBean businessChanceBean = (LatestBusinessChanceBean) item;
                        String detailUrl = businessChanceBean.getInfoUrl();
                        int businessId = businessChanceBean.getOpportunityId();
                        businessChanceBean.getMicroSiteUrl();
                        long creatBy = businessChanceBean.getCreateBy();

                        Intent businessIntent = new Intent(getActivity(), BusinessWebDetailActivity.class);
                        businessIntent.putExtra("business_detail", detailUrl);
                        businessIntent.putExtra("business_id", businessId);
                        businessIntent.putExtra("title", businessChanceBean.getOpportunityTitle());
                        businessIntent.putExtra("cover_path", businessChanceBean.getCoverPath());
                        businessIntent.putExtra("content", businessChanceBean.getOpportunityContent());
                        businessIntent.putExtra("create_by",creatBy);
                        // Request code 1 is the case onActivityResult handles.
                        startActivityForResult(businessIntent,1);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                    return false;
                }
            });

        } else {
            mAdapter.notifyDataSetChanged();
        }

        // Registered only after a non-empty page, so load-more stays off while nothing is listed.
        mSwipeToLoad.setOnLoadMoreListener(this);

    }


    @Override
    public void onLoadMore() {
        // The offset moves first and is then compared: with mTotal 25, offsets 0, 10 and 20 fetch,
        // and the next pull reaches 30, which is at least 25, so only the toast shows.
        mOffset += mLimit;
        if (mOffset >= mTotal){
            ToastHelper.showToast(mContext,"没有更多数据了!");
        } else {
            getMineReleaseBusinessData();

        }
        // Stops the load-more indicator at once; a started request refreshes the list itself when
        // its callback runs.
        mSwipeToLoad.setLoadingMore(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mOffset = 0;
        mData.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 1:
                    // A missing result intent gives null here, and the constant-first equals below
                    // then returns false, so nothing is removed.
                    String dataCode = data != null ? data.getStringExtra("back_code") : null;
                    if ("OK".equals(dataCode)){
                        // Removes the row tapped last; mOffset and mTotal keep their values.
                        mData.remove(mPosition);
                        mAdapter.notifyItemRemoved(mPosition);
                    }
                break;
            }
        }
    }
}
