/*
 * Shows what the user has joined as four tabbed pages. initView styles the toolbar, and
 * initMinePage links a TabLayout to a ViewPager whose inner adapter creates one fragment per tab
 * and names each tab from its title array.
 */
package com.alretra.ecoc.activity.mine;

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
import com.alretra.ecoc.fragment.mine.MineActiveFragment;
import com.alretra.ecoc.fragment.mine.MineCommerceActiveFragment;
import com.alretra.ecoc.fragment.mine.PlatformActiveFragment;
import com.alretra.ecoc.fragment.mine.TopicFragment;

public class MineJoinActivity extends BaseActivity {
    @BindView(R.id.mine_join_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.mine_join_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void layout() {
        setContentView(R.layout.activity_mine_join);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("我参加的");
        initMinePage();
    }

    private void initMinePage() {

        // The adapter must be set before setupWithViewPager so the tabs can be built from its page
        // titles.
        mViewPager.setAdapter(new MinePagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        //设置字体颜色
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorE52C4E));
        // Selected and unselected text share one colour, so only the indicator shows which tab is
        // selected.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.color333333),
                getResources().getColor(R.color.color333333));

    }

    /**
     * Creates the fragment for each position on demand. The title array fixes the page count, so
     * adding a tab needs both a title and a matching case.
     */
    class MinePagerAdapter extends FragmentPagerAdapter {

        /**
         * Titles by index: topics, platform activities, chamber activities, personal activities,
         * matching getItem cases 0 to 3.
         */
        private String title[] = {"话题","平台活动","商会活动","个人活动"};

        public MinePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Null is returned only for positions outside 0 to 3, which the pager never requests
            // because getCount returns 4.
            BaseFragment baseFragment = null;
            switch (position) {
                case 0:
                    baseFragment = TopicFragment.newInstance();
                    break;
                case 1:
                    // The three activity tabs each receive a different category key string, while
                    // the topic tab takes none.
                    baseFragment = PlatformActiveFragment.newInstance("PLATFORM_ACTIVITY");
                    break;
                case 2:
                    baseFragment = MineCommerceActiveFragment.newInstance("CHAMBER_ACTIVITY");
                    break;
                case 3:
                    baseFragment = MineActiveFragment.newInstance("PERSONAL_ACTIVITY");
                    break;
            }
            return baseFragment;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
