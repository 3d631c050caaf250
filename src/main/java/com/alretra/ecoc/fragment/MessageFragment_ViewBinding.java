/*
 * Looks up the message tab's views in the inflated layout, stores six of them on the fragment, and
 * gives four of them click listeners that call onClick with the tapped view. The three entry rows
 * for system messages, comments and friend requests are bound for clicks only, with no field. The
 * fragment can reach them only through onClick's argument. Each clicked view is kept here so
 * unbind can detach its listener after the fragment's fields are null; the target goes last.
 */
package com.alretra.ecoc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Binds the fragment's annotated view fields from the inflated layout and routes the clicks to
 * onClick. unbind() reverses both steps.
 */
public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind; unbind uses that null to detect a binding that is already
   * cleared.
   */
  protected T target;

  /**
   * This field and the three below exist only so that unbind can remove the click listeners.
   */
  private View viewTvToolbarRightImage;

  private View viewRlMessageSystem;

  private View viewRlMessageComment;

  private View viewRlMessageFriendRequest;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast. A missing
    // id, or a view that is not an ImageView, throws with this description.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right_image, "field 'mTvToolbarRightImage' and method 'onClick'");
    target.mTvToolbarRightImage = Utils.castView(view, R.id.tv_toolbar_right_image, "field 'mTvToolbarRightImage'", ImageView.class);
    viewTvToolbarRightImage = view;
    // Butterknife's debounce flag is shared by all its debouncing listeners, so after one click
    // every other debounced click is ignored until the main thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSystemMessageHint = Utils.findRequiredViewAsType(source, R.id.tv_system_message_hint, "field 'mTvSystemMessageHint'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recent_contact, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataHint = Utils.findRequiredViewAsType(source, R.id.common_no_data_hint, "field 'mNoDataHint'", RelativeLayout.class);
    // The description names only the method, because these rows have no field.
    view = Utils.findRequiredView(source, R.id.rl_message_system, "method 'onClick'");
    viewRlMessageSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_comment, "method 'onClick'");
    viewRlMessageComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_friend_request, "method 'onClick'");
    viewRlMessageFriendRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.mTvSystemMessageHint = null;
    // MessageFragment's callbacks check mRecyclerView and mTvSystemMessageHint for null. Answers
    // that arrive after this point therefore skip the view updates guarded that way.
    target.mRecyclerView = null;
    target.mNoDataHint = null;

    // Every clicked view needs its own removal here, since the fragment holds no reference to the
    // three rows.
    viewTvToolbarRightImage.setOnClickListener(null);
    viewTvToolbarRightImage = null;
    viewRlMessageSystem.setOnClickListener(null);
    viewRlMessageSystem = null;
    viewRlMessageComment.setOnClickListener(null);
    viewRlMessageComment = null;
    viewRlMessageFriendRequest.setOnClickListener(null);
    viewRlMessageFriendRequest = null;

    this.target = null;
  }
}
