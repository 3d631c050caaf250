/*
 * Lets the user edit one free-text highlight and hands it back to the screen that started this
 * one. initView fills the field from the "light_info" extra. Confirming returns the trimmed text
 * under a different key, "bright_info", with RESULT_OK, and then closes the screen.
 */
package com.alretra.ecoc.activity.microsite;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;

public class MicroSiteEditBrightActivity
        extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.edt_bright_info)
    EditText mEdtBrightInfo;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    /**
     * Holds the incoming extra only to prefill the field; the result is always read from the
     * EditText.
     */
    private String mLightInfo;

    @Override
    public void layout() {
        setContentView(R.layout.activity_microsite_edit_bright);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("编辑亮点介绍");
        mLightInfo = getIntent().getStringExtra("light_info");
        // A missing extra gives null, and the field is then left untouched.
        if (mLightInfo != null){
            mEdtBrightInfo.setText(mLightInfo);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        confirm();
    }

    private void confirm() {
        Intent intent = new Intent();
        intent.putExtra("bright_info",mEdtBrightInfo.getText().toString().trim());
        // -1 is Activity.RESULT_OK. No check runs before this, so an empty string can be returned.
        setResult(-1,intent);
        finish();
    }
}
