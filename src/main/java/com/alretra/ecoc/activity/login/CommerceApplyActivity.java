/*
 * Shows the entry screen for joining a chamber of commerce, with a toolbar and a tappable line of
 * text. Tapping that text opens the application form, and leaving with Back opens the login
 * screen.
 */
package com.alretra.ecoc.activity.login;

import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;
import com.alretra.ecoc.util.UIHelper;

public class CommerceApplyActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_commerce_apply)
    TextView mTvCommerceApply;

    @Override
    public void layout() {
        setContentView(R.layout.activity_commerce_apply);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarWhite(mContext, mToolbar);
        mTvToolbarTitle.setText("加入商会");
        // Html.fromHtml lets one TextView show plain lead-in text followed by a second phrase
        // rendered in the given colour.
        mTvCommerceApply.setText(Html.fromHtml("还未入驻? <font color=\"#E52C41\">商会申请入驻</font>"));
    }

    @OnClick(R.id.tv_commerce_apply)
    public void onClick(View view) {
        // The switch on the id lets more click targets share this handler later; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_commerce_apply:
                UIHelper.gotoCommerceApplySubmit(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The login screen is started after super, which finishes this activity, so Back lands on
        // login instead of the previous screen.
        super.onBackPressed();
        UIHelper.gotoLoginActivity(mContext);
    }
}
