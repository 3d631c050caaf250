/*
 * Binds the views of ReleaseBusinessIndustryActivity into its fields and routes clicks on the
 * toolbar's right text to the activity's onClick; unbind reverses this. Only that one view gets a
 * listener, so it is the only view kept in a private field for unbind to detach. A second unbind
 * throws because target is cleared at the end of the first.
 */
package com.alretra.ecoc.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

import org.apmem.tools.layouts.FlowLayout;

public class ReleaseBusinessIndustryActivity_ViewBinding<T extends ReleaseBusinessIndustryActivity> implements Unbinder {
    protected T target;

    private View view2131624937;

    /**
     * Each lookup throws if its id is missing from source or the view has another class, so the
     * layout must contain all six ids. Clicks pass through a debouncing listener before reaching
     * the shared onClick.
     */
    @UiThread
    public ReleaseBusinessIndustryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText' and method 'onClick'");
        target.mTvToolbarRightText = Utils.castView(view, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText'", TextView.class);
        view2131624937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Typed as FlowLayout, which the activity fills with tag chips.
        target.mTagsPanel = Utils.findRequiredViewAsType(source, R.id.tags_panel, "field 'mTagsPanel'", FlowLayout.class);
        target.mLevel01RecyclerView = Utils.findRequiredViewAsType(source, R.id.release_level01_recycler_view, "field 'mLevel01RecyclerView'", RecyclerView.class);
        target.mLevel02RecyclerView = Utils.findRequiredViewAsType(source, R.id.release_level02_recycler_view, "field 'mLevel02RecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvToolbarTitle = null;
        target.mTvToolbarRightText = null;
        target.mToolbar = null;
        target.mTagsPanel = null;
        target.mLevel01RecyclerView = null;
        target.mLevel02RecyclerView = null;

        // Detaching the listener drops the anonymous class's hold on the target, so the view no
        // longer keeps the activity reachable.
        view2131624937.setOnClickListener(null);
        view2131624937 = null;

        this.target = null;
    }
}
