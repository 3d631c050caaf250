/*
 * Binds the release-topic screen's toolbar views, a title editor, a content editor and a submit
 * button. Edits to the title go to textChanged() and taps on the button to onClick(). The title's
 * watcher and the button are kept in private fields, because unbind() needs them to detach both
 * listeners after it has cleared the activity's fields. Construction runs once on the UI thread,
 * and unbind() may run once.
 */
package com.alretra.ecoc.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
public class ReleaseTopicActivity_ViewBinding<T extends ReleaseTopicActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind(); its null stops a second unbind().
   */
  protected T target;

  /**
   * Held so the watcher can be removed from this view after mEdtTopicTitle is nulled.
   */
  private View viewEdtReleaseTopicTitle;

  private TextWatcher textWatcherEdtReleaseTopicTitle;

  private View viewBtnReleaseTopicSubmit;

  @UiThread
  public ReleaseTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // Bound as a field only; this binding attaches no listener to it.
    target.mTvToolbarRightText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText'", TextView.class);
    // The description names both the field and the method, so a missing view reports both in the
    // exception.
    view = Utils.findRequiredView(source, R.id.edt_release_topic_title, "field 'mEdtTopicTitle' and method 'textChanged'");
    target.mEdtTopicTitle = Utils.castView(view, R.id.edt_release_topic_title, "field 'mEdtTopicTitle'", EditText.class);
    viewEdtReleaseTopicTitle = view;
    // Only onTextChanged forwards, passing start, replaced count and new count unchanged. Deleting
    // the last char of abc gives (ab, 2, 1, 0).
    textWatcherEdtReleaseTopicTitle = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(textWatcherEdtReleaseTopicTitle);
    // The content editor gets no watcher, so only title edits reach textChanged().
    target.mEdtTopicContent = Utils.findRequiredViewAsType(source, R.id.edt_release_topic_content, "field 'mEdtTopicContent'", EditText.class);
    // Bound for its click only: no activity field holds this button, so viewBtnReleaseTopicSubmit
    // is the sole reference and unbind() needs it to detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_release_topic_submit, "method 'onClick'");
    viewBtnReleaseTopicSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's onClick() takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These five activity fields are cleared before the listeners, which remain reachable through
    // the private copies.
    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mTvToolbarRightText = null;
    target.mEdtTopicTitle = null;
    target.mEdtTopicContent = null;

    ((TextView) viewEdtReleaseTopicTitle).removeTextChangedListener(textWatcherEdtReleaseTopicTitle);
    // Released only after removal from the title view, since removal matches by reference.
    textWatcherEdtReleaseTopicTitle = null;
    viewEdtReleaseTopicTitle = null;
    viewBtnReleaseTopicSubmit.setOnClickListener(null);
    viewBtnReleaseTopicSubmit = null;

    // Cleared last, so a second unbind() stops at the null check instead of dereferencing the
    // nulled private views.
    this.target = null;
  }
}
