/*
 * Shows the user's own published content as four swipeable tabs under a red toolbar. layout sets
 * the content view, then initView sets up the toolbar and the pager. initView reads the @BindView
 * fields, so they must already be bound when it runs. The inner adapter supplies both the tab
 * titles and one fragment per tab, and setupWithViewPager makes the TabLayout build its tabs from
 * that adapter.
 */
package com.alretra.ecoc.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.base.BaseFragment;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;
import com.alretra.ecoc.fragment.DiscoverPulseFragment;
import com.alretra.ecoc.fragment.mine.ReleaseActiveFragment;
import com.alretra.ecoc.fragment.mine.ReleaseBusinessChanceFragment;
import com.alretra.ecoc.fragment.mine.ReleaseTopicFragment;

/**
 * 我发布的
 */

public class MineReleaseActivity extends BaseActivity {

    @BindView(R.id.mine_release_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.mine_release_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    @Override
    public void layout() {
        setContentView(R.layout.activity_mine_release);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext,mToolbar);
        mTvToolbarTitle.setText("我发布的");
        initMineReleasePage();
    }

    /**
     * 设置界面
     */
    private void initMineReleasePage() {
        // The adapter must be set before setupWithViewPager, because the tabs are built from the
        // adapter's count and page titles at that point.
        mViewPager.setAdapter(new MineReleasePageAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorE52C4E));
        // Selected and unselected text use the same color, so only the indicator color marks the
        // current tab.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.color333333), getResources().getColor(R.color.color333333));
    }

    /**
     * The page count comes from the title array, so the array length and the switch cases in
     * getItem must stay in step: four titles for positions 0 to 3.
     */
    class MineReleasePageAdapter extends FragmentPagerAdapter {

        private String[] title = {"脉田", "商机", "活动", "话题"};

        public MineReleasePageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
         * position yet. A position outside 0 to 3 falls through the switch and returns null.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    // The first tab reuses DiscoverPulseFragment and sets it up through arguments
                    // instead of a separate class. That fragment reads the userId of -1 and the
                    // type 3.
                    fragment = DiscoverPulseFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", -1);
                    bundle.putInt("type", 3);
                    fragment.setArguments(bundle);
                    break;
                case 1:
                    fragment = ReleaseBusinessChanceFragment.newInstance();
                    break;
                case 2:
                    fragment = ReleaseActiveFragment.newInstance();
                    break;
                case 3:
                    fragment = ReleaseTopicFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position stays within 0 to 3 because getCount bounds it to the array length.
            return title[position];
        }
    }
}
