/*
 * Shows a searchable, paged list of business opportunities that can be filtered by keyword,
 * opportunity type, area, industry tag and posting time. Each filter popup (the type and time
 * lists, the province/city picker and the two-level industry picker) sets one nullable filter
 * field, resets the page offset, clears the loaded list and then calls getSearchBusinessData. That
 * call always sends every filter together with the current offset and limit. Results are appended
 * to one shared list that backs the recycler adapter: the first page builds the adapter, and later
 * pages only notify it. Load-more moves the offset forward by one page and stops once it reaches
 * the total reported by the server.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.listview.OnItemClickListener;
import com.sudao.basemodule.common.util.ScreenHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.CitySearchAdapter;
import com.alretra.ecoc.adapter.CommonPopupWindowAdapter;
import com.alretra.ecoc.adapter.DiscoverLatestAdapter;
import com.alretra.ecoc.adapter.IndustryLevel01Adapter;
import com.alretra.ecoc.adapter.IndustryLevel02Adapter;
import com.alretra.ecoc.adapter.ProvinceSearchAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.CityBean;
import com.alretra.ecoc.http.bean.Level01IndustryBean;
import com.alretra.ecoc.http.bean.Level02IndustryBean;
import com.alretra.ecoc.http.bean.ProvinceBean;
import com.alretra.ecoc.http.bean.discover.LatestBusinessChanceBean;
import com.alretra.ecoc.http.response.IndustryTagResponse;
import com.alretra.ecoc.http.response.discover.SearchBusinessResponse;
import com.alretra.ecoc.util.PullParserUtil;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.widget.AreaPopupWindow;
import com.alretra.ecoc.widget.CommonPopupWindow;
import com.alretra.ecoc.widget.IndustryTagPopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is the listener for the two list popups, the province and city adapters, both
 * industry adapters and the swipe layout's load-more. Each of these callbacks ends up calling
 * getSearchBusinessData with the updated filter state.
 */
public class SearchBusinessActivity extends BaseActivity implements CommonPopupWindow.PopupWindowItemClickListener,
        OnLoadMoreListener, ProvinceSearchAdapter.ProvinceItemClickListener, CitySearchAdapter.CityItemClickListener,
        IndustryLevel01Adapter.Level01OnClickListener, IndustryLevel02Adapter.Level02OnCLickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ll_search_type)
    LinearLayout mLlSearchType;
    @BindView(R.id.ic_search_type)
    ImageView mIcSearchType;
    @BindView(R.id.tv_search_type)
    TextView mTvSearchType;

    @BindView(R.id.ll_search_area)
    LinearLayout mLlSearchArea;
    @BindView(R.id.tv_search_area)
    TextView mTvSearchArea;

    @BindView(R.id.ll_search_industry)
    LinearLayout mLlSearchIndustry;
    @BindView(R.id.ic_search_industry)
    ImageView mIcSearchIndustry;
    @BindView(R.id.tv_search_industry)
    TextView mTvSearchIndustry;

    @BindView(R.id.ll_search_time)
    LinearLayout mLlSearchTime;
    @BindView(R.id.tv_search_time)
    TextView mTvSearchTime;

    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.ic_edt_delete)
    ImageView mIcEdtDelete;
    @BindView(R.id.tv_search)
    TextView mTvSearch;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvLoadMore)
    TextView mTvLoadMore;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout mSwipeToLoad;

    @BindView(R.id.search_chance_no_data)
    RelativeLayout mSearchChanceNoData;

    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.ivSuccess)
    ImageView mIvSuccess;

    /**
     * Cities of the province picked last, headed by a synthetic "全部" entry. The province click
     * rebuilds it, and it is passed to the city adapter.
     */
    private ArrayList<CityBean> mCityData;
    /**
     * Every opportunity loaded for the current query, page after page. Each new query clears it
     * before the first page is fetched, so old results never mix with new ones.
     */
    private ArrayList<LatestBusinessChanceBean> mData;

    private CustomIOSDialog progressDialog;
    private AreaPopupWindow mAreaPopupWindow;
    private DiscoverLatestAdapter mAdapter;
    private CommonPopupWindowAdapter mPopupWindowTypeAdapter;
    private CommonPopupWindowAdapter mPopupWindowTimeAdapter;
    private CommonPopupWindow mPopupWindowType;
    private CommonPopupWindow mPopupWindowTime;

    private ArrayList<String> mTypeList;
    private ArrayList<String> mTimeList;
    /**
     * Provinces parsed from local XML in initArea. It stays an empty list if parsing throws.
     */
    private List<ProvinceBean> mProvinceBeenList;//省份集合
    private CitySearchAdapter mCitySearchAdapter;
    private ProvinceSearchAdapter mProvinceSearchAdapter;
    /**
     * Province list shown in the area popup: a "全部" entry first, then the parsed provinces.
     */
    private ArrayList<ProvinceBean> mProvinceBeanData;

    /**
     * Paging state. mOffset is the start index sent to the server and moves in steps of mLimit.
     * mTotal is the item count from the last successful response and is what load-more compares
     * against.
     */
    private int mOffset = 0;
    private int mLimit = 10;
    private int mTotal = 0;
    /**
     * The filter fields below are sent as they are on every request. A null value means that
     * filter is not set, and each "全部"/"不限" choice sets its field back to null.
     */
    private String mSearchWord = null;
    private Integer mAreaCode = null;
    private String mIndustry = null;
    private String mOpportunityType = null;
    private Integer mTime = null;

    /**
     * Type labels matched against the entries of the type popup. dealWithType turns them into the
     * server values PRODUCT, SERVICES and DEMAND.
     */
    private static final String TYPE_PRODUCT = "产品";
    private static final String TYPE_SERVICE = "服务";
    private static final String TYPE_NEED = "需求";

    /**
     * Time labels matched against the entries of the time popup. dealWithTime turns them into the
     * codes 1, 2 and 3.
     */
    private static final String TIME_WEEK = "一周内";
    private static final String TIME_MONTH = "一个月内";
    private static final String TIME_THREE_MONTH = "三个月内";

    private IndustryTagPopupWindow mTagPopupWindow;
    private IndustryLevel01Adapter mLevel01Adapter;
    private IndustryLevel02Adapter mLevel02Adapter;
    private ArrayList<Level01IndustryBean> mLevel01Bean;
    private ArrayList<Level02IndustryBean> mLevel02Been;
    /**
     * Level-one tag name from the last level-one click. It labels the industry button when "不限" is
     * chosen on level two.
     */
    private String mIndustryName;
    /**
     * Name of the province clicked last. It labels the area button when that province's "全部" city
     * entry is chosen.
     */
    private String mProvinceName;
    /**
     * Index of the last level-one tag clicked. onLevel02ItemClick uses it to read the parent tag
     * from mLevel01Bean, so it counts the prepended "不限" entry.
     */
    private int mTagPosition;

    @Override
    public void layout() {
        setContentView(R.layout.activity_search_business);
    }

    @Override
    public void initView() {
        // The lists are created before the init methods run because initArea and the industry
        // callback add entries to them straight away.
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mCityData = new ArrayList<>();
        mProvinceBeanData = new ArrayList<>();
        mData = new ArrayList<>();
        mLevel01Bean = new ArrayList<>();
        mLevel02Been = new ArrayList<>();

        initType();
        initIndustry();
        initTime();
        initArea();

        // Typing only toggles the delete icon. mSearchWord changes only when the search button is
        // pressed or the text becomes blank, so a filter change after typing still uses the last
        // searched keyword.
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s = charSequence.toString().trim();
                if (s.length() > 0) {
                    mIcEdtDelete.setVisibility(View.VISIBLE);
                } else {
                    // Blanking the field drops the keyword from later requests but does not start
                    // a new request.
                    mSearchWord = null;
                    mIcEdtDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every return to the screen, including coming back from a detail page, reloads from the
        // first page with the current filters.
        mOffset = 0;
        mData.clear();
        getSearchBusinessData();
    }

    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        // A new dialog is built on each call and stored in progressDialog. Both industry callbacks
        // dismiss whichever dialog is stored there.
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    private void initIndustry() {
        showProgress();

        Call<IndustryTagResponse> call = HttpUtil.getUserService().getIndustryTagList();
        call.enqueue(new CommonCallback<IndustryTagResponse>() {
            @Override
            public void onResponse(Call<IndustryTagResponse> call, Response<IndustryTagResponse> response) {
                super.onResponse(call, response);

                IndustryTagResponse body = response.body();

                if (body != null) {
                    // Only a code of "200" with non-null data builds the industry popup. Any other
                    // outcome leaves mTagPopupWindow null, and the industry button then does
                    // nothing.
                    if ("200".equals(body.getCode())) {
                        List<Level01IndustryBean> data = body.getData();
                        if (data != null) {
                            initTagList(data);
                        }
                    }
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<IndustryTagResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    private void initTagList(List<Level01IndustryBean> data) {

        // The "不限" entry comes first, so server tags start at index 1 in mLevel01Bean.
        // mTagPosition relies on this layout.
        Level01IndustryBean level01IndustryBean = new Level01IndustryBean();
        level01IndustryBean.setTagName("不限");
        mLevel01Bean.add(level01IndustryBean);
        mLevel01Bean.addAll(data);

        mTagPopupWindow = new IndustryTagPopupWindow(mContext);

        mLevel01Adapter = new IndustryLevel01Adapter(mContext, mLevel01Bean);
        mTagPopupWindow.setLevel01Adapter(mLevel01Adapter);

        // The level-two adapter starts with no data. onLevel01ItemClick fills it when a parent tag
        // with children is picked.
        mLevel02Adapter = new IndustryLevel02Adapter(mContext, null);
        mTagPopupWindow.setLevel02Adapter(mLevel02Adapter);

        mLevel01Adapter.setOnLevel01ItemOnClick(this);
        mLevel02Adapter.setOnLevel02ItemClick(this);
    }

    private void initArea() {
        mProvinceBeenList = new ArrayList<>();

        try {
            // If parsing throws, the empty list created just above is kept, so the picker shows
            // only "全部".
            mProvinceBeenList = PullParserUtil.pullParser(mContext);
        }catch (XmlPullParserException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }

        mAreaPopupWindow = new AreaPopupWindow(this);

        ProvinceBean bean = new ProvinceBean();
        // Choosing this entry clears the area filter instead of opening a city list.
        // onProvinceItemClick checks for this name.
        bean.setpName("全部");

        mProvinceBeanData.add(bean);
        mProvinceBeanData.addAll(mProvinceBeenList);


        mProvinceSearchAdapter = new ProvinceSearchAdapter(this, mProvinceBeanData);
        mAreaPopupWindow.setProvinceAdapter(mProvinceSearchAdapter);
        mCitySearchAdapter = new CitySearchAdapter(this, null);
        mAreaPopupWindow.setCityAdapter(mCitySearchAdapter);
        mProvinceSearchAdapter.setOnItemProvinceClickListener(this);
        mCitySearchAdapter.setOnItemCityClickListener(this);

    }

    private void initTime() {
        mTimeList = new ArrayList<>();
        mTimeList.add("全部");
        mTimeList.add("一周内");
        mTimeList.add("一个月内");
        mTimeList.add("三个月内");

        // The 4 given here is the value onPopupWindowItemClick matches for the time popup.
        // initType uses 1 for the type popup.
        mPopupWindowTime = new CommonPopupWindow(mContext, 4);
        mPopupWindowTimeAdapter = new CommonPopupWindowAdapter(mContext, mTimeList);
        mPopupWindowTime.setAdapter(mPopupWindowTimeAdapter);
        // Both list popups are a quarter of the screen width wide, for example 270 px on a 1080 px
        // wide screen.
        mPopupWindowTime.setWidth(ScreenHelper.getScreenWidth(mContext) / 4);
        mPopupWindowTime.setPopupWindowOnItemClickListener(this);
    }

    private void initType() {
        mTypeList = new ArrayList<>();
        mTypeList.add("全部");
        mTypeList.add("产品");
        mTypeList.add("服务");
        mTypeList.add("需求");

        mPopupWindowType = new CommonPopupWindow(mContext, 1);
        mPopupWindowTypeAdapter = new CommonPopupWindowAdapter(mContext, mTypeList);
        mPopupWindowType.setAdapter(mPopupWindowTypeAdapter);
        mPopupWindowType.setWidth(ScreenHelper.getScreenWidth(mContext) / 4);
        mPopupWindowType.setPopupWindowOnItemClickListener(this);
    }

    @OnClick({R.id.ll_search_type, R.id.ll_search_area, R.id.ll_search_industry, R.id.ll_search_time,
            R.id.ic_edt_delete, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search_type:
                mPopupWindowType.showAsDropDown(mLlSearchType);
                break;
            case R.id.ll_search_area:
                mAreaPopupWindow.showAsDropDown(mLlSearchArea);
                break;
            case R.id.ll_search_industry:
                // The popup exists only once the industry tags have loaded.
                if (mTagPopupWindow != null) {
                    mTagPopupWindow.showAsDropDown(mLlSearchIndustry);
                }
                break;
            case R.id.ll_search_time:
                mPopupWindowTime.showAsDropDown(mLlSearchTime);
                break;
            case R.id.tv_search:
                // The trimmed text becomes the keyword only here. Blank input shows a toast and
                // sends no request.
                mSearchWord = mEdtSearch.getText().toString().trim();
                if (!mSearchWord.isEmpty()) {
                    mOffset = 0;
                    mData.clear();
                    getSearchBusinessData();
                } else {
                    ToastHelper.showToast(mContext, "搜索内容不能为空!");
                }
                break;
            case R.id.ic_edt_delete:
                // Clearing the text fires the watcher, which hides this icon and nulls
                // mSearchWord.
                mEdtSearch.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPopupWindowItemClick(int position, int type) {
        // The type value selects the list the position is read from. Cases 1 and 4 are the numbers
        // the type and time popups were built with.
        switch (type) {
            case 1:
                String searchKey = mTypeList.get(position);
                dealWithType(searchKey);
                break;
            case 4:
                String searchKey01 = mTimeList.get(position);
                dealWithTime(searchKey01);
                break;
            default:
                break;
        }
    }

    private void dealWithTime(String searchKey) {
        mTvSearchTime.setText(searchKey);
        // "全部" removes the time filter. Each branch resets paging and refetches, while a label
        // that matches none leaves the state unchanged.
        if (searchKey.equals("全部")) {
            mTime = null;
            mOffset = 0;
            mData.clear();
            getSearchBusinessData();
        } else if (searchKey.equals(TIME_WEEK)) {
            mTime = 1;
            mOffset = 0;
            mData.clear();
            getSearchBusinessData();
        } else if (searchKey.equals(TIME_MONTH)) {
            mTime = 2;
            mOffset = 0;
            mData.clear();
            getSearchBusinessData();
        } else if (searchKey.equals(TIME_THREE_MONTH)) {
            mTime = 3;
            mOffset = 0;
            mData.clear();
            getSearchBusinessData();
        }
    }

    private void dealWithType(String searchKey) {
        mTvSearchType.setText(searchKey);
        // Each label maps to the server value for its opportunity type, and "全部" clears it. Only
        // the button label changes for an unknown entry.
        if (searchKey.equals(TYPE_PRODUCT)) {
            mOpportunityType = "PRODUCT";
            mOffset = 0;
            mData.clear();
            getSearchBusinessData();
        } else if (searchKey.equals(TYPE_SERVICE)) {
            mOpportunityType = "SERVICES";
            mOffset = 0;
            mData.clear();
            getSearchBusinessData();
        } else if (searchKey.equals(TYPE_NEED)) {
            mOpportunityType = "DEMAND";
            mOffset = 0;
            mData.clear();
            getSearchBusinessData();
        } else if (searchKey.equals("全部")) {
            mOpportunityType = null;
            mOffset = 0;
            mData.clear();
            getSearchBusinessData();
        }
    }

    private void getSearchBusinessData() {

        // The offset and limit page the results. With limit 10, offset 20 asks for items 21 to 30
        // of the filtered set.
        Call<BaseResponse<SearchBusinessResponse>> call = HttpUtil.getDiscoverService().getSearchBusiness(
                mOffset, mLimit, mSearchWord, mAreaCode, mIndustry, mOpportunityType, mTime);
        call.enqueue(new CommonCallback<BaseResponse<SearchBusinessResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<SearchBusinessResponse>> call, Response<BaseResponse<SearchBusinessResponse>> response) {
                super.onResponse(call, response);

                BaseResponse<SearchBusinessResponse> body = response.body();
                if (body != null && body.isOk()) {
                    SearchBusinessResponse data = body.getData();
                    if (data != null) {
                        // The total is updated on every successful response, even when that page
                        // has no items.
                        mTotal = data.getTotal();
                        List<LatestBusinessChanceBean> items = data.getItems();
                        // A non-empty page is appended and the list is shown. An empty page hides
                        // the list and shows the no-data view.
                        if (null != items  && items.size() > 0) {
                            initSearchBusinessList(items);
                            mSwipeToLoad.setVisibility(View.VISIBLE);
                            mSearchChanceNoData.setVisibility(View.GONE);
                        } else {
                            mSwipeToLoad.setVisibility(View.GONE);
                            mSearchChanceNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (mOffset > 0) {
                    mOffset -= mLimit;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SearchBusinessResponse>> call, Throwable t) {
                super.onFailure(call, t);
                // A failed page is asked for again by the next load-more.
                if (mOffset > 0) {
                    mOffset -= mLimit;
                }
            }
        });
    }

    private void initSearchBusinessList(List<LatestBusinessChanceBean> items) {

        // Load-more is enabled only after a page with items has arrived, so an empty first result
        // has nothing to page.
        mSwipeToLoad.setOnLoadMoreListener(this);

        // Items are appended before the offset check below, so the first page's adapter is created
        // over an already filled list.
        mData.addAll(items);

        // Offset 0 means a new query, so a fresh adapter and layout manager are attached. Later
        // pages only refresh the adapter built for the first page.
        if (mOffset == 0) {
            mAdapter = new DiscoverLatestAdapter(mContext, R.layout.item_list_discover_latest, mData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    // A click opens the detail screen with the tapped opportunity's URL, id,
                    // title, cover, content and creator.
                    if (o instanceof LatestBusinessChanceBean) {
                        LatestBusinessChanceBean bean = (LatestBusinessChanceBean) o;
                        String infoUrl = bean.getInfoUrl();
                        int opportunityId = bean.getOpportunityId();
                        UIHelper.gotoBusinessDetailActivity(mContext, infoUrl,
                                opportunityId, bean.getOpportunityTitle(), bean.getCoverPath(), bean.getOpportunityContent(), bean.getCreateBy());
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
    }

    @Override
    public void onLoadMore() {
        // The offset goes forward before the total is checked. With 25 items, load-more gives
        // offsets 10 and 20, which both fetch, and then 30, which is 25 or more and only shows the
        // toast.
        mOffset += mLimit;
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了!");
        } else {
            getSearchBusinessData();
        }
        // The loading indicator stops at once because the request is asynchronous. The list
        // updates later in the response callback.
        mSwipeToLoad.setLoadingMore(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down outside the focused text field hides the soft keyboard. The event is still
        // passed on normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window's views and reach the activity's default
        // handling only if no view takes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its on-screen
     * bounds. The bounds test uses strict comparisons, so a touch exactly on an edge counts as
     * outside. For a field at (20,100) that is 300x40, a tap at (50,120) returns false and a tap
     * at (50,200) returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onProvinceItemClick(int id, Object object) {
        ProvinceBean bean = (ProvinceBean) object;
        String name = bean.getpName();
        mProvinceName = name;
        // "全部" clears the area filter and refetches at once. Any other province only fills the
        // city column and waits for a city choice.
        if ("全部".equals(name)) {
            mTvSearchArea.setText("全部");
            mAreaPopupWindow.dismiss();
            mAreaCode = null;
            mOffset = 0;
            mData.clear();
            mCityData.clear();
            getSearchBusinessData();

        } else {
            mCityData.clear();
            List<CityBean> cityList = bean.getCityList();
            String pID = bean.getpId();
            // The synthetic "全部" city carries the province id as its city id, so picking it
            // filters by the whole province.
            CityBean cityBean = new CityBean();
            cityBean.setcName("全部");
            cityBean.setcId(pID + "");
            mCityData.add(cityBean);
            mCityData.addAll(cityList);
            mCitySearchAdapter.updateCityAdapter(mCityData);
        }
    }

    @Override
    public void onCityItemClick(int id, Object object) {
        if (object instanceof CityBean) {
            CityBean bean = (CityBean) object;
            String cityName = bean.getcName();
            String cityId = bean.getcId();
            // Both real cities and the province-wide entry store a numeric id string, and it
            // becomes mAreaCode.
            mAreaCode = Integer.parseInt(cityId);
            if (cityName != null) {
                if (cityName.equals("全部")) {
                    // For the province-wide entry the button shows the province name saved by the
                    // previous province click.
                    mTvSearchArea.setText(mProvinceName);
                } else {
                  mTvSearchArea.setText(cityName);
                }
            }
        }

        // The popup closes and the search restarts after every city click, even when the clicked
        // object was not a CityBean.
        mAreaPopupWindow.dismiss();
        mOffset = 0;
        mData.clear();
        getSearchBusinessData();

    }

    @Override
    public void onLevel01ItemClick(int id, Level01IndustryBean bean) {
        // The position and name are saved so a later level-two "不限" can fall back to this parent
        // tag.
        mTagPosition = id;
        mIndustryName = bean.getTagName();
        // "不限" at level one clears the industry filter and searches at once. Other tags only load
        // their children, with a "不限" entry put first.
        if ("不限".equals(bean.getTagName())) {
            mTvSearchIndustry.setText("全部");
            mTagPopupWindow.dismiss();
            mIndustry = null;
            mOffset = 0;
            mData.clear();
            mLevel02Been.clear();
            getSearchBusinessData();
        } else {
            List<Level02IndustryBean> childrens = bean.getChildrens();
            Level02IndustryBean level02IndustryBean = new Level02IndustryBean();
            level02IndustryBean.setTagName("不限");
            mLevel02Been.clear();
            mLevel02Been.add(level02IndustryBean);
            mLevel02Been.addAll(childrens);
            mLevel02Adapter.updateLevel02Adapter(mLevel02Been);
        }
    }

    @Override
    public void onLevel02ItemClick(int id, Level02IndustryBean bean) {
        if ("不限".equals(bean.getTagName())) {
            // Level-two "不限" filters by the parent tag: the name at mTagPosition in mLevel01Bean,
            // which is the list the level-one adapter shows.
            mIndustry = mLevel01Bean.get(mTagPosition).getTagName();
            mTvSearchIndustry.setText(mIndustryName);
        } else {
            // A specific child tag filters by its own name and also becomes the button label.
            mIndustry = bean.getTagName();
            mTvSearchIndustry.setText(bean.getTagName());
        }

        mTagPopupWindow.dismiss();

        mOffset = 0;
        mData.clear();
        getSearchBusinessData();
    }
}
