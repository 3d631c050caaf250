/*
 * Shows a two-tab screen for reviewing the sign-ups of one activity, where a tab layout is wired
 * to a view pager. The pager's adapter builds a proposer-list fragment for the first tab and a
 * signed-up-successfully fragment for the second. The activity id is read from the launching
 * intent and passed to each fragment together with a type code. The tab title list sets both the
 * page count and the tab labels, so it is filled before the adapter is attached.
 */
package com.alretra.ecoc.activity.commerce;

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
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;
import com.alretra.ecoc.fragment.CommerceApplySuccessFragment;
import com.alretra.ecoc.fragment.CommerceProposerFragment;

import java.util.ArrayList;

public class CommerceAuditPeopleActivity extends BaseActivity {

    @BindView(R.id.audit_people_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.audit_people_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    private int mActivityId;
    private AuditPeopleAdapter mAdapter;
    /**
     * Tab labels. The size of this list is the pager's page count, so entries must be added before
     * the adapter is set on the pager.
     */
    private ArrayList<String> mTitle = new ArrayList<String>();
    /**
     * Type code most recently handed to a fragment. getItem overwrites it on every call, so its
     * value reflects whichever page was built last.
     */
    private int mType = -1;

    @Override
    public void layout() {
        setContentView(R.layout.activity_commerce_audit_people);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext,mToolbar);
        mTvToolbarTitle.setText("报名人审核");
        // Falls back to -1 when the intent has no activity_id extra, and that value is passed on
        // to both fragments unchanged.
        mActivityId = getIntent().getIntExtra("activity_id",-1);
        LogUtil.i("ecoc_debug","--------------mActivityId: "+mActivityId);
        // The order of these two adds sets the tab order: index 0 is the proposer tab and index 1
        // the success tab, matching the branches in getItem.
        mTitle.add("申请人");
        mTitle.add("报名成功");
        mAdapter = new AuditPeopleAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // setupWithViewPager creates the tabs from the adapter's getPageTitle, so it has to run
        // after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorE52C4E));
        // Unselected tab text uses color333333, while the selected tab text and the indicator both
        // use colorE52C4E.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.color333333),getResources().getColor(R.color.colorE52C4E));

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds each page on demand from the shared mActivityId and mTitle fields of the enclosing
     * activity.
     */
    class AuditPeopleAdapter extends FragmentPagerAdapter{

        public AuditPeopleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            // Page 0 gets the proposer fragment with type 2, and every other position gets the
            // success fragment with type 1; with two titles, only positions 0 and 1 occur.
            if(position == 0){
                mType = 2;
                fragment = CommerceProposerFragment.newInstance(mActivityId,mType);
            }else{
                mType = 1;
                fragment = CommerceApplySuccessFragment.newInstance(mActivityId,mType);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mTitle.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }
    }
}
