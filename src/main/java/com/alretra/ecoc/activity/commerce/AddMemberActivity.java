/*
 * Collects a phone number and name for a new chamber member, lets the user pick an office from a
 * drop-down list, and posts all of it to the commerce service. initView reads the chamber id,
 * wires a CommerceAllOptionAdapter into a SpinnerPopWindow, then requests every office; the reply
 * fills two parallel lists of names and ids. Picking an item stores its id in mCommerceOptionId,
 * which postData sends later. Submitting validates the fields and shows a dialog, and only that
 * dialog's positive button sends the request. A press outside a focused EditText hides the soft
 * keyboard.
 */
package com.alretra.ecoc.activity.commerce;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.StringUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.CommerceAllOptionAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.CommerceAllOption;
import com.alretra.ecoc.http.request.AddCommerceMemberRequest;
import com.alretra.ecoc.http.response.commerce.AllCommerceOptionResponse;
import com.alretra.ecoc.widget.SpinnerPopWindow;
import com.alretra.ecoc.widget.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AddMemberActivity extends BaseActivity implements CommerceAllOptionAdapter.OptionOnItemSelectedListener {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edt_add_member_phone)
    EditText mEdtAddMemberPhone;
    @BindView(R.id.edt_add_member_name)
    EditText mEdtAddMemberName;
    @BindView(R.id.btn_add_member)
    Button mBtnAddMember;
    @BindView(R.id.tv_commerce_all_option)
    TextView mTvCommerceAllOption;
    @BindView(R.id.ic_option_pull_down)
    ImageView mIcOptionPullDown;
    @BindView(R.id.rl_commerce_all_option)
    RelativeLayout mRlCommerceAllOption;

    private Context mContext = this;
    private SpinnerPopWindow mSpinnerPopWindow;
    private CommerceAllOptionAdapter mAdapter;
    private ArrayList<String> mOptionName = new ArrayList<>();
    private ArrayList<Integer> mOptionId = new ArrayList<>();
    /**
     * Read once in initView from the chamberId extra; it is -1 when the intent has none, and it is
     * sent unchanged in the add request.
     */
    private long mChamberId;
    /**
     * Stays 0 until onOptionItemClick selects an office, and that 0 is sent as is.
     */
    private int mCommerceOptionId;

    @Override
    public void layout() {
        setContentView(R.layout.activity_add_member);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("添加新成员");
        mChamberId = getIntent().getLongExtra("chamberId", -1);
        // 职务下拉列表，数据在 getAllCommerceOption 返回后填入
        mAdapter = new CommerceAllOptionAdapter(mContext);
        // The adapter and this listener are attached before the request starts, so options filled
        // in later by initAllOptionList reach the popup, and clicks on them reach
        // onOptionItemClick.
        mSpinnerPopWindow = new SpinnerPopWindow(mContext);
        mSpinnerPopWindow.setAdapter(mAdapter);
        mSpinnerPopWindow.setOptionItemClickListener(this);
        getAllCommerceOption();
    }

    private void getAllCommerceOption() {
        Call<AllCommerceOptionResponse> call = HttpUtil.getCommerceService().getAllCommerceOption();
        call.enqueue(new CommonCallback<AllCommerceOptionResponse>() {
            @Override
            public void onResponse(Call<AllCommerceOptionResponse> call, Response<AllCommerceOptionResponse> response) {
                super.onResponse(call, response);
                AllCommerceOptionResponse body = response.body();
                // Success here means the string code "200". Any other code, a null body or a
                // failure leaves both option lists empty, so the popup offers nothing to pick.
                if (body != null && "200".equals(body.getCode())) {
                    List<CommerceAllOption> data = body.getData();
                    // With no options the drop-down list stays empty, and the label keeps its
                    // layout text.
                    if (data != null && data.size() > 0) {
                        initAllOptionList(data);
                    }
                }

            }

            @Override
            public void onFailure(Call<AllCommerceOptionResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * mOptionName and mOptionId are filled in step, so index i in one matches index i in the
     * other. The position picked in the drop-down list reads both lists.
     */
    private void initAllOptionList(List<CommerceAllOption> data) {
        for (int i = 0; i < data.size(); i++) {
            int chamberOfficeId = data.get(i).getChamberOfficeId();
            String chamberOfficeName = data.get(i).getChamberOfficeName();
            mOptionName.add(chamberOfficeName);
            mOptionId.add(chamberOfficeId);
        }
        // 尚未选择职务，不高亮任何一项
        mAdapter.refreshData(mOptionName, -1);
    }

    private void postData(String phone, String userName, int userPosition) {
        // The office id comes from the field set by the last popup pick, not from the userPosition
        // argument. The chamber id comes from the intent.
        AddCommerceMemberRequest request = new AddCommerceMemberRequest(mCommerceOptionId, phone, userName, mChamberId);
        Call<BaseResponse> call = HttpUtil.getCommerceService().postAddCommerceMember(request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                // When isOk is true the screen is finished and a toast is shown. Any other
                // non-null body toasts the server's message, and a null body shows nothing from
                // this method.
                if (body != null && body.isOk()) {
                    finish();
                    ToastHelper.showToast(mContext, "验证已发送，请等待后台人员审核!");
                } else if (body != null) {
                    ToastHelper.showToast(mContext, body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Returns 1 when the input passes and 0 otherwise, and toasts only the first failing check in
     * this order: empty phone, empty name, then StringUtil.checkPhoneNumber. For example, an empty
     * phone with an empty name shows only the phone toast.
     */
    private int checkInputAvailable(String phone, String userName) {
        int result = 0;
        if (phone.isEmpty()) {
            ToastHelper.showToast(mContext, "手机号不能为空!");
        } else if (userName.isEmpty()) {
            ToastHelper.showToast(mContext, "姓名不能为空!");
        } else if (!StringUtil.checkPhoneNumber(phone)) {
            ToastHelper.showToast(mContext, "请输入有效的手机号!");
        } else {
            result = 1;
        }
        return result;
    }

    @OnClick({R.id.rl_commerce_all_option, R.id.btn_add_member})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_commerce_all_option:
                mSpinnerPopWindow.showAsDropDown(mRlCommerceAllOption);
                break;
            case R.id.btn_add_member:
                toastDialog();
                break;
        }
    }

    private void toastDialog() {
        // The positive button checks and posts these trimmed strings, captured when submit was
        // pressed.
        final String phone = mEdtAddMemberPhone.getText().toString().trim();
        final String name = mEdtAddMemberName.getText().toString().trim();
        SweetAlertDialog.Builder builder = new SweetAlertDialog.Builder(mContext);
        builder.setTitle("添加成功");
        builder.setMessage("已经成功给对方发送邀请短信");
        builder.setCancelable(false);
        builder.setPositiveButton("确认", new SweetAlertDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                if (checkInputAvailable(phone, name) == 1) {
                    postData(phone, name, mCommerceOptionId);
                }
            }
        });
        // The dialog appears only for valid input; otherwise the toast from checkInputAvailable is
        // the only feedback. The button then runs the same check again before calling postData.
        if (checkInputAvailable(phone, name) == 1) {
            builder.show();
        }
    }

    @Override
    public void onOptionItemClick(int position) {
        // Positions outside the loaded list are ignored, which also covers clicks before the
        // options arrive. Example: with offices [A id 5, B id 9], position 1 sets the label to B
        // and mCommerceOptionId to 9, then redraws the popup with position 1 marked.
        if (position >= 0 && position < mOptionName.size()) {
            String option = mOptionName.get(position);
            mTvCommerceAllOption.setText(option);
            mCommerceOptionId = mOptionId.get(position);
            mSpinnerPopWindow.refreshData(mOptionName, position);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden when the focused EditText is not the view being
        // touched. The event is then dispatched as usual, so the touched view still receives it.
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

        // Other actions go to the window first: true is returned if the window consumed the event,
        // and otherwise the activity's own dispatch runs.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its rectangle in the
     * window; a null v or any other kind of view gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // The tests below are strict, so a touch exactly on an edge counts as outside.
            // Example: an EditText at (40, 200) sized 600x100 keeps the keyboard only for 40 < x <
            // 640 and 200 < y < 300.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
