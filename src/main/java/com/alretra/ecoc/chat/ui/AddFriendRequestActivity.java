/*
 * Lets the user write a verification note and send a friend request for the user whose id arrives
 * in the launching intent. initView reads that id once, and the send button trims and checks the
 * note. showProgress then opens a progress dialog before the request is enqueued, and both
 * callbacks dismiss it. A response code of "200" shows a toast and ends the activity; any other
 * code shows the server's message.
 */
package com.alretra.ecoc.chat.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.AddFriendRequest;
import com.alretra.ecoc.http.response.AddFriendResponse;
import com.alretra.ecoc.util.ConstantUtil;

import retrofit2.Call;
import retrofit2.Response;

public class AddFriendRequestActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.iv_clear_input)
    ImageView mIvClearInput;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.activity_add_friend_request)
    LinearLayout mActivityAddFriendRequest;
    @BindView(R.id.edt_verify_request)
    EditText mEdtVerifyRequest;

    /**
     * Target user's id from the intent extra; it stays 0 when the extra is absent, and that 0 is
     * sent as it is.
     */
    private long mUserId;
    /**
     * Assigned in showProgress, which sendAddFriendRequest calls before enqueueing, so the
     * callbacks find it set.
     */
    private CustomIOSDialog progressDialog;


    @Override
    public void layout() {
        setContentView(R.layout.activity_add_friend_request);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        mUserId = intent.getLongExtra(ConstantUtil.USER_ID,0);
    }

    private void showProgress() {
        CustomIOSDialog.Builder customIOSDialogBuilder = new CustomIOSDialog.Builder(mContext);
        customIOSDialogBuilder.setMessage("请等待");
        progressDialog = customIOSDialogBuilder.createIOSProgressDialog();
        progressDialog.show();
    }


    /**
     * The clear icon only empties the note field; it does not close the screen or cancel a request
     * already sent.
     */
    @OnClick({R.id.iv_cancel, R.id.tv_send, R.id.iv_clear_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_send:
                sendAddFriendRequest();
                break;
            case R.id.iv_clear_input:
                mEdtVerifyRequest.setText("");
                break;
        }
    }

    private void sendAddFriendRequest() {
        // Because of the trim, a note of only spaces counts as empty, shows the prompt toast and
        // sends nothing.
        String request = mEdtVerifyRequest.getText().toString().trim();

        if (request.length() == 0) {
            ToastHelper.showToast(mContext, "请输入申请理由");
        } else {
            showProgress();
            AddFriendRequest addFriendRequest = new AddFriendRequest(mUserId, request);
            Call<AddFriendResponse> call = HttpUtil.getChatOperateService().addFriendRequest(addFriendRequest);
            call.enqueue(new CommonCallback<AddFriendResponse>() {
                @Override
                public void onResponse(Call<AddFriendResponse> call, Response<AddFriendResponse> response) {
                    super.onResponse(call, response);
                    AddFriendResponse addFriendResponse = response.body();
                    // The dialog is dismissed before the body is checked, so it closes even when
                    // the body is null and the method returns early.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (addFriendResponse == null) {
                        return;
                    }
                    // The code is compared as a string from the literal side, so a null code falls
                    // to the else branch and shows the message.
                    if ("200".equals(addFriendResponse.getCode())){
                        ToastHelper.showToast(mContext, "申请好友成功");
                        mContext.finish();
                    } else {
                        ToastHelper.showToast(mContext, addFriendResponse.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<AddFriendResponse> call, Throwable t) {
                    // On a transport failure only the dialog is closed; the user stays on the
                    // screen with the note still in the field and can send again.
                    super.onFailure(call, t);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

}
