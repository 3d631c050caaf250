/*
 * Connects AddNewFriendActivity to its layout. Five views go into the activity's fields, and only
 * the search text gets a click listener. That listener calls the activity's no-argument onClick(),
 * so the handler receives no view. The search view is kept here so unbind can remove its listener
 * after clearing the fields.
 */
package com.alretra.ecoc.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Binds the activity's annotated view fields from source and routes the view listeners to its
 * handler methods. unbind() reverses both steps.
 */
public class AddNewFriendActivity_ViewBinding<T extends AddNewFriendActivity> implements Unbinder {
  protected T target;

  private View viewTvSearch;

  @UiThread
  public AddNewFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is used only for the one clickable lookup. The other four fields use
    // findRequiredViewAsType, which finds and casts in one step and throws when the id is missing
    // or the type differs.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, matching a handler that takes no parameter.
        target.onClick();
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mActivityAddNewFriend = Utils.findRequiredViewAsType(source, R.id.activity_add_new_friend, "field 'mActivityAddNewFriend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEdtSearch = null;
    target.mTvSearch = null;
    target.mRecyclerview = null;
    target.mActivityAddNewFriend = null;

    // Removing the listener stops a later tap from calling onClick on a target that unbind is
    // about to release.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;

    this.target = null;
  }
}
