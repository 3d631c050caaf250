/*
 * Connects AddFriendRequestActivity to its layout. The constructor looks up five required views
 * and stores them in the activity's fields, and clicks on the cancel, clear-input and send views
 * go to the activity's onClick(View). These three clickable views are also kept in this object,
 * because unbind must reach them to remove their listeners after it has cleared the activity's own
 * references.
 */
package com.alretra.ecoc.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
public class AddFriendRequestActivity_ViewBinding<T extends AddFriendRequestActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener; set in the constructor and cleared in unbind.
   */
  private View viewIvCancel;

  private View viewIvClearInput;

  private View viewTvSend;

  @UiThread
  public AddFriendRequestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and its message includes the
    // text given here. A layout missing any bound id therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onClick'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    viewIvCancel = view;
    // The debouncing wrapper ignores further taps on any debounced view until the main thread runs
    // the re-enable step it posted. All three listeners forward the tapped view to the same
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'mIvClearInput' and method 'onClick'");
    target.mIvClearInput = Utils.castView(view, R.id.iv_clear_input, "field 'mIvClearInput'", ImageView.class);
    viewIvClearInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no listener, so they are only assigned here and nulled in unbind.
    target.mActivityAddFriendRequest = Utils.findRequiredViewAsType(source, R.id.activity_add_friend_request, "field 'mActivityAddFriendRequest'", LinearLayout.class);
    target.mEdtVerifyRequest = Utils.findRequiredViewAsType(source, R.id.edt_verify_request, "field 'mEdtVerifyRequest'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCancel = null;
    target.mIvClearInput = null;
    target.mTvSend = null;
    target.mActivityAddFriendRequest = null;
    target.mEdtVerifyRequest = null;

    // Removing each listener stops a later tap from reaching a target that unbind is releasing;
    // the stored view is then dropped too.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewIvClearInput.setOnClickListener(null);
    viewIvClearInput = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;

    this.target = null;
  }
}
