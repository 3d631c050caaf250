/*
 * Lists personal activities page by page, filtered by a typed keyword or by a type picked from a
 * drop-down popup. initView builds the three-entry type popup and loads the first page with no
 * keyword and no type. The search button, the popup choice and onLoadMore each set mOffset,
 * mSearchKey and mActiveType before calling getPersonalActivityData, which shows a progress
 * dialog, sends the request and passes each page that has items to initSearchActivityList. A
 * keyword search keeps the chosen type, while picking a type drops the keyword. A touch outside
 * the focused text field closes the soft keyboard.
 */
package com.alretra.ecoc.activity.discover;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.listview.OnItemClickListener;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.CommonPopupWindowAdapter;
import com.alretra.ecoc.adapter.DiscoverSearchActivityAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.discover.SearchPersonalActivityBean;
import com.alretra.ecoc.http.response.discover.SearchPersonalActivityResponse;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.widget.CommonPopupWindow;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SearchPersonalActivity extends BaseActivity implements OnLoadMoreListener, CommonPopupWindow.PopupWindowItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.ic_edt_delete)
    ImageView mIcEdtDelete;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivSuccess)
    ImageView mIvSuccess;
    @BindView(R.id.tvLoadMore)
    TextView mTvLoadMore;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout mSwipeToLoad;
    @BindView(R.id.common_no_data_hint)
    RelativeLayout mNoDataHint;
    @BindView(R.id.tv_search_personal_activity)
    TextView mTvSearchPersonalActivity;
    @BindView(R.id.ic_pull_down)
    ImageView mIcPullDown;
    @BindView(R.id.rl_search_personal_activity)
    RelativeLayout mRlSearchPersonalActivity;
    @BindView(R.id.tv_latest_hint)
    TextView mTvHint;


    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;

    /**
     * These three labels fill the popup in this order, and onPopupWindowItemClick matches them by
     * their text.
     */
    public static final String ACTIVITY_ALL = "全部";
    public static final String ACTIVITY_COMMERCE = "商务";
    public static final String ACTIVITY_LIFE = "生活";
    /**
     * Passed to the detail web view with every item opened from this list.
     */
    public static final String PERSONAL_ACTIVITY = "PERSONAL_ACTIVITY";
    @BindView(R.id.tv_search)
    TextView mTvSearch;

    private CommonPopupWindowAdapter mAdapter;
    private CommonPopupWindow mPopupWindow;
    private ArrayList<String> mActivityType;
    /**
     * Index of the first item of the page last requested, moving by mLimit per page; 0 means a
     * fresh list.
     */
    private int mOffset = 0;
    private int mLimit = 10;
    /**
     * Item count from the last ok response; onLoadMore stops requesting once mOffset reaches it.
     */
    private int mTotal = 0;
    /**
     * The list the search adapter is built on; callers clear it before resetting the offset to 0.
     */
    private ArrayList<SearchPersonalActivityBean> mData;
    /**
     * Null on the first load and after any popup choice; set only by the search button with a
     * non-empty keyword.
     */
    private String mSearchKey = null;
    /**
     * Null on the first load and after choosing the all entry; otherwise the type value for the
     * picked label.
     */
    private String mActiveType = null;
    private int mWidth;
    private DiscoverSearchActivityAdapter mSearchAdapter;
    /**
     * Replaced on every request; the callbacks dismiss whichever dialog was created last.
     */
    private CustomIOSDialog progressDialog;

    @Override
    public void layout() {
        setContentView(R.layout.activity_search_personal);
    }

    @Override
    public void initView() {

        ToolbarUtil.setupToolbarRed(mContext, mToolbar);

        mData = new ArrayList<>();

        //初始化获取类型的集合
        initActivityType();

        //获取个人活动的列表
        getPersonalActivityData();
        //实时更新清除X号
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchString = s.toString().trim();
                if (searchString.length() > 0) {
                    mIcEdtDelete.setVisibility(View.VISIBLE);
                } else {
                    mIcEdtDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Creates and shows a new dialog on each call; getPersonalActivityData calls it before every
     * request.
     */
    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();

    }

    private void getPersonalActivityData() {
        // On a fresh search the caller has already cleared mData, so this notify empties the
        // visible list before the reply arrives; on the first load there is no adapter yet.
        if (mOffset == 0 && mSearchAdapter != null) {
            mSearchAdapter.notifyDataSetChanged();
        }
        showProgress();
        // mSearchKey and mActiveType are passed as they are, null included.
        Call<BaseResponse<SearchPersonalActivityResponse>> call = HttpUtil.getDiscoverService().getSearchPersonalActivity(mOffset, mLimit, mSearchKey, mActiveType);
        call.enqueue(new CommonCallback<BaseResponse<SearchPersonalActivityResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<SearchPersonalActivityResponse>> call, Response<BaseResponse<SearchPersonalActivityResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<SearchPersonalActivityResponse> body = response.body();
                if (body != null) {
                    if (body.isOk()) {
                        SearchPersonalActivityResponse aResponse = body.getData();
                        if (aResponse != null) {
                            // The total is refreshed from every ok response that has data, so
                            // onLoadMore compares against the latest count.
                            mTotal = aResponse.getTotal();
                            List<SearchPersonalActivityBean> items = aResponse.getItems();

                            if (items != null && items.size() > 0) {
                                LogUtil.i("SearchDebug", "-----------NotNull------------");
                                initSearchActivityList(items);
                                mSwipeToLoad.setVisibility(View.VISIBLE);
                                mNoDataHint.setVisibility(View.GONE);
                            } else {
                                mSwipeToLoad.setVisibility(View.GONE);
                                mNoDataHint.setVisibility(View.VISIBLE);

                            }
                        }
                    }

                }
                // This runs after every response, ok or not, so the dialog also closes when the
                // body is null or refused.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SearchPersonalActivityResponse>> call, Throwable t) {
                super.onFailure(call, t);
                // Worked case: load-more moved the offset from 10 to 20 and the request failed; it
                // goes back to 10, so the next load-more requests 20 again.
                if (mOffset > 0) {
                    mOffset -= mLimit;
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        });
    }

    private void initSearchActivityList(List<SearchPersonalActivityBean> items) {
        mData.addAll(items);
        // Offset 0 means a fresh list, so a new adapter, layout manager and click handler are set
        // up, and later pages only notify the adapter. The divider is added only while no adapter
        // is attached, so repeated searches do not stack dividers.
        if (mOffset == 0) {
            mSearchAdapter = new DiscoverSearchActivityAdapter(mContext, R.layout.item_list_search_activity, mData);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            if (mRecyclerView.getAdapter() == null) {
                mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(1).build());
            }
            mRecyclerView.setAdapter(mSearchAdapter);
            mSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object obj, int position) {
                    // The detail view gets the item's link, id, ownership flag, thumbnail, content
                    // and title, along with PERSONAL_ACTIVITY.
                    if (obj instanceof SearchPersonalActivityBean) {
                        SearchPersonalActivityBean bean = ((SearchPersonalActivityBean) obj);
                        String url = bean.getInfoUrl();
                        int activityId = bean.getActivityId();
                        boolean isMyActive = bean.isMyActive();
                        String thumbnail = bean.getThumbnail();
                        String description = bean.getActivityContent();
                        String name = bean.getActivityTitle();
                        UIHelper.gotoActivityDetailWebView(mContext, url, activityId, PERSONAL_ACTIVITY, isMyActive, thumbnail, description, name);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object obj, int position) {
                    return false;
                }
            });
        } else {
            mSearchAdapter.notifyDataSetChanged();
        }
        // Set after every page with items, so paging is offered only once something has been
        // shown.
        mSwipeToLoad.setOnLoadMoreListener(this);
    }

    /**
     * Builds the type popup once; the popup reports a position that indexes mActivityType, so the
     * order added here decides which label a tap selects.
     */
    private void initActivityType() {
        mActivityType = new ArrayList<>();
        mActivityType.add(ACTIVITY_ALL);
        mActivityType.add(ACTIVITY_COMMERCE);
        mActivityType.add(ACTIVITY_LIFE);
        mAdapter = new CommonPopupWindowAdapter(mContext, mActivityType);
        mPopupWindow = new CommonPopupWindow(mContext, WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setAdapter(mAdapter);
        mPopupWindow.setPopupWindowOnItemClickListener(this);
        mPopupWindow.setPopupWindowAnimationStyle(R.style.AnimationMessageAdd);
        mPopupWindow.setPopupWindowWidth(85);

    }

    @OnClick({R.id.rl_search_personal_activity, R.id.tv_search, R.id.ic_edt_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search_personal_activity:
                // The same tap opens or closes the popup and swaps the arrow icon to match.
                if (!mPopupWindow.isShowing()) {

                    //屏幕宽度减去弹窗宽度，作为下拉的横向偏移
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    int layoutWidth = mPopupWindow.getWidth();
                    // Worked case: a display 1080 wide and a popup 300 wide give xOff 780, so the
                    // popup is shifted 780 pixels right of where the anchor would place it.
                    int xOff = width - layoutWidth;
                    LogUtil.i("SearchDebug", "-------mTvHint.getWidth(): " + mTvHint.getWidth() + "xOff: " + xOff);
                    mPopupWindow.showAsDropDown(mRlSearchPersonalActivity,
                            xOff, 0);
                    mIcPullDown.setImageResource(R.drawable.ic_pullup);
                } else {
                    mIcPullDown.setImageResource(R.drawable.ic_pulldown);
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.tv_search:
                String key = mEdtSearch.getText().toString().trim();
                // An empty keyword only shows a toast and leaves the list, the offset and both
                // filters as they were.
                if (!key.isEmpty()) {
                    // mActiveType is left alone, so the keyword search runs within the type
                    // already chosen.
                    mSearchKey = key;
                    mData.clear();
                    mOffset = 0;
                    getPersonalActivityData();
                } else {
                    ToastHelper.showToast(mContext, "搜索内容不能为空!");
                }
                break;
            case R.id.ic_edt_delete:
                mEdtSearch.setText("");
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Worked case: total 25 with offsets 0 and 10 loaded; the next load-more gives 20 < 25 and
        // fetches, the one after gives 30 >= 25 and only shows the toast.
        mOffset += mLimit;
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了!");
        } else {
            getPersonalActivityData();
        }
        // The loading indicator stops right away rather than when the asynchronous reply comes
        // back.
        mSwipeToLoad.setLoadingMore(false);
    }

    @Override
    public void onPopupWindowItemClick(int position, int type) {
        // The position follows the order set in initActivityType.
        String searchKey = mActivityType.get(position);

        //PopupWindow对应的图标的更换
        mIcPullDown.setImageResource(R.drawable.ic_pulldown);

        //对应setText的title的数据传入
        if (searchKey != null) {
            mTvSearchPersonalActivity.setText(searchKey);
        }

        //对应参数的赋值:type、keyword和offset
        if (ACTIVITY_COMMERCE.equals(searchKey)) {
            mData.clear();
            mActiveType = "BUSINESS";
            mOffset = 0;
            mSearchKey = null;
            getPersonalActivityData();
        } else if (ACTIVITY_LIFE.equals(searchKey)) {
            mData.clear();
            mActiveType = "LIFE";
            mOffset = 0;
            mSearchKey = null;
            getPersonalActivityData();
        } else {
            mData.clear();
            mActiveType = null;
            mOffset = 0;
            mSearchKey = null;
            getPersonalActivityData();

        }

    }

    //点击空白处，关闭软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The check runs only on finger-down; the event is then dispatched as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * rectangle in the window. The comparisons are strict, so a touch exactly on an edge counts as
     * outside and hides the keyboard.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

}
