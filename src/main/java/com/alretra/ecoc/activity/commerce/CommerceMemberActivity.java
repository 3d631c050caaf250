/*
 * Lists the members of one chamber, lets the user filter them by name or pinyin, jump to them by
 * initial letter, and open a member's personal page. initView reads chamberId from the intent and
 * starts two independent requests: one loads the member list behind a progress dialog, the other
 * checks whether the user is an admin and, if so, shows an add-member button. The list response is
 * flattened from letter groups and rebuilt with pinyin data before the adapter and side bar are
 * wired up. Filtering does nothing until that has happened. Touching outside the focused search
 * box hides the keyboard.
 */
package com.alretra.ecoc.activity.commerce;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.CommerceMemberAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.CheckIsAdminBean;
import com.alretra.ecoc.http.bean.commerce.CommerceMemberBean;
import com.alretra.ecoc.http.bean.commerce.CommerceMemberGroupBean;
import com.alretra.ecoc.http.response.CheckIsAdminResponse;
import com.alretra.ecoc.http.response.commerce.CommerceMemberResponse;
import com.alretra.ecoc.util.CharacterParser;
import com.alretra.ecoc.util.PinyinUtils;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.widget.SideBar;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommerceMemberActivity extends BaseActivity {

    @BindView(R.id.edt_commerce_member_search)
    EditText mEdtCommerceMemberSearch;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.commerce_member_list_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.sidebar)
    SideBar mSideBar;
    @BindView(R.id.tv_commerce_dialog)
    TextView mDialog;
    @BindView(R.id.common_no_data_hint)
    RelativeLayout mCommonNoDataHint;
    @BindView(R.id.tv_toolbar_right_image)
    ImageView mTvToolbarRightImage;

    /**
     * Declared here so that this class uses the activity itself as its context; it hides the
     * like-named field inherited from BaseActivity.
     */
    private Context mContext = this;
    /**
     * Full member list built by getData. It stays null until the first non-empty load, and
     * filterData returns early while it is null.
     */
    private ArrayList<CommerceMemberBean> mData;
    private CharacterParser mCharacterParser;
    private long mChamberId;
    private CommerceMemberAdapter mAdapter;
    private CustomIOSDialog progressDialog;
    /**
     * Result of the most recent admin check; it keeps its default of false until a response
     * carrying data arrives.
     */
    private boolean mISAdmin;

    @Override
    public void layout() {
        setContentView(R.layout.activity_commerce_member);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext,mToolbar);
        mTvToolbarTitle.setText("商会成员");
        // Falls back to -1 when the extra is missing, and that value is sent unchanged to both
        // requests.
        mChamberId = getIntent().getLongExtra("chamberId",-1);
        mCharacterParser = CharacterParser.getInstance();
        // The two requests run asynchronously and can finish in either order; neither callback
        // reads state set by the other.
        getCommerceMember();
        checkISAdmin();
        //根据输入框输入值的改变来过滤搜索
        mEdtCommerceMemberSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The add-member image is shown only on code "200" with non-null data and an admin status of
     * true. A false status sets it to INVISIBLE, which keeps its space in the toolbar. A null
     * body, any other code, null data or a failure leaves both the image and mISAdmin unchanged.
     */
    private void checkISAdmin() {
        LogUtil.i("ecoc_debug","---------mChamberId: "+mChamberId);
        Call<CheckIsAdminResponse> call = HttpUtil.getCommerceService().checkIsAdmin(mChamberId);
        call.enqueue(new CommonCallback<CheckIsAdminResponse>() {
            @Override
            public void onResponse(Call<CheckIsAdminResponse> call, Response<CheckIsAdminResponse> response) {
                super.onResponse(call, response);
                CheckIsAdminResponse body = response.body();
                if(body != null){
                    if("200".equals(body.getCode())){
                        CheckIsAdminBean data = body.getData();
                        if(data != null){
                            boolean chamberAdminStatus = data.isChamberAdminStatus();
                            LogUtil.i("ecoc_debug","-----------chamberAdminStatus: "+chamberAdminStatus);
                            if(chamberAdminStatus){
                                //显示添加成员按钮
                                mTvToolbarRightImage.setImageResource(R.drawable.ic_add_member);
                                mTvToolbarRightImage.setVisibility(View.VISIBLE);
                                mISAdmin = true;
                            }else{
                                mTvToolbarRightImage.setVisibility(View.INVISIBLE);
                                mISAdmin = false;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckIsAdminResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Creates a fresh dialog on each call and stores it in progressDialog, which the member-list
     * callbacks later dismiss; that is why it runs before the request is enqueued.
     */
    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    /**
     * Empty text restores the full list. Otherwise a member matches when its name contains the
     * text, or when its CharacterParser spelling starts with the text in lower or upper case. For
     * example, if a name's spelling is "zhang", typing "ZH" matches through the lowercase check.
     * Members with a null name are never matched.
     */
    private void filterData(String filterStr) {
        // 列表尚未加载时无可过滤的数据
        if (mData == null || mAdapter == null) {
            return;
        }
        ArrayList<CommerceMemberBean> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // Hands the adapter mData itself rather than a copy.
            filterDateList = mData;
        }else {
            filterDateList.clear();
            for (CommerceMemberBean sortModel : mData) {

                String name = sortModel.getName();
                if(name != null){
                    if (name.indexOf(filterStr) != -1 ||
                            mCharacterParser.getSelling(name).startsWith(filterStr.toLowerCase()) ||
                            mCharacterParser.getSelling(name).startsWith(filterStr.toUpperCase())) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        }

        if (filterDateList != null) {
            mAdapter.updateList(filterDateList);
        }
    }

    private void getCommerceMember() {
        showProgress();
        Call<CommerceMemberResponse> call = HttpUtil.getCommerceService().getCommerceMember(mChamberId);
        call.enqueue(new CommonCallback<CommerceMemberResponse>() {
            @Override
            public void onResponse(Call<CommerceMemberResponse> call, Response<CommerceMemberResponse> response) {
                super.onResponse(call, response);
                CommerceMemberResponse body = response.body();
                // On code "200", a non-empty list shows the side bar and builds the list, while a
                // null or empty list hides the side bar and shows the no-data hint. The dialog is
                // dismissed on every path, including failure. A non-200 body has its message shown
                // as a toast.
                if(body != null && "200".equals(body.getCode())){
                    List<CommerceMemberGroupBean> items = body.getData();
                    if(items != null && items.size() > 0){
                        mSideBar.setVisibility(View.VISIBLE);
                        mCommonNoDataHint.setVisibility(View.GONE);
                        initCommerceMemberList(items);
                    }else{
                        mSideBar.setVisibility(View.GONE);
                        mCommonNoDataHint.setVisibility(View.VISIBLE);
                    }
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }else{
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (body != null)
                        ToastHelper.showToast(mContext,body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CommerceMemberResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Copies the members of every letter group, in response order, into one flat list, then
     * converts it with getData and builds a new adapter over the result.
     */
    private void initCommerceMemberList(List<CommerceMemberGroupBean> items) {
        ArrayList<CommerceMemberBean> itemList = new ArrayList<>();
        int size;
        for(int i = 0; i < items.size(); i++){
            items.get(i).getLetter();
            List<CommerceMemberBean> userFriendVos = items.get(i).getUserFriendVos();
            // Each group's member list must be non-null, since its size is read directly.
            size = userFriendVos.size();
            for(int j = 0; j < size; j++){
                itemList.add(userFriendVos.get(j));
            }
        }
        mData = getData(itemList);
        mAdapter = new CommerceMemberAdapter(mContext,mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size(1)
                .build());
        // Tapping a row opens the personal page for that member's userId; click objects of any
        // other type are ignored.
        mAdapter.setOnCommerceMemberItemClickListener(new CommerceMemberAdapter.CommerceMemberItemClickListener() {
            @Override
            public void OnItemClick(int position,Object object) {
                if(object instanceof CommerceMemberBean){
                    CommerceMemberBean bean = (CommerceMemberBean) object;
                    //进入个人中心界面
                    long userId = bean.getUserId();
                    UIHelper.gotoPersonalActivity(mContext,userId);
                }
            }
        });
        // Touching a side-bar letter scrolls to the adapter's first row for that letter. A result
        // of -1, meaning no row has that letter, leaves the list where it is.
        mSideBar.setTextView(mDialog);
        mSideBar.setOnTouchingLetterChangedListener(
                new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        //该字母首次出现的位置
                        int position = mAdapter.getPositionForSelection(s.charAt(0));
                        if (position != -1) {
                            mRecyclerView.scrollToPosition(position);
                        }
                    }
                }
        );
    }

    /**
     * Returns new member objects that copy the listed fields and add the pinyin and its uppercased
     * first letter. Members whose name is null or empty are dropped. For example, a pinyin of "li"
     * gives the letter "L", while a pinyin starting with "1" gives "#".
     */
    private ArrayList<CommerceMemberBean> getData(ArrayList<CommerceMemberBean> memberList) {
        ArrayList<CommerceMemberBean> listarray = new ArrayList<>();
        for (int i = 0; i<memberList.size(); i++) {
            if (memberList.get(i).getName() != null && memberList.get(i).getName().length() > 0){
                String pingYin = PinyinUtils.getPingYin(memberList.get(i).getName());

                String Fpinyin = pingYin.substring(0, 1).toUpperCase();

                CommerceMemberBean person = new CommerceMemberBean();
                person.setName(memberList.get(i).getName());
                person.setPinYin(pingYin);
                person.setPhoto(memberList.get(i).getPhoto());
                person.setChamberNames(memberList.get(i).getChamberNames());
                person.setCompnay(memberList.get(i).getCompnay());
                person.setJobTitle(memberList.get(i).getJobTitle());
                person.setUserId(memberList.get(i).getUserId());
                person.setChamberOfficeName(memberList.get(i).getChamberOfficeName());
                person.setAuthCheck(memberList.get(i).getAuthCheck());
                person.setSpecialMarkerStr(memberList.get(i).getSpecialMarkerStr());
                // matches requires the whole one-character string to be an uppercase ASCII letter,
                // so anything else falls into the "#" group.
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

    /**
     * On ACTION_DOWN, the keyboard is hidden when focus is in an EditText and the touch lands
     * outside it, and then the event is dispatched normally. Other actions go to the window first,
     * and super is reached only when the window does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }            }
            ret = super.dispatchTouchEvent(ev);
            return ret;
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    // 触摸点在获得焦点的输入框之外时返回true
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {
                    0, 0
            };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (!(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * checkISAdmin makes this image visible for admins and invisible otherwise; the chamber id it
     * forwards is the same one read in initView.
     */
    @OnClick(R.id.tv_toolbar_right_image)
    public void onClick() {
        //进入添加成员界面
        UIHelper.gotoAddMemberActivity(mContext,mChamberId);
    }
}
