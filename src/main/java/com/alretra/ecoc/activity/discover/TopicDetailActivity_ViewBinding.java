/*
 * Binds the topic-detail screen's views to an activity's fields and wires three of them to its
 * click handlers, then undoes all of it on unbind. The constructor looks up each view by id under
 * the given root and assigns it to the matching field. It also attaches debouncing click listeners
 * to the user photo, user name and join button. It keeps its own references to those three views
 * so that unbind can detach their listeners after the activity's fields have been nulled. The
 * constructor must run first, and unbind may run only once.
 */
package com.alretra.ecoc.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alretra.chatlibrary.widget.ChatInputMenu;
import com.alretra.ecoc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
  /**
   * The bound activity, kept until unbind sets it to null; a null value here is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Held apart from the activity's field so unbind can still reach this view to remove its
   * listener.
   */
  private View icTopicDetailUserPhotoView;

  private View tvTopicDetailUserNameView;

  private View btnTopicDetailJoinView;

  @UiThread
  public TopicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // The view is found untyped first because it serves two roles: it is cast into the field, and
    // it receives the click listener.
    view = Utils.findRequiredView(source, R.id.ic_topic_detail_user_photo, "field 'mIcTopicDetailUserPhoto' and method 'onClick'");
    target.mIcTopicDetailUserPhoto = Utils.castView(view, R.id.ic_topic_detail_user_photo, "field 'mIcTopicDetailUserPhoto'", CircleImageView.class);
    icTopicDetailUserPhotoView = view;
    // The debouncing listener drops clicks that arrive before it is re-enabled, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The photo and the name both route to the same onClick(View), which receives the tapped
        // view to tell them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_detail_user_name, "field 'mTvTopicDetailUserName' and method 'onClick'");
    target.mTvTopicDetailUserName = Utils.castView(view, R.id.tv_topic_detail_user_name, "field 'mTvTopicDetailUserName'", TextView.class);
    tvTopicDetailUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTopicDetailUserCompany = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_user_company, "field 'mTvTopicDetailUserCompany'", TextView.class);
    target.mTvTopicDetailUserPosition = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_user_position, "field 'mTvTopicDetailUserPosition'", TextView.class);
    target.mTvTopicDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_time, "field 'mTvTopicDetailTime'", TextView.class);
    target.mTvTopicDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_title, "field 'mTvTopicDetailTitle'", TextView.class);
    target.mTvTopicDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_content, "field 'mTvTopicDetailContent'", TextView.class);
    target.mTvTopicDetailAgree = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_agree, "field 'mTvTopicDetailAgree'", TextView.class);
    target.mTvTopicDetailViewpoint = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_viewpoint, "field 'mTvTopicDetailViewpoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_topic_detail_join, "field 'mBtnTopicDetailJoin' and method 'onClick'");
    target.mBtnTopicDetailJoin = Utils.castView(view, R.id.btn_topic_detail_join, "field 'mBtnTopicDetailJoin'", Button.class);
    btnTopicDetailJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The join button calls the no-argument onClick, a separate overload from the one the
        // photo and name use.
        target.onClick();
      }
    });
    // The RecyclerView field is bound to the rv_comment id, while the swipe_target id goes to the
    // ScrollView field on the next line.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mSwipeTarget'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mScrollView'", ScrollView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'mIvSuccess'", ImageView.class);
    target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", TextView.class);
    target.mSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'mSwipeToLoad'", SwipeToLoadLayout.class);
    target.mInputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'mInputMenu'", ChatInputMenu.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mDeleteHint = Utils.findRequiredViewAsType(source, R.id.delete_common_hint, "field 'mDeleteHint'", RelativeLayout.class);
    target.mIvFaith = Utils.findRequiredViewAsType(source, R.id.ic_faith, "field 'mIvFaith'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mIcTopicDetailUserPhoto = null;
    target.mTvTopicDetailUserName = null;
    target.mTvTopicDetailUserCompany = null;
    target.mTvTopicDetailUserPosition = null;
    target.mTvTopicDetailTime = null;
    target.mTvTopicDetailTitle = null;
    target.mTvTopicDetailContent = null;
    target.mTvTopicDetailAgree = null;
    target.mTvTopicDetailViewpoint = null;
    target.mBtnTopicDetailJoin = null;
    target.mSwipeTarget = null;
    target.mScrollView = null;
    target.mProgressbar = null;
    target.mIvSuccess = null;
    target.mTvLoadMore = null;
    target.mSwipeToLoad = null;
    target.mInputMenu = null;
    target.mIvAdd = null;
    target.mDeleteHint = null;
    target.mIvFaith = null;

    // Listeners are removed through the kept view references, because the activity's fields were
    // already nulled above.
    icTopicDetailUserPhotoView.setOnClickListener(null);
    icTopicDetailUserPhotoView = null;
    tvTopicDetailUserNameView.setOnClickListener(null);
    tvTopicDetailUserNameView = null;
    btnTopicDetailJoinView.setOnClickListener(null);
    btnTopicDetailJoinView = null;

    this.target = null;
  }
}
