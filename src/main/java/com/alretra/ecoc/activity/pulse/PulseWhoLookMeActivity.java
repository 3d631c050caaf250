/*
 * Shows the users who recently viewed the current user's profile as a tappable list. initView sets
 * the toolbar and requests the first page, using mOffset and mLimit as the page window. A
 * successful, non-empty reply builds the adapter, and a tap opens that viewer's personal page.
 * Pulling up to load more only moves the offset and ends the loading state.
 */
package com.alretra.ecoc.activity.pulse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.PulseLookMeAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.pulse.WhoLookMeBean;
import com.alretra.ecoc.http.response.PulseWhoLookMeResponse;
import com.alretra.ecoc.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PulseWhoLookMeActivity extends BaseActivity implements OnLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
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
     * mOffset, mLimit and mTotal are the paging window: the start index, the page size, and the
     * count compared against on load more.
     */
    private int mOffset = 0;
    private int mLimit = 10;
    private int mTotal = 0;

    @Override
    public void layout() {
        setContentView(R.layout.activity_who_look_me);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("最近谁看过我");

        getWhoLookMeData();

    }

    private void getWhoLookMeData() {
        // The load-more listener is registered here, before the request, so pulling up works even
        // when the first page comes back empty or fails.
        mSwipeToLoad.setOnLoadMoreListener(this);
        Call<BaseResponse<PulseWhoLookMeResponse>> call = HttpUtil.getPulseService().getWhoLookMe(mOffset, mLimit, 0);
        call.enqueue(new CommonCallback<BaseResponse<PulseWhoLookMeResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<PulseWhoLookMeResponse>> call, Response<BaseResponse<PulseWhoLookMeResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<PulseWhoLookMeResponse> pulseWhoLookMeResponse = response.body();
                // Only an ok reply with at least one item touches the list; an empty or failed
                // reply leaves the screen as it was.
                if (pulseWhoLookMeResponse != null && pulseWhoLookMeResponse.isOk()) {
                    PulseWhoLookMeResponse whoLookMeResponse = pulseWhoLookMeResponse.getData();
                    List<WhoLookMeBean> whoLookMeList = whoLookMeResponse.getItems();
                    if (whoLookMeList != null && whoLookMeList.size() > 0) {
                        initWhoLookMeList(whoLookMeList);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<PulseWhoLookMeResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    private void initWhoLookMeList(List<WhoLookMeBean> whoLookMeList) {
        // A new ArrayList wraps the reply's items for the adapter, so the adapter does not hold
        // the reply's own list.
        PulseLookMeAdapter adapter = new PulseLookMeAdapter(mContext, new ArrayList<>(whoLookMeList));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnPulseListItemClickListener(new PulseLookMeAdapter.PulseListItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                UIHelper.gotoPersonalActivity(mContext, ((WhoLookMeBean) object).getUserId());
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Advances one page: from offset 0 with mLimit 10, the offset becomes 10, and the
        // no-more-data toast shows once that reaches mTotal. No request is sent here;
        // setLoadingMore(false) ends the indicator in both cases.
        mOffset += mLimit;
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了");
        }
        mSwipeToLoad.setLoadingMore(false);
    }

}
