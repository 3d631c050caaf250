/*
 * Shows a paged list of policy items, fetched with the category value GOVERNMENT, in a
 * RecyclerView inside a swipe-to-load layout. Each onResume resets the offset, clears the loaded
 * items and asks for the first page. A non-empty response goes to initPolicyList, which builds the
 * adapter for the first page and otherwise only refreshes it. onLoadMore moves mOffset forward by
 * one page and requests more until mTotal is reached. mOffset, mTotal and mData are the state that
 * these steps share.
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
 * 发现模块-政策界面
 */

public class DiscoverPolicyFragment extends BaseFragment implements OnLoadMoreListener {

    /**
     * Sent as the category argument of the same getBusinessNews call that the news screen uses.
     */
    public static final String POLICY = "GOVERNMENT";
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
     * Null until the first non-empty page arrives; it is replaced by a new adapter after each
     * resume.
     */
    private DiscoverNewsAdapter mAdapter;
    /**
     * The items loaded since the last resume; the adapter is built on this same list, so appended
     * pages show up after notifyDataSetChanged.
     */
    private ArrayList<DiscoverNewsBean> mData;

    /**
     * The page state: a start index, a page size and the server's total; with a total of 40,
     * requests go out at offsets 0, 16 and 32 only.
     */
    private int mOffset = 0, mLimit = 16, mTotal = 0;


    public static DiscoverPolicyFragment newInstance() {
        DiscoverPolicyFragment fragment = new DiscoverPolicyFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover_policy;
    }

    @Override
    public void initView() {
        // This list must exist before onResume first clears it.
        mData = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();

        mOffset = 0;
        mData.clear();
        // The adapter is null until a page has arrived; notifying it after the clear keeps old
        // rows from showing while the first page reloads.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        getBusinessPolicyData();
    }

    /**
     * 获取政策信息数据
     */
    private void getBusinessPolicyData() {

        Call<BaseResponse<BusinessNewsResponse>> call = HttpUtil.getDiscoverService()
                .getBusinessNews(POLICY, mOffset, mLimit);
        call.enqueue(new CommonCallback<BaseResponse<BusinessNewsResponse>>() {

            @Override
            public void onResponse(Call<BaseResponse<BusinessNewsResponse>> call,Response<BaseResponse<BusinessNewsResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<BusinessNewsResponse> body = response.body();
                // A missing body, a status that is not ok, or null data changes nothing on screen.
                if (body != null && body.isOk()) {
                    BusinessNewsResponse data = body.getData();
                    if (data != null) {
                        // The total is taken from each good response, and onLoadMore checks
                        // against it.
                        mTotal = data.getTotal();
                        List<DiscoverNewsBean> items = data.getItems();

                        if (items != null && items.size() > 0) {
                            mSwipeToLoad.setVisibility(View.VISIBLE);
                            mNoDataHint.setVisibility(View.GONE);
                            initPolicyList(items);
                        } else {
                            // An empty page at any offset hides the list and shows the no-data
                            // hint.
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
                    // For example, a failed request at offset 16 sets the offset back to 0, so the
                    // next load-more asks for 16 again.
                    mOffset -= mLimit;
                }
            }
        });

    }

    /**
     * 初始化政策列表
     *
     * @param items
     */
    private void initPolicyList(List<DiscoverNewsBean> items) {

        mData.addAll(items);

        // An offset of 0 means this is the first page since the reset, so the adapter and layout
        // manager are rebuilt.
        if (mOffset == 0) {
            // 第一次进入界面，新建适配器
            mAdapter = new DiscoverNewsAdapter(mContext, R.layout.item_list_discover_news, mData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            // The divider is added only while the RecyclerView has none, so repeated resumes do
            // not stack extra dividers.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                        .size(1)
                        .build());
            }

            //监听点击事件
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                    // Clicks on anything other than a DiscoverNewsBean are ignored; the four bean
                    // fields go to the detail screen as they are.
                    if (o instanceof DiscoverNewsBean) {
                        DiscoverNewsBean bean = (DiscoverNewsBean) o;
                        String infoUrl = bean.getInfoUrl();
                        String infoTypeText = bean.getInfoTypeText();
                        String coverPath = bean.getCoverPath();
                        String infoTitle = bean.getInfoTitle();

                        UIHelper.gotoPolicyDetailActivity(mContext, infoUrl, infoTypeText, coverPath, infoTitle);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    // A long press is not consumed.
                    return false;
                }
            });
        } else {
            //刷新数据
            mAdapter.notifyDataSetChanged();
        }

        // Registered after every non-empty page, so load-more works only after data has been
        // shown.
        mSwipeToLoad.setOnLoadMoreListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Only the offset is reset here; the loaded items stay until the next onResume clears
        // them.
        mOffset = 0;
    }

    @Override
    public void onLoadMore() {
        // The offset is advanced, then compared. With a total of 40, going from 32 to 48 shows the
        // toast, sends no request and leaves the offset at 48.
        mOffset += mLimit;
        if(mOffset >= mTotal){
            ToastHelper.showToast(mContext,"没有更多数据了!");
        }else{
            getBusinessPolicyData();
        }
        // The loading indicator is stopped right away rather than when the response arrives.
        mSwipeToLoad.setLoadingMore(false);
    }
}
