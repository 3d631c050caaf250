/*
 * Shows one pulse-feed fragment in a container, titled either for members in general or for a
 * single named user. The intent's userId extra, defaulting to -1, picks the title and is also
 * forwarded to the fragment through its argument bundle with type 1.
 */
package com.alretra.ecoc.activity.commerce;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;
import com.alretra.ecoc.fragment.DiscoverPulseFragment;

public class CommerceDynamicActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_main)
    LinearLayout mLlMain;
    @BindView(R.id.container)
    FrameLayout mContainer;

    @Override
    public void layout() {
        setContentView(R.layout.activity_commerce_dynamic);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext,mToolbar);
        // A userId of -1, which is also what a missing extra yields, selects the generic title;
        // any other value builds the title from the user_name extra.
        if(getIntent().getLongExtra("userId",-1)==(-1))
        {
            mTvToolbarTitle.setText("成员脉田");
        }else{

            String user_name = getIntent().getStringExtra("user_name");
            mTvToolbarTitle.setText(user_name+"的脉田");

        }

        Bundle args= new Bundle();
        args.putInt("type",1);
        args.putLong("userId",getIntent().getLongExtra("userId",-1));
        DiscoverPulseFragment discoverPulseFragment=DiscoverPulseFragment.newInstance();
        discoverPulseFragment.setArguments(args);
        // The fragment is only added when the container is empty, so after the activity is
        // re-created the fragment the manager restored is kept and the newly built one is never
        // attached.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, discoverPulseFragment).commit();
        }
    }

}
