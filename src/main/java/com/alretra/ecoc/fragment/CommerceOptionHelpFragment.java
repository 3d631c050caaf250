/*
 * Shows a form for sending a help request to the commerce whose id is passed through newInstance,
 * following the same flow as the opinion form. The text box is held to 140 characters as it
 * changes. A submit click trims the text, requires at least 20 characters, and sends a
 * CommerceAdviceRequest of type HELP. There is no anonymity checkbox, so isNick goes out as NO on
 * every request. A successful response closes the hosting activity.
 */
package com.alretra.ecoc.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sudao.basemodule.base.BaseFragment;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.CommerceAdviceRequest;

import retrofit2.Call;
import retrofit2.Response;

// 困难求助 - Fragment
public class CommerceOptionHelpFragment extends BaseFragment {
    @BindView(R.id.edt_option_help)
    EditText mEdtOptionHelp;
    @BindView(R.id.btn_option_help_submit)
    Button mBtnOptionHelpSubmit;

    /**
     * Set in initView from the "commerce_id" argument: 0 when there are no arguments, -1 when the
     * key is missing.
     */
    private int mCommerceId;
    /**
     * Never reassigned in this class, so every help request is sent as not anonymous.
     */
    private String isNick = "NO";
    private int maxLength = 140; // 默认的文本框的最大长度为140
    private String mType = "HELP";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commerce_option_help;
    }

    public static CommerceOptionHelpFragment newInstance(int id) {
        CommerceOptionHelpFragment fragment = new CommerceOptionHelpFragment();
        Bundle args = new Bundle();
        args.putInt("commerce_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        if(getArguments() != null) {
            mCommerceId = getArguments().getInt("commerce_id", -1);
        }
    }

    // TextChanged事件
    @OnTextChanged(value = {R.id.edt_option_help}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int before, int count) {
        Editable editable = mEdtOptionHelp.getText();
        int len = editable.length();

        // Example: typing a 141st character at the end keeps the first 140 and puts the cursor at
        // 140. The setText call re-enters this method, but 140 is within the limit, so it returns
        // without further changes.
        if (len > maxLength) {
            ToastHelper.showToast(mContext, "已超过最大字数限制!");
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLength);
            mEdtOptionHelp.setText(newStr);
            editable = mEdtOptionHelp.getText();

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

    @OnClick({R.id.btn_option_help_submit})
    public void onClick() {
        submitHelp();
    }

    // 提交求助
    private void submitHelp() {
        String help = mEdtOptionHelp.getText().toString().trim();
        // Sent only when checkInputAvailable returns 1; a rejected input has already shown its own
        // toast.
        if(checkInputAvailable(help) == 1) {
            CommerceAdviceRequest request = new CommerceAdviceRequest(mCommerceId, mType, help, isNick);
            Call<BaseResponse> call = HttpUtil.getCommerceService().submitCommerceAdvice(request);
            call.enqueue(new CommonCallback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    super.onResponse(call, response);
                    BaseResponse resultData = response.body();
                    // A body that is not ok shows its message and leaves the form open, since
                    // finish is not called; a null body gets no handling here beyond
                    // CommonCallback's.
                    if (resultData != null && resultData.isOk()) {
                        ToastHelper.showToast(mContext, "提交成功!");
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
    private int checkInputAvailable(String help) {
        // Returns 1 for valid and 0 for invalid. The empty check comes first so an empty field
        // gets its own message, while for example 12 characters gets the 20-character message.
        int checkCount = 0;
        if (help.isEmpty()) {
            ToastHelper.showToast(mContext, "请输入内容!");
        } else if (help.length() < 20) {
            ToastHelper.showToast(mContext, "内容不能少于20字符!");
        } else {
            checkCount = 1;
        }
        return checkCount;
    }

}
