/*
 * Butter Knife binding for ChangeIndustryTagActivity. The constructor looks up each required view
 * in source by id, casts it and stores it in the activity's field, then wires the toolbar's right
 * text to the activity's onClick through a debouncing listener. unbind reverses this by nulling
 * the fields and the listener; it must run at most once, since a second call finds target null and
 * throws.
 */
package com.alretra.ecoc.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

import org.apmem.tools.layouts.FlowLayout;

public class ChangeIndustryTagActivity_ViewBinding<T extends ChangeIndustryTagActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View view2131624937;

  @UiThread
  public ChangeIndustryTagActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTagsPanel = Utils.findRequiredViewAsType(source, R.id.tags_panel, "field 'mTagsPanel'", FlowLayout.class);
    target.mLevel01RecyclerView = Utils.findRequiredViewAsType(source, R.id.industry_level01_recycler_view, "field 'mLevel01RecyclerView'", RecyclerView.class);
    target.mLevel02RecyclerView = Utils.findRequiredViewAsType(source, R.id.industry_level02_recycler_view, "field 'mLevel02RecyclerView'", RecyclerView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // Found once and used for both the field and the click wiring; a missing view fails here with
    // a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText' and method 'onClick'");
    target.mTvToolbarRightText = Utils.castView(view, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText'", TextView.class);
    view2131624937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTagsPanel = null;
    target.mLevel01RecyclerView = null;
    target.mLevel02RecyclerView = null;
    target.mTvToolbarTitle = null;
    target.mTvToolbarRightText = null;
    target.mToolbar = null;

    view2131624937.setOnClickListener(null);
    view2131624937 = null;

    this.target = null;
  }
}
