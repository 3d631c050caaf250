/*
 * Connects the activity's five annotated view fields to views found by id under a given root, and
 * clears them again. The constructor looks up each view and casts it to the field's type through
 * ButterKnife's Utils, which fails when a required view is missing or has another type. unbind
 * nulls every field and then the target, so a second call throws IllegalStateException.
 */
package com.alretra.ecoc.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

import org.apmem.tools.layouts.FlowLayout;

public class SelectIndustryActivity_ViewBinding<T extends SelectIndustryActivity> implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public SelectIndustryActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'"
                , TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTagsPanel = Utils.findRequiredViewAsType(source, R.id.tags_panel, "field 'mTagsPanel'", FlowLayout.class);
        target.mLevel01RecyclerView = Utils.findRequiredViewAsType(source, R.id.industry_level01_recycler_view,
                "field 'mLevel01RecyclerView'", RecyclerView.class);
        target.mLevel02RecyclerView = Utils.findRequiredViewAsType(source, R.id.industry_level02_recycler_view,
                "field 'mLevel02RecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvToolbarTitle = null;
        target.mToolbar = null;
        target.mTagsPanel = null;
        target.mLevel01RecyclerView = null;
        target.mLevel02RecyclerView = null;
        this.target = null;
    }
}
