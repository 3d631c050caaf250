/*
 * Shows a searchable list from the pulse service, fetched in pages by offset and limit, with
 * SwipeToLoadLayout driving refresh and load-more. initView reads the list type from the intent
 * and requests the first page. A search or a pull-to-refresh resets offset to 0 and requests
 * again, while load-more advances offset by limit until it reaches the total the server reported.
 * Each response goes to initPulseList, which rebuilds the adapter when offset is 0 and otherwise
 * appends to the shared mData list. A failed request steps offset back, so the next load-more asks
 * for the same page again.
 */
package com.alretra.ecoc.activity.pulse;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.PulseLookMeAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.pulse.WhoLookMeBean;
import com.alretra.ecoc.http.response.PulseListResponse;
import com.alretra.ecoc.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PulseListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout mSwipeToLoad;
    @BindView(R.id.edt_pulse_search)
    EditText mEdtSearch;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_no_data_hint)
    RelativeLayout mNoDataHint;
    private PulseLookMeAdapter mAdapter;
    /**
     * This is the list handed to the adapter itself, so clearing or appending to it changes what
     * the RecyclerView shows once the adapter is notified. It is created as an ArrayList, which
     * the cast in initPulseList relies on.
     */
    private List<WhoLookMeBean> mData;
    /**
     * Taken from the intent's pulse_type extra and sent unchanged as the first argument of every
     * list request.
     */
    private String mParams;
    /**
     * Sent with every request, including refresh and load-more. It is null until the search box is
     * first edited.
     */
    private String mSearchKey = null;
    private int limit = 10;
    /**
     * Index of the first item of the page being requested. Adding limit steps it through 0, 10, 20
     * and so on.
     */
    private int offset = 0;
    /**
     * Item count from the latest response. Load-more stops once offset reaches it.
     */
    private int total = 0;

    @Override
    public void layout() {
        setContentView(R.layout.activity_pulse_list);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("商脉列表");
        mSwipeToLoad.setOnLoadMoreListener(this);
        mSwipeToLoad.setOnRefreshListener(this);
        mParams = getIntent().getStringExtra("pulse_type");
        LogUtil.i("pulse_debug","-----------mParams----------");
        mData = new ArrayList<>();
        getPulseData();
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only records the text. Nothing is fetched until the keyboard's search action
                // fires.
                mSearchKey = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // mSearchKey is null only before the first edit. After that it holds the
                    // field's text, whether empty or not.
                    if (mSearchKey == null) {
                        ToastHelper.showToast(mContext, "搜索内容不能为空");
                    } else {
                        InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
                        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // A new search starts again from the first page, so initPulseList replaces
                        // the list instead of appending to it.
                        offset = 0;
                        limit = 10;
                        getPulseData();
                    }

                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    private void getPulseData() {
        Call<BaseResponse<PulseListResponse>> call = HttpUtil.getPulseService().getPulseList(mParams, mSearchKey, limit, offset);
        call.enqueue(new CommonCallback<BaseResponse<PulseListResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<PulseListResponse>> call, Response<BaseResponse<PulseListResponse>> response) {
                super.onResponse(call, response);
                // Both indicators are cleared whichever gesture started the request, before the
                // body is checked.
                mSwipeToLoad.setLoadingMore(false);
                mSwipeToLoad.setRefreshing(false);
                BaseResponse<PulseListResponse> baseResponse = response.body();
                if (baseResponse != null) {
                    PulseListResponse pulseResponse = baseResponse.getData();
                    if (pulseResponse != null) {
                        // Updated on every non-null response, so onLoadMore compares against the
                        // latest count.
                        total = pulseResponse.getTotal();
                        List<WhoLookMeBean> list = pulseResponse.getItems();
                        if (list != null && list.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mNoDataHint.setVisibility(View.GONE);
                            initPulseList(list);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            mNoDataHint.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<PulseListResponse>> call, Throwable t) {
                super.onFailure(call, t);
                mSwipeToLoad.setLoadingMore(false);
                mSwipeToLoad.setRefreshing(false);
                // Undoes the advance made by onLoadMore so the failed page is requested again.
                // With limit 10, a failed request at offset 20 sets offset back to 10, and the
                // next load-more retries 20. A first page at offset 0 has nothing to undo.
                if (offset > 0) {
                    offset -= limit;
                }
            }
        });
    }

    private void initPulseList(List<WhoLookMeBean> list) {
        // Offset 0 means a first page, from the initial load, a refresh or a search. The list is
        // replaced and a new adapter, layout manager and click listener are installed.
        if (offset == 0) {
            mData.clear();
            mData.addAll(list);
            mAdapter = new PulseLookMeAdapter(mContext, (ArrayList<WhoLookMeBean>) mData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnPulseListItemClickListener(new PulseLookMeAdapter.PulseListItemClickListener() {
                @Override
                public void onItemClick(int position, Object object) {
                    if (object instanceof WhoLookMeBean) {
                        WhoLookMeBean bean = (WhoLookMeBean) object;
                        int userId = bean.getUserId();
                        UIHelper.gotoPersonalActivity(mContext, userId);
                    }
                }
            });
        } else {
            // Later pages append to the same list the adapter holds.
            mData.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // Advances first, then checks. With limit 10 and total 25, offsets 10 and 20 are fetched.
        // The next pull gives 30 >= 25, so only the toast shows and the spinner stops.
        offset = limit + offset;
        if (offset >= total) {
            ToastHelper.showToast(this, "没有更多数据了");
            mSwipeToLoad.setLoadingMore(false);
        } else {
            getPulseData();
        }
    }

    @Override
    public void onRefresh() {
        // The list is emptied and the view notified before the request, so old rows disappear even
        // if the request fails. mAdapter is still null when no page has yet returned items.
        mData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        limit = 10;
        offset = 0;
        getPulseData();
    }
}
