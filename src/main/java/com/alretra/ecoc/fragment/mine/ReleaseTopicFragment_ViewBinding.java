/*
 * Binds the views of ReleaseTopicFragment from an inflated layout and releases them again. The
 * constructor looks up six views by id and stores them in the fragment's fields. unbind sets those
 * fields to null and drops the fragment, so calling it twice fails.
 */
package com.alretra.ecoc.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alretra.ecoc.R;

public class ReleaseTopicFragment_ViewBinding<T extends ReleaseTopicFragment> implements Unbinder {

    /**
     * Fragment being bound; set to null by unbind, which marks this binding as used up.
     */
    protected T target;

    @UiThread
    public ReleaseTopicFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws when the id is absent or the view has
        // another type, naming the quoted field in the error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
        target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'mIvSuccess'", ImageView.class);
        target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", TextView.class);
        target.mSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'mSwipeToLoad'", SwipeToLoadLayout.class);
        target.mNoDataHint = Utils.findRequiredViewAsType(source, R.id.common_no_data_hint, "field 'mNoDataHint'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mProgressbar = null;
        target.mIvSuccess = null;
        target.mTvLoadMore = null;
        target.mSwipeToLoad = null;
        target.mNoDataHint = null;

        // Releases the fragment so this binding no longer keeps it reachable.
        this.target = null;
    }
}
