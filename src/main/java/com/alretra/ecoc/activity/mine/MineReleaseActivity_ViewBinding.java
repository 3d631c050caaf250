/*
 * Fills a MineReleaseActivity's TabLayout, ViewPager, toolbar and toolbar title from source, and
 * unbind() sets each back to null. There are no listeners, so the fields and the target are all
 * that need clearing.
 */
package com.alretra.ecoc.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Holds the activity's view fields from construction until unbind.
 */
public class MineReleaseActivity_ViewBinding<T extends MineReleaseActivity> implements Unbinder {
  /**
   * Set once in the constructor and nulled as the last step of unbind(), which the null check
   * there tests.
   */
  protected T target;

  @UiThread
  public MineReleaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent from source
    // or the view has another class. Fields filled before the failure stay set.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mine_release_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mine_release_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbar = null;
    target.mTvToolbarTitle = null;

    this.target = null;
  }
}
