/*
 * Binds the release-dynamic screen's toolbar, content editor and list. It routes taps on the
 * toolbar's right text to onClick() and each edit of the content to textChanged(). The editor's
 * TextWatcher is stored beside its view so unbind() can remove that same instance, and the click
 * view is stored for the same reason. Construction must come before any field use, and unbind()
 * may run once.
 */
package com.alretra.ecoc.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Binds the activity's annotated view fields from source and routes the view listeners to its
 * handler methods. unbind() reverses both steps.
 */
public class ReleaseDynamicActivity_ViewBinding<T extends ReleaseDynamicActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind(); the null check there depends on it.
   */
  protected T target;

  private View viewEdtReleaseDynamicContent;

  /**
   * The exact instance is needed later, since removeTextChangedListener removes a watcher only by
   * reference.
   */
  private TextWatcher textWatcherEdtReleaseDynamicContent;

  private View viewTvToolbarRightText;

  @UiThread
  public ReleaseDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // One lookup feeds both the typed field and the listener, and a missing or mis-typed view
    // throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText' and method 'onClick'");
    target.mTvToolbarRightText = Utils.castView(view, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText'", TextView.class);
    viewTvToolbarRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no argument, so the clicked view p0 is dropped.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_release_dynamic_content, "field 'mEdtDynamicContent' and method 'textChanged'");
    target.mEdtDynamicContent = Utils.castView(view, R.id.edt_release_dynamic_content, "field 'mEdtDynamicContent'", EditText.class);
    viewEdtReleaseDynamicContent = view;
    // Only onTextChanged forwards. p1, p2 and p3 are the start, the count of replaced characters
    // and the count of new ones, as TextWatcher defines them. Typing c after ab gives (abc, 2, 0,
    // 1).
    textWatcherEdtReleaseDynamicContent = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcherEdtReleaseDynamicContent);
    // Bound after the wiring above, so if this lookup throws, the watcher and click listener are
    // already attached.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.release_dynamic_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields go first; the private copies still reach the views whose listeners must be
    // removed.
    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mTvToolbarRightText = null;
    target.mEdtDynamicContent = null;
    target.mRecyclerView = null;

    ((TextView) viewEdtReleaseDynamicContent).removeTextChangedListener(textWatcherEdtReleaseDynamicContent);
    // The watcher reference is released only after the line above has detached it, since removal
    // needs the same instance.
    textWatcherEdtReleaseDynamicContent = null;
    viewEdtReleaseDynamicContent = null;
    // Detaching drops the listener's captured reference to target.
    viewTvToolbarRightText.setOnClickListener(null);
    viewTvToolbarRightText = null;

    // Cleared last, so a repeated unbind() hits the null check rather than the now-null view
    // fields.
    this.target = null;
  }
}
