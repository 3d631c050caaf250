/*
 * Shows a toolbar with the title 关于我们 and a line giving the app version, which is read through
 * AppHelper.
 */
package com.alretra.ecoc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.AppHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;

/**
 * 关于我们: the app's name and installed version.
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * These fields are filled from the layout by AboutUsActivity_ViewBinding, so they are null
     * until that runs and null again after its unbind().
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_about_us_version)
    TextView mTvAboutUsVersion;

    @Override
    public void layout() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("关于我们");
        // The version name as installed, e.g. "版本 1.0.0".
        mTvAboutUsVersion.setText("版本 " + AppHelper.getAppVersion(mContext));
    }
}
