/*
 * Binds the five tappable text views and one divider of the release chooser and routes every tap
 * to the activity's single onClick(View). Each clickable view is also kept in a private field,
 * because unbind() detaches its listener only after the activity's own references are already
 * cleared. The constructor runs once on the UI thread. unbind() then clears fields, listeners and
 * finally the target, in that order, and may run once.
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
public class ReleaseActivity_ViewBinding<T extends ReleaseActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled last in unbind(), so its null marks the binding as released.
   */
  protected T target;

  /**
   * Kept so unbind() can remove the listener from this exact view; the activity's mTvReleaseCancel
   * is nulled before that happens.
   */
  private View viewTvReleaseCancel;

  private View viewTvDiscoverReleaseDynamic;

  private View viewTvDiscoverReleaseBusiness;

  private View viewTvDiscoverReleaseActivity;

  private View viewTvDiscoverReleaseTopic;

  @UiThread
  public ReleaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fetches the view untyped and castView then checks its class, so one lookup
    // serves both the field and the listener. Either step throws with the quoted description when
    // the layout does not match.
    view = Utils.findRequiredView(source, R.id.tv_release_cancel, "field 'mTvReleaseCancel' and method 'onClick'");
    target.mTvReleaseCancel = Utils.castView(view, R.id.tv_release_cancel, "field 'mTvReleaseCancel'", TextView.class);
    viewTvReleaseCancel = view;
    // DebouncingOnClickListener swallows taps that follow too quickly on an earlier one, then
    // calls doClick. The clicked view is passed on, which is the only way the shared handler can
    // tell the five sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discover_release_dynamic, "field 'mTvDiscoverReleaseDynamic' and method 'onClick'");
    target.mTvDiscoverReleaseDynamic = Utils.castView(view, R.id.tv_discover_release_dynamic, "field 'mTvDiscoverReleaseDynamic'", TextView.class);
    viewTvDiscoverReleaseDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discover_release_business, "field 'mTvDiscoverReleaseBusiness' and method 'onClick'");
    target.mTvDiscoverReleaseBusiness = Utils.castView(view, R.id.tv_discover_release_business, "field 'mTvDiscoverReleaseBusiness'", TextView.class);
    viewTvDiscoverReleaseBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as above: lookup, cast, private copy, then a debounced listener that forwards
    // to onClick(View).
    view = Utils.findRequiredView(source, R.id.tv_discover_release_activity, "field 'mTvDiscoverReleaseActivity' and method 'onClick'");
    target.mTvDiscoverReleaseActivity = Utils.castView(view, R.id.tv_discover_release_activity, "field 'mTvDiscoverReleaseActivity'", TextView.class);
    viewTvDiscoverReleaseActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discover_release_topic, "field 'mTvDiscoverReleaseTopic' and method 'onClick'");
    target.mTvDiscoverReleaseTopic = Utils.castView(view, R.id.tv_discover_release_topic, "field 'mTvDiscoverReleaseTopic'", TextView.class);
    viewTvDiscoverReleaseTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider has no listener and stays a plain View, so it needs no private copy and is only
    // nulled in unbind().
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are cleared first; the click views are still reachable through the private
    // copies below.
    target.mTvReleaseCancel = null;
    target.mTvDiscoverReleaseDynamic = null;
    target.mTvDiscoverReleaseBusiness = null;
    target.mTvDiscoverReleaseActivity = null;
    target.mTvDiscoverReleaseTopic = null;
    target.mViewLine = null;

    // Detaching matters because each anonymous listener captures target; a view left holding one
    // would keep the activity reachable.
    viewTvReleaseCancel.setOnClickListener(null);
    viewTvReleaseCancel = null;
    viewTvDiscoverReleaseDynamic.setOnClickListener(null);
    viewTvDiscoverReleaseDynamic = null;
    viewTvDiscoverReleaseBusiness.setOnClickListener(null);
    viewTvDiscoverReleaseBusiness = null;
    viewTvDiscoverReleaseActivity.setOnClickListener(null);
    viewTvDiscoverReleaseActivity = null;
    viewTvDiscoverReleaseTopic.setOnClickListener(null);
    viewTvDiscoverReleaseTopic = null;

    // Cleared last, so a second unbind() stops at the null check instead of calling
    // setOnClickListener on the now-null view fields.
    this.target = null;
  }
}
