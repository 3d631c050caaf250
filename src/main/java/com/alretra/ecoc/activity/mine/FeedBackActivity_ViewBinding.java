/*
 * Binds a FeedBackActivity to its layout and routes two kinds of events to it. Taps on the submit
 * button call onClick(), and every edit of the content EditText calls textChanged with the same
 * four arguments Android passes to onTextChanged. The button view, the edit view and the watcher
 * are kept in private fields. unbind() nulls the activity's fields first and then needs them to
 * remove the click listener and the exact watcher it added.
 */
package com.alretra.ecoc.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View viewBtnFeedBackSubmit;

  private View viewEdtFeedBackContent;

  /**
   * The watcher is kept because removeTextChangedListener only removes the same instance that was
   * added; a new watcher would leave this one attached.
   */
  private TextWatcher textWatcherEdtFeedBackContent;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_feed_back_submit, "field 'mBtnFeedBack' and method 'onClick'");
    target.mBtnFeedBack = Utils.castView(view, R.id.btn_feed_back_submit, "field 'mBtnFeedBack'", Button.class);
    viewBtnFeedBackSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_feed_back_content, "field 'mEdtFeedBackContent' and method 'textChanged'");
    target.mEdtFeedBackContent = Utils.castView(view, R.id.edt_feed_back_content, "field 'mEdtFeedBackContent'", EditText.class);
    viewEdtFeedBackContent = view;
    // Only onTextChanged is forwarded. For example, typing one character after "ab" gives the text
    // "abc", start 2, before 0 and count 1.
    textWatcherEdtFeedBackContent = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(textWatcherEdtFeedBackContent);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mBtnFeedBack = null;
    target.mEdtFeedBackContent = null;

    viewBtnFeedBackSubmit.setOnClickListener(null);
    viewBtnFeedBackSubmit = null;
    ((TextView) viewEdtFeedBackContent).removeTextChangedListener(textWatcherEdtFeedBackContent);
    // The watcher is nulled only after it has been removed from the view. That removal needs the
    // view cast back to TextView, since View has no text-listener methods.
    textWatcherEdtFeedBackContent = null;
    viewEdtFeedBackContent = null;

    this.target = null;
  }
}
