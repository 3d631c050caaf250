/*
 * Connects GroupMemberActivity to its layout. Eleven views are stored in the activity's fields,
 * and three of them (add member, delete member and the toolbar's right image) send clicks to the
 * activity's onClick(View). Those three views are also kept here so unbind can remove their
 * listeners. The other eight are plain lookups that unbind only nulls.
 */
package com.alretra.ecoc.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Binds the activity's annotated view fields from source and routes the view listeners to its
 * handler methods. unbind() reverses both steps.
 */
public class GroupMemberActivity_ViewBinding<T extends GroupMemberActivity> implements Unbinder {
  protected T target;

  private View viewBtnAddMember;

  private View viewBtnDeleteMember;

  private View viewTvToolbarRightImage;

  @UiThread
  public GroupMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    // The list is found under swipe_target, the id SwipeToLoadLayout uses for its scrolling
    // content, rather than under an id matching mListview.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListview'", ListView.class);
    target.mSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'mSwipeToLoad'", SwipeToLoadLayout.class);
    // If btn_add_member is missing, the exception message includes the description passed here,
    // which names both the field and the onClick method that depend on the id.
    view = Utils.findRequiredView(source, R.id.btn_add_member, "field 'mBtnAddMember' and method 'onClick'");
    target.mBtnAddMember = Utils.castView(view, R.id.btn_add_member, "field 'mBtnAddMember'", Button.class);
    viewBtnAddMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_member, "field 'mBtnDeleteMember' and method 'onClick'");
    target.mBtnDeleteMember = Utils.castView(view, R.id.btn_delete_member, "field 'mBtnDeleteMember'", Button.class);
    viewBtnDeleteMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'mLlOperate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right_image, "field 'mTvToolbarRightImage' and method 'onClick'");
    // The cast is to ImageView, so the view at tv_toolbar_right_image must be an ImageView or a
    // subclass; any other widget throws at bind time.
    target.mTvToolbarRightImage = Utils.castView(view, R.id.tv_toolbar_right_image, "field 'mTvToolbarRightImage'", ImageView.class);
    viewTvToolbarRightImage = view;
    // This third listener goes to the same onClick, which therefore sees taps from all three views
    // and gets the tapped view to tell them apart.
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
    target.mEdtSearch = null;
    target.mIvAdd = null;
    target.mRlSearch = null;
    target.mListview = null;
    target.mSwipeToLoad = null;
    target.mBtnAddMember = null;
    target.mBtnDeleteMember = null;
    target.mLlOperate = null;
    target.mTvToolbarRightImage = null;

    // Clearing the listeners stops the three views from calling onClick on a target that unbind is
    // releasing.
    viewBtnAddMember.setOnClickListener(null);
    viewBtnAddMember = null;
    viewBtnDeleteMember.setOnClickListener(null);
    viewBtnDeleteMember = null;
    viewTvToolbarRightImage.setOnClickListener(null);
    viewTvToolbarRightImage = null;

    this.target = null;
  }
}
