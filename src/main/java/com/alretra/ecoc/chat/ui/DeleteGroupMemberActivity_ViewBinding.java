/*
 * Connects DeleteGroupMemberActivity to its layout. Six view fields are filled from source, and
 * the cancel and start views send clicks to the activity's onClick(View). Those two views are also
 * held here, so unbind can detach their listeners after nulling the activity's fields.
 */
package com.alretra.ecoc.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
public class DeleteGroupMemberActivity_ViewBinding<T extends DeleteGroupMemberActivity> implements Unbinder {
  protected T target;

  private View viewIvCancel;

  private View viewTvStart;

  @UiThread
  public DeleteGroupMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing iv_cancel makes findRequiredView throw, so the layout must contain every id this
    // constructor asks for.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onClick'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClick'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    viewTvStart = view;
    // Both listeners call the same onClick with the tapped view, so any difference between the
    // cancel and start actions has to come from the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mListContact = Utils.findRequiredViewAsType(source, R.id.list_contact, "field 'mListContact'", RecyclerView.class);
    // mListSelection is found under recyclerview_selection, an id that does not match the field
    // name.
    target.mListSelection = Utils.findRequiredViewAsType(source, R.id.recyclerview_selection, "field 'mListSelection'", RecyclerView.class);
    target.mActivityStartGroupChat = Utils.findRequiredViewAsType(source, R.id.activity_start_group_chat, "field 'mActivityStartGroupChat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCancel = null;
    target.mTvStart = null;
    target.mEdtSearch = null;
    target.mListContact = null;
    target.mListSelection = null;
    target.mActivityStartGroupChat = null;

    // Each listener is removed before its reference is dropped; in the reverse order the view
    // could no longer be reached to detach it.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;

    this.target = null;
  }
}
