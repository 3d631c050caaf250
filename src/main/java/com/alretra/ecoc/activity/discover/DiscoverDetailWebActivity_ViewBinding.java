/*
 * Fills four view fields of the activity from the layout root passed in and nulls them in
 * unbind(). Only field references are held, with no listeners, so after unbind() the activity
 * needs a new binding instance to get its views back.
 */
package com.alretra.ecoc.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Holds the activity's view fields from construction until unbind.
 */
public class DiscoverDetailWebActivity_ViewBinding<T extends DiscoverDetailWebActivity> implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind(), which uses that null to refuse a second
   * call.
   */
  protected T target;

  @UiThread
  public DiscoverDetailWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the quoted field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // This screen's web view is found under web_view, so its layout must keep that id for
    // construction to succeed.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mWebView = null;
    target.mIvAdd = null;

    this.target = null;
  }
}
