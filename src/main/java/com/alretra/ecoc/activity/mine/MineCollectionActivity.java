/*
 * Shows the user's saved items as six tabbed pages. layout supplies the content view, and initView
 * then styles the bound toolbar and links the TabLayout to a ViewPager. The inner pager adapter
 * supplies one fragment per category and also provides the tab labels through its page titles.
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
import com.alretra.ecoc.fragment.mine.CollectionActiveFragment;
import com.alretra.ecoc.fragment.mine.CollectionCourseFragment;
import com.alretra.ecoc.fragment.mine.CollectionNewsFragment;
import com.alretra.ecoc.fragment.mine.CollectionPolicyFragment;
import com.alretra.ecoc.fragment.mine.CollectionTopicFragment;
import com.alretra.ecoc.fragment.mine.MineBusinessChanceFragment;

public class MineCollectionActivity extends BaseActivity {


    @BindView(R.id.mine_collection_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.mine_collection_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void layout() {
        setContentView(R.layout.activity_mine_collection);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("我收藏的");
        // The adapter must be set before setupWithViewPager, because the TabLayout builds its tabs
        // from the pager's adapter when they are linked.
        mViewPager.setAdapter(new MineCollectionPageAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        //设置字体颜色
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorE52C4E));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.color333333),
                getResources().getColor(R.color.color333333));
    }

    /**
     * Maps each tab position to a newly created fragment. The title array sets both the tab count
     * and the labels, so its order must match the switch cases in getItem.
     */
    class MineCollectionPageAdapter extends FragmentPagerAdapter {

        /**
         * The labels (business opportunities, activities, topics, news, courses, policies) line up
         * by index with getItem cases 0 to 5.
         */
        private String title[] = {"商机","活动", "话题", "新闻", "课程","政策"};

        public MineCollectionPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
            // A position outside 0 to 5 would return null, but getCount limits the pager to six
            // pages.
            BaseFragment baseFragment = null;
            switch (position) {
                case 0:
                    baseFragment = MineBusinessChanceFragment.newInstance();
                    break;
                case 1:
                    baseFragment = CollectionActiveFragment.newInstance();
                    break;
                case 2:
                    baseFragment = CollectionTopicFragment.newInstance();
                    break;
                case 3:
                    baseFragment = CollectionNewsFragment.newInstance();
                    break;
                case 4:
                    baseFragment = CollectionCourseFragment.newInstance();
                    break;
                case 5:
                    baseFragment = CollectionPolicyFragment.newInstance();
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
            // Position comes from the pager and always lies between 0 and title.length - 1, so the
            // array lookup stays in range.
            return title[position];
        }
    }
}
