/*
 * Lets the user edit a group's name and save it to the server. initView reads the group id and
 * current name from the launching intent and prefills the field. A tap on the toolbar's right-hand
 * text calls onClick, which trims and checks the input before modifyGroupName sends it. The screen
 * closes only after the server reports success; otherwise it stays open and shows a toast.
 */
package com.alretra.ecoc.chat.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.ModifyGroupNameRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 修改群名称: the owner renames a free group. GroupSettingActivity reloads the group info when it
 * resumes, so it shows the new name after this screen closes.
 */
public class ModifyGroupNameActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_text)
    TextView mTvToolbarRightText;
    @BindView(R.id.edt_group_name)
    EditText mEdtGroupName;

    /**
     * Set once in initView. It is -1 when the intent carries no "groupId", and that value is then
     * sent unchanged.
     */
    private long mGroupId;

    @Override
    public void layout() {
        setContentView(R.layout.activity_modify_group_name);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("群聊名称");
        mTvToolbarRightText.setVisibility(View.VISIBLE);
        mTvToolbarRightText.setText("保存");
        Intent intent = getIntent();
        mGroupId = intent.getLongExtra("groupId", -1);
        String groupName = intent.getStringExtra("groupName");
        // A missing "groupName" leaves the field empty. Otherwise the cursor goes after the last
        // character, so typing appends to the old name.
        if (groupName != null) {
            mEdtGroupName.setText(groupName);
            mEdtGroupName.setSelection(groupName.length());
        }
    }

    @OnClick(R.id.tv_toolbar_right_text)
    public void onClick(View view) {
        // After trimming, input of only spaces counts as empty and gets the warning toast instead
        // of a request; a valid name is sent without its outer spaces.
        String name = mEdtGroupName.getText().toString().trim();
        if (name.isEmpty()) {
            ToastHelper.showToast(mContext, "群名称不能为空!");
        } else {
            modifyGroupName(name);
        }
    }

    private void modifyGroupName(String name) {
        Call<BaseResponse> call = HttpUtil.getChatOperateService()
                .modifyGroupName(mGroupId, new ModifyGroupNameRequest(name));
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null) {
                    if (body.isOk()) {
                        ToastHelper.showToast(mContext, "修改成功");
                        // finish runs only on success, so a rejected or failed save leaves the
                        // edit in place for another try.
                        finish();
                    } else {
                        // A non-ok body shows the server's message; a null body and onFailure show
                        // nothing beyond what CommonCallback does.
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}
