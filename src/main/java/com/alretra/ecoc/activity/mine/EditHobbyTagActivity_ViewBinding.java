/*
 * Binds the activity's annotated view fields to views found under the given root and routes clicks
 * on the save text view to the activity's onClick. Each lookup is required and throws when its id
 * is missing, so construction needs the inflated layout. unbind nulls the fields and detaches the
 * listener, and it may run only once.
 */
package com.alretra.ecoc.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

import org.apmem.tools.layouts.FlowLayout;

public class EditHobbyTagActivity_ViewBinding<T extends EditHobbyTagActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener set here.
   */
  private View rightTextView;

  @UiThread
  public EditHobbyTagActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText' and method 'onClick'");
    target.mTvToolbarRightText = Utils.castView(view, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText'", TextView.class);
    rightTextView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mHobbyTagsPanel = Utils.findRequiredViewAsType(source, R.id.hobby_tags_panel, "field 'mHobbyTagsPanel'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mTvToolbarRightText = null;
    target.mToolbar = null;
    target.mHobbyTagsPanel = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;

    this.target = null;
  }
}
