package com.alretra.ecoc.activity.login;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;

/**
 * Reset-password screen. It sets up the toolbar through ToolbarUtil and sets the title.
 */
public class ResetPswActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    @BindView(R.id.edt_reset_psw)
    EditText mEdtResetPsw;

    @BindView(R.id.edt_reset_psw_again)
    EditText mEdtResetPswAgain;

    @BindView(R.id.btn_reset_psw_ensure)
    Button mBtnResetPswEnsure;

    private Context mContext = this;

    @Override
    public void layout() {
        setContentView(R.layout.activity_reset_psw);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbar(mContext, mToolbar);
        mTvToolbarTitle.setText("重置密码");
    }

    @OnClick(R.id.btn_reset_psw_ensure)
    public void onClick() {

    }
}
