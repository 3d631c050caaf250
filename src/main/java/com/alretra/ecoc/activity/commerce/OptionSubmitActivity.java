/*
 * Hosts two tabs for submitting feedback (提交意见) to one chamber: the first is for advice and
 * suggestions, the second for help requests. The chamber id is read from the "commerce_id" extra,
 * or -1 if absent, and passed to whichever fragment the pager adapter creates. TabLayout takes its
 * tab titles from the adapter's page titles and colors the selected tab and indicator with
 * colorE52C4E.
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
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;
import com.alretra.ecoc.fragment.CommerceOptionAdviceFragment;
import com.alretra.ecoc.fragment.CommerceOptionHelpFragment;

/**
 * Describe: 提交意见
 */

public class OptionSubmitActivity extends BaseActivity {

  @BindView(R.id.tv_toolbar_title)
  TextView mTvToolbarTitle;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.option_tab_layout)
  TabLayout mTabLayout;

  @BindView(R.id.option_view_pager)
  ViewPager mViewPager;

  /**
   * This is assigned in initView before the adapter is set, because getItem reads it when the
   * pages are first created.
   */
  private int mCommerceId;

  @Override
  public void layout() {
    setContentView(R.layout.activity_commerce_option_submit);
  }

  @Override
  public void initView() {
    ToolbarUtil.setupToolbarRed(mContext,mToolbar);
    mTvToolbarTitle.setText("提交意见");
    mCommerceId = getIntent().getIntExtra("commerce_id", -1);
    mViewPager.setAdapter(new OptionSubmitAdapter(getSupportFragmentManager()));
    mTabLayout.setupWithViewPager(mViewPager);
    mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorE52C4E));
    mTabLayout.setTabTextColors(getResources().getColor(R.color.color333333), getResources().getColor(R.color.colorE52C4E));
  }

  /**
   * The class is not static, so getItem can read the activity's mCommerceId.
   */
  class OptionSubmitAdapter extends FragmentPagerAdapter {

    /**
     * The array length sets the page count, and its order must match getItem: index 0 is advice
     * and index 1 is help.
     */
    private String[] title = {"意见建议", "求助"};

    public OptionSubmitAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      BaseFragment fragment;
      // Every position other than 0 gets the help fragment. With two titles, that is only position
      // 1.
      if (position == 0) {
        fragment = CommerceOptionAdviceFragment.newInstance(mCommerceId);
      } else {
        fragment = CommerceOptionHelpFragment.newInstance(mCommerceId);
      }
      return fragment;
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
