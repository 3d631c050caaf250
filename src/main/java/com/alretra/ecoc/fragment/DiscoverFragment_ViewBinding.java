/*
 * Binds DiscoverFragment's views and its release click, then undoes both. The constructor fills
 * six fields from the layout and attaches a click listener to the release icon that calls
 * target.onClick. unbind nulls the fields, detaches that listener and drops the target, and it can
 * succeed only once.
 */
package com.alretra.ecoc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view after the target's field is cleared.
   */
  private View icReleaseView;

  @UiThread
  public DiscoverFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mDiscoverPulseField = Utils.findRequiredViewAsType(source, R.id.discover_pulse_field, "field 'mDiscoverPulseField'", RadioButton.class);
    target.mDiscoverPulseChance = Utils.findRequiredViewAsType(source, R.id.discover_pulse_chance, "field 'mDiscoverPulseChance'", RadioButton.class);
    target.mDiscoverPulseMsg = Utils.findRequiredViewAsType(source, R.id.discover_pulse_msg, "field 'mDiscoverPulseMsg'", RadioButton.class);
    target.mDiscover = Utils.findRequiredViewAsType(source, R.id.discover, "field 'mDiscover'", RadioGroup.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The release view is looked up once as a plain View because it serves both the field and the
    // click handler. castView then checks that it is an ImageView.
    View view = Utils.findRequiredView(source, R.id.ic_release, "field 'mIcRelease' and method 'onClick'");
    target.mIcRelease = Utils.castView(view, R.id.ic_release, "field 'mIcRelease'", ImageView.class);
    icReleaseView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDiscoverPulseField = null;
    target.mDiscoverPulseChance = null;
    target.mDiscoverPulseMsg = null;
    target.mDiscover = null;
    target.mToolbar = null;
    target.mIcRelease = null;

    // Detaching the listener stops the view from holding the anonymous listener, which refers to
    // the target fragment.
    icReleaseView.setOnClickListener(null);
    icReleaseView = null;

    this.target = null;
  }
}
