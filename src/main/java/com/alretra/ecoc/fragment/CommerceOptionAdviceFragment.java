/*
 * Shows a form for sending an opinion proposal about the commerce whose id was passed through
 * newInstance. The form has a text box capped at 140 characters, an anonymity checkbox and a
 * submit button. Text edits flow into textChanged, which cuts off any overflow, and the checkbox
 * keeps isNick up to date. A submit click trims the text, requires at least 20 characters, and
 * sends a CommerceAdviceRequest of type OPINION with the id, text and isNick through the commerce
 * service. A successful response closes the hosting activity.
 */
package com.alretra.ecoc.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sudao.basemodule.base.BaseFragment;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.CommerceAdviceRequest;

import retrofit2.Call;
import retrofit2.Response;

// 方案建言 - Fragment
public class CommerceOptionAdviceFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.edt_option_advice)
    EditText mEdtOptionAdvice;
    @BindView(R.id.cbx_option_advice)
    CheckBox mCbxOptionAdvice;
    @BindView(R.id.btn_option_advice_submit)
    Button mBtnOptionAdviceSubmit;

    private int mCommerceId; // 商会的ID
    private int maxLength = 140; // 默认的文本框的最大长度为140
    private String isNick = "NO";  // 匿名，默认为否
    private String mType = "OPINION"; // 提议类型：方案建言为OPINION，困难求助为HELP

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commerce_option_advice;
    }

    /**
     * Stores the id under "commerce_id" in the argument bundle, where initView reads it back; a
     * fragment created without this method carries no id.
     */
    public static CommerceOptionAdviceFragment newInstance(int id) {
        CommerceOptionAdviceFragment fragment = new CommerceOptionAdviceFragment();
        Bundle args = new Bundle();
        args.putInt("commerce_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // With no arguments at all, mCommerceId keeps its field default of 0; with arguments that
        // lack the key, it becomes -1. Either value is sent unchanged on submit.
        if(getArguments() != null) {
            mCommerceId = getArguments().getInt("commerce_id", -1);
        }
        LogUtil.i("devlog", "------------ID: " + mCommerceId);

        // The listener is set in code rather than by annotation, so isNick follows the checkbox
        // only after initView has run.
        mCbxOptionAdvice.setOnCheckedChangeListener(this);
    }

    // TextChanged事件
    @OnTextChanged(value = {R.id.edt_option_advice}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than the callback arguments, so pasted text is checked the
        // same way as typed text.
        Editable editable = mEdtOptionAdvice.getText();
        int len = editable.length();

        // Example: pasting up to 150 characters with the cursor at 150 keeps the first 140 and
        // moves the cursor to 140, while a cursor at 30 stays at 30. setText fires this callback
        // again, but 140 is not over the limit, so the re-entry does nothing.
        if (len > maxLength) {
            ToastHelper.showToast(mContext, "已超过最大字数限制!");
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLength);
            mEdtOptionAdvice.setText(newStr);
            editable = mEdtOptionAdvice.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @OnClick({R.id.btn_option_advice_submit})
    public void onClick() {
        submitAdvice();
    }

    // 提交意见和建议
    private void submitAdvice() {
        String advice = mEdtOptionAdvice.getText().toString().trim();
        // checkInputAvailable returns 1 only for trimmed text of at least 20 characters; otherwise
        // it has already shown a toast and nothing is sent.
        if(checkInputAvailable(advice) == 1) {
            LogUtil.i("devlog", "-------55555------isNick: " + isNick + ",mType: " + mType + ",ID: " + mCommerceId + ",advice: " + advice);
            CommerceAdviceRequest request = new CommerceAdviceRequest(mCommerceId, mType, advice, isNick);
            Call<BaseResponse> call = HttpUtil.getCommerceService().submitCommerceAdvice(request);
            // The call is asynchronous. A body that is not ok shows the server's message, a
            // missing body shows nothing here, and network failure is handled entirely by
            // CommonCallback.
            call.enqueue(new CommonCallback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    super.onResponse(call, response);
                    BaseResponse resultData = response.body();
                    if (resultData != null && resultData.isOk()) {
                        ToastHelper.showToast(mContext, "提交成功!");
                        // getActivity is null if the fragment was detached before the response
                        // arrived, so the finish call is skipped then.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else if (resultData != null) {
                        ToastHelper.showToast(mContext, resultData.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    super.onFailure(call, t);
                }
            });
        }
    }

    // 检查输入内容是否合法
    private int checkInputAvailable(String advice) {
        // Length is measured after the caller's trim, so 25 characters that include 10 surrounding
        // spaces count as 15 and are rejected.
        int checkCount = 0;
        if(advice.isEmpty()) {
            ToastHelper.showToast(mContext, "请输入内容!");
        } else if(advice.length() < 20) {
            ToastHelper.showToast(mContext, "内容不能少于20字符!");
        } else {
            checkCount = 1;
        }
        return checkCount;
    }

    // CheckBox的事件
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isNick is sent as the string YES or NO, not as a boolean.
        if (isChecked) {
            LogUtil.i("devlog", "-----------选中-------------");
            isNick = "YES";
        } else {
            LogUtil.i("devlog", "-----------未选中------------");
            isNick = "NO";
        }
    }
}
