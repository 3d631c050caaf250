/*
 * Connects a WebsiteWebActivity to its layout by filling five view fields from source. Only
 * mTvToolbarRightImage gets a click listener, which calls the activity's argument-free onClick().
 * That view is also kept in a private field so unbind() can detach the listener after the
 * activity's fields are nulled. mIvAdd and mWebView are bound but get no listener here.
 */
package com.alretra.ecoc.activity.microsite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Binds the activity's annotated view fields from source and routes the view listeners to its
 * handler methods. unbind() reverses both steps.
 */
public class WebsiteWebActivity_ViewBinding<T extends WebsiteWebActivity> implements Unbinder {
  protected T target;

  /**
   * This reference is needed because unbind() nulls target.mTvToolbarRightImage before removing
   * the listener.
   */
  private View viewTvToolbarRightImage;

  @UiThread
  public WebsiteWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // The view is looked up once as a plain View, so the same object becomes the ImageView field
    // and hosts the listener. A missing id throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right_image, "field 'mTvToolbarRightImage' and method 'onClick'");
    target.mTvToolbarRightImage = Utils.castView(view, R.id.tv_toolbar_right_image, "field 'mTvToolbarRightImage'", ImageView.class);
    viewTvToolbarRightImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // These are plain lookups with no listener, but each still throws if its id is absent from
    // source.
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_site_web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mTvToolbarRightImage = null;
    target.mIvAdd = null;
    target.mWebView = null;

    viewTvToolbarRightImage.setOnClickListener(null);
    viewTvToolbarRightImage = null;

    this.target = null;
  }
}
