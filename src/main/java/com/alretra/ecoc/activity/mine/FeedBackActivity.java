/*
 * Lets the user type feedback of at most MAX_LENGTH characters and submit it to the user service.
 * The submit handler trims the text, rejects an empty result with a toast, and otherwise posts a
 * FeedBackRequest; a successful reply closes the screen. A text-changed listener cuts any longer
 * input back to the limit and restores the cursor.
 */
package com.alretra.ecoc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.FeedBackRequest;

import retrofit2.Call;
import retrofit2.Response;

public class FeedBackActivity extends BaseActivity {

  public static final String TITLE = "提交意见";

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tv_toolbar_title)
  TextView mTvToolbarTitle;
  @BindView(R.id.btn_feed_back_submit)
  Button mBtnFeedBack;
  @BindView(R.id.edt_feed_back_content)
  EditText mEdtFeedBackContent;
  public static final int MAX_LENGTH = 140; //最大字数

  @Override
  public void layout() {
    setContentView(R.layout.activity_feed_back);
  }

  @Override
  public void initView() {
    ToolbarUtil.setupToolbarRed(mContext, mToolbar);
    mTvToolbarTitle.setText(TITLE);
  }

  @OnClick(R.id.btn_feed_back_submit)
  public void onClick(){
    String content = mEdtFeedBackContent.getText().toString().trim();

    // Input made only of whitespace trims to length 0 and is rejected here, so no request is sent.
    if (content.length() <= 0) {
      ToastHelper.showToast(mContext,"请填写内容");
    }else {
      submitData(content);
    }
  }

  private void submitData(String content) {
    Call<BaseResponse> call = HttpUtil.getUserService().submitFeedBack(new FeedBackRequest(content));
    call.enqueue(new CommonCallback<BaseResponse>() {
      @Override
      public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // The base callback runs first. An ok body shows a toast and finishes the activity, a
        // non-ok body shows the server message, and a null body gives no feedback here.
        super.onResponse(call, response);
        BaseResponse body = response.body();
        if (body != null && body.isOk()) {
          ToastHelper.showToast(mContext, "提交成功!");
          finish();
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

  @OnTextChanged(value = R.id.edt_feed_back_content,
      callback = OnTextChanged.Callback.TEXT_CHANGED)
  public void textChanged(CharSequence s, int start, int before,
      int count) {
    //输入的内容变化的监听
    Editable editable = mEdtFeedBackContent.getText();
    int len = editable.length();

    // Example: pasting up to 145 characters cuts the text to its first 140, and a cursor at 145 is
    // clamped to 140. setText fires this listener again, but the length is then 140, so this
    // branch is skipped and there is no loop.
    if (len > MAX_LENGTH) {
      ToastHelper.showToast(mContext,"已超过最大字数限制!");
      int selEndIndex = Selection.getSelectionEnd(editable);
      String str = editable.toString();
      //截取新字符串
      String newStr = str.substring(0, MAX_LENGTH);
      mEdtFeedBackContent.setText(newStr);
      // setText installs new content, so the Editable is fetched again before the cursor is placed
      // on it.
      editable = mEdtFeedBackContent.getText();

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
}
