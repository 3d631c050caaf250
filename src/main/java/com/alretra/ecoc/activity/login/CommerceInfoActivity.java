package com.alretra.ecoc.activity.login;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;

/**
 * 会员须知: the member notice linked from the login and register screens. Static text only.
 */
public class CommerceInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    @Override
    public void layout() {
        setContentView(R.layout.activity_commerce_info);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("会员须知");
    }
}
