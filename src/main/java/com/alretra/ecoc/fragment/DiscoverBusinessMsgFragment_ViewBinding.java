/*
 * Connects the business message fragment's views to its fields: a tappable search text, the tab
 * pager, and a banner pager with its page indicator. Only the search text gets a listener, and
 * that listener calls the target's onClick with no argument, so the handler never learns which
 * view was tapped. unbind clears the fields, detaches that listener through the kept view, and
 * then drops the target.
 */
package com.alretra.ecoc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;
import com.sudao.basemodule.common.viewpager.AutoScrollViewPager;
import com.sudao.basemodule.common.viewpager.CirclePageIndicator;

/**
 * Binds the fragment's annotated view fields from source and routes the view listeners to its
 * handler methods. unbind() reverses both steps.
 */
public class DiscoverBusinessMsgFragment_ViewBinding<T extends DiscoverBusinessMsgFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View viewEdtDiscoverMsg;

  @UiThread
  public DiscoverBusinessMsgFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. castView then checks the type, and
    // on a mismatch the error message names the field.
    view = Utils.findRequiredView(source, R.id.edt_discover_msg, "field 'mEdtDiscoverMsg' and method 'onClick'");
    target.mEdtDiscoverMsg = Utils.castView(view, R.id.edt_discover_msg, "field 'mEdtDiscoverMsg'", TextView.class);
    viewEdtDiscoverMsg = view;
    // The listener is debounced, so a repeat tap is ignored until the main thread comes round
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.discover_tab_layout, "field 'mTabLayout'", TabLayout.class);
    // Stored as its own class, so the fragment can use AutoScrollViewPager methods on it.
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.discover_msg_view_pager, "field 'mBannerViewPager'", AutoScrollViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.discover_msg_page_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtDiscoverMsg = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mBannerViewPager = null;
    target.mPageIndicator = null;

    // The listener is removed through the kept view, because the field on the target has already
    // been set to null.
    viewEdtDiscoverMsg.setOnClickListener(null);
    viewEdtDiscoverMsg = null;

    this.target = null;
  }
}
