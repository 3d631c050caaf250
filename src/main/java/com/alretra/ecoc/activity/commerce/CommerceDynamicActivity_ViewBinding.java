/*
 * Binds the commerce dynamic screen's title, toolbar, main linear layout and frame container from
 * source into the activity; unbind() nulls them and the target. No click handlers are bound, so
 * unbinding only releases references.
 */
package com.alretra.ecoc.activity.commerce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Holds the activity's view fields from construction until unbind.
 */
public class CommerceDynamicActivity_ViewBinding<T extends CommerceDynamicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommerceDynamicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // source is the root that is searched; a view outside it counts as missing and throws.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
    // The container is typed as FrameLayout; the cast throws if the layout's container view has
    // another type.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mLlMain = null;
    target.mContainer = null;

    this.target = null;
  }
}
