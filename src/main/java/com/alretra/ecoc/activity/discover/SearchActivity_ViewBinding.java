/*
 * Binds the search chooser's cancel text and four category texts, and sends every tap to the
 * activity's onClick(View). Each view is stored both in the activity and in a private field here.
 * unbind() can then clear the activity's references first and still reach each view to remove its
 * listener. The constructor must run on the UI thread before any field is read, and unbind() only
 * once.
 */
package com.alretra.ecoc.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Binds the activity's annotated view fields from source and routes the view listeners to its
 * handler methods. unbind() reverses both steps.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Null only after unbind(), which uses that null to reject a repeat call.
   */
  protected T target;

  /**
   * Private references to the five clickable views, so unbind() can detach their listeners after
   * the matching activity fields are nulled.
   */
  private View viewTvSearchCancel;

  private View viewTvDiscoverSearchDynamic;

  private View viewTvDiscoverSearchBusiness;

  private View viewTvDiscoverSearchActivity;

  private View viewTvDiscoverSearchMsg;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView each throw with the quoted description if the id is missing or
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'mTvSearchCancel' and method 'onClick'");
    target.mTvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'mTvSearchCancel'", TextView.class);
    viewTvSearchCancel = view;
    // Taps that come too close after a previous one are dropped by DebouncingOnClickListener. The
    // clicked view is forwarded so one handler can branch on which of the five was hit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discover_search_dynamic, "field 'mTvDiscoverSearchDynamic' and method 'onClick'");
    target.mTvDiscoverSearchDynamic = Utils.castView(view, R.id.tv_discover_search_dynamic, "field 'mTvDiscoverSearchDynamic'", TextView.class);
    viewTvDiscoverSearchDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discover_search_business, "field 'mTvDiscoverSearchBusiness' and method 'onClick'");
    target.mTvDiscoverSearchBusiness = Utils.castView(view, R.id.tv_discover_search_business, "field 'mTvDiscoverSearchBusiness'", TextView.class);
    viewTvDiscoverSearchBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discover_search_activity, "field 'mTvDiscoverSearchActivity' and method 'onClick'");
    target.mTvDiscoverSearchActivity = Utils.castView(view, R.id.tv_discover_search_activity, "field 'mTvDiscoverSearchActivity'", TextView.class);
    viewTvDiscoverSearchActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last of five clickable views, all sharing target.onClick. Adding a sixth needs a new
    // private field, a listener here and a detach in unbind().
    view = Utils.findRequiredView(source, R.id.tv_discover_search_msg, "field 'mTvDiscoverSearchMsg' and method 'onClick'");
    target.mTvDiscoverSearchMsg = Utils.castView(view, R.id.tv_discover_search_msg, "field 'mTvDiscoverSearchMsg'", TextView.class);
    viewTvDiscoverSearchMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are nulled first; the views stay reachable through the private fields for
    // the detaching below.
    target.mTvSearchCancel = null;
    target.mTvDiscoverSearchDynamic = null;
    target.mTvDiscoverSearchBusiness = null;
    target.mTvDiscoverSearchActivity = null;
    target.mTvDiscoverSearchMsg = null;

    // Removing each listener drops its captured reference to target, and the views are then
    // released as well.
    viewTvSearchCancel.setOnClickListener(null);
    viewTvSearchCancel = null;
    viewTvDiscoverSearchDynamic.setOnClickListener(null);
    viewTvDiscoverSearchDynamic = null;
    viewTvDiscoverSearchBusiness.setOnClickListener(null);
    viewTvDiscoverSearchBusiness = null;
    viewTvDiscoverSearchActivity.setOnClickListener(null);
    viewTvDiscoverSearchActivity = null;
    viewTvDiscoverSearchMsg.setOnClickListener(null);
    viewTvDiscoverSearchMsg = null;

    // Cleared last, so a repeated unbind() hits the null check rather than the now-null view
    // fields.
    this.target = null;
  }
}
