/*
 * Shows the business friends returned by the pulse service as a letter-indexed list, with a search
 * box and a side letter bar. initView starts one request, and a successful reply is flattened from
 * its groups into members. Each member is copied with pinyin and a section letter, then handed to
 * a new adapter, after which the side bar and item clicks are wired. The search box filters mData
 * through filterData, which does nothing until the adapter exists. A progress dialog is shown
 * before the request and dismissed on every response and failure path.
 */
package com.alretra.ecoc.activity.pulse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.pulse.PulseMyFriendsAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.CommerceMemberBean;
import com.alretra.ecoc.http.bean.commerce.CommerceMemberGroupBean;
import com.alretra.ecoc.http.response.PulseMyBusinessResponse;
import com.alretra.ecoc.util.CharacterParser;
import com.alretra.ecoc.util.PinyinUtils;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.widget.SideBar;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的商友
 */

public class MyBusinessFriendsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.edt_pulse_my_business)
    EditText mEdtPulseMyBusiness;
    @BindView(R.id.tv_pulse_dialog)
    TextView mDialog;
    @BindView(R.id.pulse_my_business_sidebar)
    SideBar mSideBar;
    @BindView(R.id.pulse_my_business_recycler_view)  //商友列表
            RecyclerView mRecyclerView;
    //无商友
    @BindView(R.id.common_no_data_hint)
    RelativeLayout mNoDataHint;
    //有商友
    @BindView(R.id.rl_my_business_friends)
    RelativeLayout mRlMyBusinessFriends;
    private PulseMyFriendsAdapter mAdapter;
    /**
     * Formatted member list behind the adapter. It is empty until the first successful response,
     * then replaced by getData's output, and it is also the unfiltered source for search.
     */
    private ArrayList<CommerceMemberBean> mData=new ArrayList<>();
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser mCharacterParser;
    /**
     * Created in showProgress; the response callbacks rely on it having been set before the
     * request was enqueued.
     */
    private CustomIOSDialog progressDialog;

    @Override
    public void layout() {
        setContentView(R.layout.activity_my_business_friends);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("我的商友");

        // The parser must exist before any text change reaches filterData, so it is set up before
        // the listener is attached.
        mCharacterParser = CharacterParser.getInstance();
        getMyBusinessFriendsData();
             mEdtPulseMyBusiness.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every keystroke using the whole current text, not just the changed
                // part.
                filterData(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }
    /**
     * Rebuilds the visible list from mData on each call, so narrowing and widening the query both
     * work without keeping earlier results.
     */
    private void filterData(String filterStr) {
        ArrayList<CommerceMemberBean> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty query passes mData itself, which restores the full list.
            filterDateList = mData;
        } else {
            filterDateList.clear();
            for (CommerceMemberBean sortModel : mData) {
                String name = sortModel.getName();
                // Members without a name never match a non-empty query.
                if (name != null) {
                    // A member matches if the raw name contains the query anywhere, or if its
                    // spelling from the parser starts with the query in all-lower or all-upper
                    // case. For the query "Zh", the prefixes "zh" and "ZH" are tried, and the
                    // mixed-case "Zh" only counts through the raw name.
                    if (name.indexOf(filterStr) != -1 || mCharacterParser.getSelling(name).startsWith(filterStr.toLowerCase())
                            || mCharacterParser.getSelling(name).startsWith(filterStr.toUpperCase())) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        }

        // Before the first successful load there is no adapter, so typing early changes nothing.
        if (mAdapter != null) {
            mAdapter.updateList(filterDateList);
        }
    }

    /**
     * Each call builds and shows a fresh dialog and overwrites the field.
     */
    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }
    private void getMyBusinessFriendsData() {
        showProgress();
        Call<PulseMyBusinessResponse> call = HttpUtil.getPulseService().getMyBusinessFriends();
        call.enqueue(new CommonCallback<PulseMyBusinessResponse>() {
            @Override
            public void onResponse(Call<PulseMyBusinessResponse> call, Response<PulseMyBusinessResponse> response) {
                super.onResponse(call, response);
                PulseMyBusinessResponse body = response.body();
                // Success means the string code "200" in the body; any other code, or a missing
                // body, takes the error branch.
                if (body != null && "200".equals(body.getCode())) {
                    List<CommerceMemberGroupBean> myBusinessFriendsList = body.getData();
                    // A null or empty data list shows the no-data hint in place of the list
                    // container.
                    if (myBusinessFriendsList != null && myBusinessFriendsList.size() > 0) {
                        // 有商友
                        mSideBar.setVisibility(View.VISIBLE);
                        initMyBusinessFriendsList(myBusinessFriendsList);
                    } else {
                        // 无商友  界面显示
                        mRlMyBusinessFriends.setVisibility(View.GONE);
                        mNoDataHint.setVisibility(View.VISIBLE);

                    }
                    // The dialog is dismissed only after the list is built, so it covers the
                    // adapter setup.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The server message is shown as a toast only when a body exists; with a null
                    // body the dialog just closes.
                    if (body != null) {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }


            @Override
            public void onFailure(Call<PulseMyBusinessResponse> call, Throwable t) {
                super.onFailure(call, t);
                // A network failure only closes the dialog; the screen keeps whatever it showed
                // before.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Flattens the groups into one list, skipping null groups, empty member lists and null
     * members; for example, groups holding 2 and 3 members with one null member give 4 entries. It
     * then formats the list and builds the list UI.
     */
    private void initMyBusinessFriendsList(List<CommerceMemberGroupBean> myBusinessFriendsList) {
        ArrayList<CommerceMemberBean> allData=new ArrayList<>();
        for (int i=0,size=myBusinessFriendsList.size();i<size;i++){
                CommerceMemberGroupBean memberGroupBeanItem = myBusinessFriendsList.get(i);
             if(memberGroupBeanItem!=null) {
                 List<CommerceMemberBean> commerceMemberBeanList = memberGroupBeanItem.getUserFriendVos();
                 if (commerceMemberBeanList != null && commerceMemberBeanList.size() > 0) {
                     for (int j = 0, sz = commerceMemberBeanList.size(); j < sz; j++) {
                         CommerceMemberBean bean = commerceMemberBeanList.get(j);
                         if (bean != null) {
                             allData.add(bean);

                         }
                     }
                 }
             }
       }
        //添加格式化数据
        mData=getData(allData);
        // The adapter receives mData itself, the same list that filterData passes back when the
        // query is empty.
        mAdapter = new PulseMyFriendsAdapter(mContext, mData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size(1).build());
        // A click opens the personal page for the member's user id; objects of any other type are
        // ignored.
        mAdapter.setPulseMyFriendsItemClickListener(new PulseMyFriendsAdapter.PulseMyFriendsItemClickListener() {
            @Override
            public void OnItemClick(int position, Object object) {
                //点击每一条Item 跳转到个人首页
                if(object instanceof CommerceMemberBean){
                    CommerceMemberBean item=(CommerceMemberBean)object;
                    long userId=item.getUserId();
                    UIHelper.gotoPersonalActivity(mContext,userId);
                }


            }
        });
        //右侧提示
        mSideBar.setTextView(mDialog);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = mAdapter.getPositionForSelection(s.charAt(0));
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                }

            }
        });
    }

    /**
     * Returns new CommerceMemberBean copies rather than the originals, with pinyin and a section
     * letter added. Members with a null or empty name are dropped, so the result can be shorter
     * than the input, and input order is kept.
     */
    private ArrayList<CommerceMemberBean> getData(List<CommerceMemberBean> allData) {
        ArrayList<CommerceMemberBean> listarray = new ArrayList<>();
        for (int i = 0, para_length = allData.size(); i < para_length; i++) {
            if (allData.get(i).getName()!=null&&allData.get(i).getName().length()>0) {
                String pinyin = PinyinUtils.getPingYin(allData.get(i).getName());
                LogUtil.i("alex_dev","----------pinyin: "+pinyin);
                // The section letter is the first pinyin character in upper case: a pinyin
                // starting with w gives "W". Any first character outside A to Z after
                // upper-casing, such as a digit, falls back to "#".
                String Fpinyin = pinyin.substring(0, 1).toUpperCase();

                // Only the fields copied below survive; every other field of the copy is left at
                // its default.
                CommerceMemberBean person = new CommerceMemberBean();
                person.setName(allData.get(i).getName());
                person.setPinYin(pinyin);
                person.setPhoto(allData.get(i).getPhoto());
                allData.get(i).getCompnay();
                person.setCompnay(allData.get(i).getCompnay());
                person.setJobTitle(allData.get(i).getJobTitle());
                person.setChamberNames(allData.get(i).getChamberNames());
                person.setUserId(allData.get(i).getUserId());
                person.setAuthCheck(allData.get(i).getAuthCheck());
                if (Fpinyin.matches("[A-Z]")) {
                    person.setFirstPinYin(Fpinyin);
                } else {
                    person.setFirstPinYin("#");
                }
                listarray.add(person);
            }

        }
        return listarray;

    }


}
