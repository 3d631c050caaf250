/*
 * Screen for posting a discussion topic. It collects a title and a body, cuts the title to
 * maxLength characters as the user types, and checks that both fields are non-empty after
 * trimming. It then sends them asynchronously through the discover service. A successful response
 * shows a toast and closes both this screen and ReleaseActivity, while an unsuccessful body shows
 * the server's message.
 */
package com.alretra.ecoc.activity.discover;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.AppManager;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.ReleaseTopicRequest;

import retrofit2.Call;
import retrofit2.Response;

public class ReleaseTopicActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tv_toolbar_title)
  TextView mTvToolbarTitle;
  @BindView(R.id.tv_toolbar_right_text)
  TextView mTvToolbarRightText;
  @BindView(R.id.edt_release_topic_title)
  EditText mEdtTopicTitle;
  @BindView(R.id.edt_release_topic_content)
  EditText mEdtTopicContent;

  /**
   * Character cap for the title only; the body field has no limit here.
   */
  private int maxLength = 30;

  @Override
  public void layout() {
    setContentView(R.layout.activity_release_topic);
  }

  @Override
  public void initView() {
    ToolbarUtil.setupToolbarBackIcon(mContext, mToolbar);
    mTvToolbarTitle.setText("发话题");
    mTvToolbarRightText.setText("发布");
  }

  /**
   * Fires after every title edit. Pasting 35 characters with the cursor at 35 cuts the text to the
   * first 30 and moves the cursor to 30. The setText inside re-triggers this listener, but the
   * length is then 30, so the branch is skipped and no loop occurs.
   */
  @OnTextChanged(value = R.id.edt_release_topic_title, callback = OnTextChanged.Callback.TEXT_CHANGED)
  public void textChanged(CharSequence s, int start, int end, int count) {
    Editable editable = mEdtTopicTitle.getText();
    int len = editable.length();

    if (len > maxLength) {
      ToastHelper.showToast(mContext, "已超过最大字数限制!");
      // Read the cursor position before setText, which replaces the text and its selection.
      int selEndIndex = Selection.getSelectionEnd(editable);
      String fullText = editable.toString();
      String newStr = fullText.substring(0, maxLength);
      mEdtTopicTitle.setText(newStr);
      // Re-fetch because setText installed a new Editable; the old reference no longer backs the
      // field.
      editable = mEdtTopicTitle.getText();

      int newLen = editable.length();
      // Clamp so a cursor that sat past the cut point lands at the new end instead of out of
      // range.
      if (selEndIndex > newLen) {
        selEndIndex = editable.length();
      }
      Selection.setSelection(editable, selEndIndex);
    }
  }

  @OnClick({R.id.btn_release_topic_submit})
  public void onClick() {
    releaseTopic();
  }

  private void releaseTopic() {
    String topicTitle = mEdtTopicTitle.getText().toString().trim();
    String topicContent = mEdtTopicContent.getText().toString().trim();
    // A result of 1 means both fields passed. Any other value means checkInputAvailable has
    // already shown the reason, and nothing is sent.
    if (checkInputAvailable(topicTitle, topicContent) == 1) {
      ReleaseTopicRequest request = new ReleaseTopicRequest(topicTitle, topicContent);
      Call<BaseResponse> call = HttpUtil.getDiscoverService().submitReleaseTopicData(request);
      call.enqueue(new CommonCallback<BaseResponse>() {
        @Override
        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
          super.onResponse(call, response);
          BaseResponse body = response.body();
          if (body != null && body.isOk()) {
            ToastHelper.showToast(ReleaseTopicActivity.this.mContext, "发布成功!");
            ReleaseTopicActivity.this.finish();
            // Also closes ReleaseActivity through AppManager's activity tracking, so both screens
            // leave together.
            AppManager.getAppManager().finishActivity(ReleaseActivity.class);
          } else if (body != null) {
            ToastHelper.showToast(ReleaseTopicActivity.this.mContext, body.getMessage());
          }
        }

        @Override
        public void onFailure(Call<BaseResponse> call, Throwable t) {
          super.onFailure(call, t);
        }
      });
    }
  }

  /**
   * 判断输入内容是否符合要求
   */
  private int checkInputAvailable(String topicTitle, String topicContent) {
    // Returns 1 when valid and 0 otherwise. The title is checked first, so with both fields empty
    // only the title message appears.
    int result = 0;
    if (topicTitle.isEmpty()) {
      ToastHelper.showToast(mContext, "标题不能为空!");
      return result;
    }

    if (topicContent.isEmpty()) {
      ToastHelper.showToast(mContext, "正文不能为空!");
      return result;
    }
    result = 1;
    return result;
  }
}
