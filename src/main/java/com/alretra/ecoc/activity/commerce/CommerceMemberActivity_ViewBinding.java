/*
 * Fills CommerceMemberActivity's bound view fields from a root view and routes clicks on the
 * toolbar's right image to the activity's onClick. Every lookup is a required one, so a layout
 * missing any of these ids fails in the constructor. unbind reverses the work: it nulls each
 * field, detaches the click listener and drops the target, so it may be called only once.
 */
package com.alretra.ecoc.activity.commerce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;
import com.alretra.ecoc.widget.SideBar;

public class CommerceMemberActivity_ViewBinding<T extends CommerceMemberActivity> implements Unbinder {
    protected T target;
    /**
     * The view is kept so that unbind can detach the click listener from the same view it was set
     * on.
     */
    private View viewTvToolbarRightImage;

    @UiThread
    public CommerceMemberActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEdtCommerceMemberSearch = Utils.findRequiredViewAsType(source, R.id.edt_commerce_member_search, "field 'mEdtCommerceMemberSearch'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.commerce_member_list_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", SideBar.class);
        target.mDialog = Utils.findRequiredViewAsType(source, R.id.tv_commerce_dialog, "field 'mDialog'", TextView.class);
        target.mCommonNoDataHint = Utils.findRequiredViewAsType(source, R.id.common_no_data_hint, "field 'mCommonNoDataHint'", RelativeLayout.class);
        View view;
        // The right image is fetched once as a plain view and then cast, because the same view
        // serves as both a bound field and a click source.
        view = Utils.findRequiredView(source, R.id.tv_toolbar_right_image, "field 'mTvToolbarRightImage' and method 'onClick'");
        target.mTvToolbarRightImage = Utils.castView(view, R.id.tv_toolbar_right_image, "field 'mTvToolbarRightImage'", ImageView.class);
        viewTvToolbarRightImage = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks before calling the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already cleared at the end of the first one, and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvToolbarTitle = null;
        target.mToolbar = null;
        target.mEdtCommerceMemberSearch = null;
        target.mRecyclerView = null;
        target.mSideBar = null;
        target.mDialog = null;
        target.mCommonNoDataHint = null;
        target.mTvToolbarRightImage = null;

        // Removing the listener means the view no longer holds a path back to this binding or its
        // target.
        viewTvToolbarRightImage.setOnClickListener(null);
        viewTvToolbarRightImage = null;

        this.target = null;
    }
}
