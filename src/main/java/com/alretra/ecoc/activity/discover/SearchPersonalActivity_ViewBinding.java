/*
 * Binds the personal search screen: a toolbar, a search box with clear and search buttons, a
 * pull-to-load list with its state views, and a tappable activity row with a label and an icon.
 * Three views forward taps to the activity's onClick(View) and are also stored in private fields.
 * That lets unbind() remove their listeners after it has nulled the activity's references. The
 * constructor runs once on the UI thread before any field is read, and unbind() may run only once.
 */
package com.alretra.ecoc.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
public class SearchPersonalActivity_ViewBinding<T extends SearchPersonalActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled last by unbind(), so its null marks the binding as released.
   */
  protected T target;

  /**
   * Private references to the three clickable views: clear icon, activity row and search text.
   */
  private View viewIcEdtDelete;

  private View viewRlSearchPersonalActivity;

  private View viewTvSearch;

  @UiThread
  public SearchPersonalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    // findRequiredView and castView throw, quoting the field and method, if the id is missing or
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ic_edt_delete, "field 'mIcEdtDelete' and method 'onClick'");
    target.mIcEdtDelete = Utils.castView(view, R.id.ic_edt_delete, "field 'mIcEdtDelete'", ImageView.class);
    viewIcEdtDelete = view;
    // The debouncer drops rapid repeat taps. All three sources call the same onClick(View), so the
    // view argument is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is found under swipe_target, an id that does not follow its field name, so the
    // layout must keep it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'mIvSuccess'", ImageView.class);
    target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", TextView.class);
    target.mSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'mSwipeToLoad'", SwipeToLoadLayout.class);
    target.mNoDataHint = Utils.findRequiredViewAsType(source, R.id.common_no_data_hint, "field 'mNoDataHint'", RelativeLayout.class);
    // The row's label and pull-down icon are plain fields; only the row that contains them is
    // clickable.
    target.mTvSearchPersonalActivity = Utils.findRequiredViewAsType(source, R.id.tv_search_personal_activity, "field 'mTvSearchPersonalActivity'", TextView.class);
    target.mIcPullDown = Utils.findRequiredViewAsType(source, R.id.ic_pull_down, "field 'mIcPullDown'", ImageView.class);
    // The row must be a RelativeLayout; another type in the layout fails construction here.
    view = Utils.findRequiredView(source, R.id.rl_search_personal_activity, "field 'mRlSearchPersonalActivity' and method 'onClick'");
    target.mRlSearchPersonalActivity = Utils.castView(view, R.id.rl_search_personal_activity, "field 'mRlSearchPersonalActivity'", RelativeLayout.class);
    viewRlSearchPersonalActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvHint is found under tv_latest_hint, so the id and the field name differ.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_latest_hint, "field 'mTvHint'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    // The search text is bound last. If any earlier lookup throws, this listener is never set
    // while the earlier ones are already attached.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewTvSearch = view;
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

    // All fourteen activity fields are cleared first, including the three clickable ones, which
    // stay reachable through the private fields.
    target.mToolbar = null;
    target.mEdtSearch = null;
    target.mIcEdtDelete = null;
    target.mRecyclerView = null;
    target.mIvSuccess = null;
    target.mTvLoadMore = null;
    target.mSwipeToLoad = null;
    target.mNoDataHint = null;
    target.mTvSearchPersonalActivity = null;
    target.mIcPullDown = null;
    target.mRlSearchPersonalActivity = null;
    target.mTvHint = null;
    target.mProgressbar = null;
    target.mTvSearch = null;

    // Each listener is removed so it no longer holds target through its captured reference.
    viewIcEdtDelete.setOnClickListener(null);
    viewIcEdtDelete = null;
    viewRlSearchPersonalActivity.setOnClickListener(null);
    viewRlSearchPersonalActivity = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;

    // Cleared last, so a repeated unbind() stops at the null check instead of calling into the
    // nulled private views.
    this.target = null;
  }
}
