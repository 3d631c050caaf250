/*
 * Shows a paged list of the activities launched by one person, whose id and name come from the
 * launching Intent. initView reads the extras, sets the title and requests the first page.
 * getPersonalActivityData shows a progress dialog and enqueues a request built from mOffset,
 * mLimit and mPersonalId. A non-empty page is handed to initPersonalActivityList, which appends it
 * to mData, the same list the adapter displays. onLoadMore advances mOffset before each further
 * request, and a failed request steps it back so the same page is tried again next time.
 */
package com.alretra.ecoc.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.listview.OnItemClickListener;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.PersonalActivityAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.PersonalActivityBean;
import com.alretra.ecoc.http.response.PersonalActivityResponse;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PersonalLaunchCampaignActivity extends BaseActivity implements OnLoadMoreListener {
    /**
     * Passed to UIHelper.gotoActivityDetailWebView as the marker for this screen when an item is
     * opened.
     */
    public static final String PERSONAL_ACTIVITY = "PERSONAL_ACTIVITY";
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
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
     * Start index of the page being requested. It moves in steps of mLimit, so with a limit of 10
     * the pages start at 0, 10, 20 and so on.
     */
    private int mOffset = 0;
    private int mLimit = 10;
    /**
     * Total item count reported by the server, refreshed on every successful response. onLoadMore
     * compares it against mOffset to stop paging.
     */
    private int mTotal = 0;
    /**
     * Sent unchanged in every request, and -1 when the Intent has no "personal_id" extra.
     */
    private long mPersonalId;

    /**
     * Holds every page loaded so far. The adapter is given this same list, so appending to it and
     * then notifying the adapter is enough to refresh the screen.
     */
    private ArrayList<PersonalActivityBean> mData;
    private PersonalActivityAdapter mAdapter;
    private String mPersonalName;
    /**
     * Replaced on each showProgress call; the callbacks dismiss whichever dialog is current.
     */
    private CustomIOSDialog progressDialog;

    @Override
    public void layout() {
        setContentView(R.layout.activity_personal_launch_campaign);
    }

    @Override
    public void initView() {
        mData = new ArrayList<>();
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        Intent intent = getIntent();
        mPersonalId = intent.getLongExtra("personal_id", -1);
        mPersonalName = intent.getStringExtra("personal_name");
        Log.i("dev_user", "----------personalId: " + mPersonalId);
        // Without a name extra, the title keeps whatever text the layout gives it.
        if (mPersonalName != null) {
            mTvToolbarTitle.setText(mPersonalName + "发起的活动");
        }
        // The first request runs with mOffset at 0, which makes initPersonalActivityList build the
        // adapter.
        getPersonalActivityData();
    }

    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    private void getPersonalActivityData() {
        showProgress();
        Call<BaseResponse<PersonalActivityResponse>> call = HttpUtil.getUserService().getPersonalActivity(mOffset, mLimit, mPersonalId);
        call.enqueue(new CommonCallback<BaseResponse<PersonalActivityResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<PersonalActivityResponse>> call, retrofit2.Response<BaseResponse<PersonalActivityResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<PersonalActivityResponse> body = response.body();
                if (body != null && body.isOk()) {
                    PersonalActivityResponse data = body.getData();
                    if (data != null) {
                        // Updated before the items are checked, so even an empty page refreshes
                        // the total used by onLoadMore.
                        mTotal = data.getTotal();
                        List<PersonalActivityBean> items = data.getItems();
                        // An empty first page swaps the list for the no-data hint. An empty later
                        // page leaves the list as it is.
                        if (items != null && items.size() > 0) {
                            mSwipeToLoad.setVisibility(View.VISIBLE);
                            mNoDataHint.setVisibility(View.GONE);
                            initPersonalActivityList(items);
                        } else if (mOffset == 0) {
                            mSwipeToLoad.setVisibility(View.GONE);
                            mNoDataHint.setVisibility(View.VISIBLE);
                        }
                    }
                    // The dialog is dismissed on success whether or not data came back.
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                } else {
                    // Undoes the step taken in onLoadMore so the next load-more asks for the same
                    // page. For example, if offset 20 fails it drops back to 10, and the next
                    // onLoadMore requests 20 again. The guard keeps a failed first page at 0.
                    if (mOffset > 0) {
                        mOffset = mOffset - mLimit;
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Only a server-side message is shown. A null body gives no toast.
                    if (body != null) {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<PersonalActivityResponse>> call, Throwable t) {
                super.onFailure(call, t);
                // Rolls back the page step for a transport failure, just as for a rejected
                // response.
                if (mOffset > 0) {
                    mOffset = mOffset - mLimit;
                }
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Appends a page to mData. On the first page it also wires up the RecyclerView; on later pages
     * it only refreshes the adapter.
     */
    private void initPersonalActivityList(List<PersonalActivityBean> items) {
        mData.addAll(items);
        // The adapter, layout manager, 1px divider and click listener are set up only when mOffset
        // is 0, so they are created once per first page.
        if(mOffset == 0) {
            mAdapter = new PersonalActivityAdapter(mContext, R.layout.item_list_commerce_activity, mData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(1)
                    .build());
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    // Items are opened only if they are PersonalActivityBean. The bean's fields
                    // are forwarded unchanged to the detail web view.
                    if (o instanceof PersonalActivityBean) {
                        PersonalActivityBean bean = (PersonalActivityBean) o;
                        String infoUrl = bean.getInfoUrl();
                        int activityId = bean.getActivityId();
                        boolean myActive = bean.isMyActive();
                        String thumbnail = bean.getThumbnail();
                        String activityContent = bean.getActivityContent();
                        String activityTitle = bean.getActivityTitle();
                        UIHelper.gotoActivityDetailWebView(mContext, infoUrl, activityId, PERSONAL_ACTIVITY, myActive, thumbnail, activityContent, activityTitle);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        } else {
            // The adapter already references mData, so notifying it shows the rows just appended.
            mAdapter.notifyDataSetChanged();
        }
        // This activity becomes the load-more listener only once a non-empty page has arrived, so
        // an empty first page leaves paging switched off.
        mSwipeToLoad.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        // The offset is advanced before it is checked. With mTotal 25 and mLimit 10, the loads ask
        // for offsets 10 and 20, then 30 ≥ 25 shows the no-more-data toast.
        mOffset = mOffset + mLimit;
        if(mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了!");
        } else {
            getPersonalActivityData();
        }
        // The load indicator is stopped right away. The request runs on its own, and the list
        // updates when its callback arrives.
        mSwipeToLoad.setLoadingMore(false);
    }
}
