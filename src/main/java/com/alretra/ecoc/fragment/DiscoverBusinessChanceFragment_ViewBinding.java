/*
 * Binds nine views of DiscoverBusinessChanceFragment by id and type. On three of them it sets a
 * debounced click listener that passes the clicked view to target.onClick(View), which switches on
 * the view's id. Those three views are also kept in fields so unbind can clear their click
 * listeners after setting the target's view fields to null. unbind works once; a second call
 * throws.
 */
package com.alretra.ecoc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sudao.basemodule.common.viewpager.AutoScrollViewPager;
import com.sudao.basemodule.common.viewpager.CirclePageIndicator;
import com.alretra.ecoc.R;

public class DiscoverBusinessChanceFragment_ViewBinding<T extends DiscoverBusinessChanceFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields keeps one clickable view so unbind can remove its click listener.
   */
  private View view2131296516;

  private View view2131296953;

  private View view2131296954;

  @UiThread
  public DiscoverBusinessChanceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_discover_chance, "field 'mEdtDiscoverChance' and method 'onClick'");
    target.mEdtDiscoverChance = Utils.castView(view, R.id.edt_discover_chance, "field 'mEdtDiscoverChance'", TextView.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the fragment's single onClick can branch on its id.
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up with a type check and assigned directly.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.discover_view_pager, "field 'mViewPager'", AutoScrollViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.discover_page_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
    target.mHotRecyclerView = Utils.findRequiredViewAsType(source, R.id.business_chance_recycler_view, "field 'mHotRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_hot_activity_more, "field 'mTvHotMore' and method 'onClick'");
    target.mTvHotMore = Utils.castView(view, R.id.tv_hot_activity_more, "field 'mTvHotMore'", TextView.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLatestRecyclerView = Utils.findRequiredViewAsType(source, R.id.chance_latest_recycler_view, "field 'mLatestRecyclerView'", RecyclerView.class);
    target.mRlHotActivity = Utils.findRequiredViewAsType(source, R.id.rl_hot_activity, "field 'mRlHotActivity'", RelativeLayout.class);
    target.mTvHotBusiness = Utils.findRequiredViewAsType(source, R.id.tv_hot_business, "field 'mTvHotBusiness'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_business_more, "field 'mBusinessMore' and method 'onClick'");
    target.mBusinessMore = Utils.castView(view, R.id.tv_business_more, "field 'mBusinessMore'", TextView.class);
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtDiscoverChance = null;
    target.mViewPager = null;
    target.mPageIndicator = null;
    target.mHotRecyclerView = null;
    target.mTvHotMore = null;
    target.mLatestRecyclerView = null;
    target.mRlHotActivity = null;
    target.mTvHotBusiness = null;
    target.mBusinessMore = null;

    // Click listeners are set to null before the references are dropped, so these views stop
    // calling into the fragment.
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;

    this.target = null;
  }
}
