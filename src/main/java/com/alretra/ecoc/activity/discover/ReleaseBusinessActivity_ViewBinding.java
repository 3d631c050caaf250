/*
 * Wires the views of a ReleaseBusinessActivity layout into the activity's fields and routes their
 * events to its handlers, then undoes all of it on unbind. The constructor looks up each required
 * view in the source view, casts it and stores it on the target. Five clickable views share the
 * target's onClick through debouncing listeners, and two edit texts forward every text change to
 * textChanged and contentTextChanged. Each view that gets a listener is also kept in a private
 * field so unbind can detach that listener later. unbind works once: a second call throws because
 * target is already null.
 */
package com.alretra.ecoc.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * T lets the same binding fill the inherited fields of any subclass of ReleaseBusinessActivity.
 */
public class ReleaseBusinessActivity_ViewBinding<T extends ReleaseBusinessActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind; that null is how unbind detects a
     * repeated call.
     */
    protected T target;

    /**
     * The view fields here are kept only so unbind can clear the listeners set on those views;
     * views without listeners need no such field.
     */
    private View view2131624937;

    private View view2131624414;

    private View view2131624422;

    /**
     * The watcher object itself must be kept, because removeTextChangedListener only removes the
     * same instance that was added.
     */
    private TextWatcher view2131624423TextWatcher;

    private View view2131624423;

    private TextWatcher view2131624424TextWatcher;

    private View view2131624424;

    private View view2131624415;

    private View view2131624418;

    /**
     * Must run on the UI thread. Each findRequired call throws if the id is absent from source,
     * and each typed lookup or castView throws if the view is of another class, so a layout
     * missing any of these ids fails here rather than later with a null field. The quoted
     * descriptions only feed those error messages.
     */
    @UiThread
    public ReleaseBusinessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        View view;
        // Looked up as a plain View first because the same instance is needed twice: cast for the
        // target field and uncast for the listener field used by unbind.
        view = Utils.findRequiredView(source, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText' and method 'onClick'");
        target.mTvToolbarRightText = Utils.castView(view, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText'", TextView.class);
        view2131624937 = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick, so a quick
        // double tap on this text reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view here calls this same onClick, which must tell the views
                // apart by p0's id.
                target.onClick(p0);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIcReleaseBar = Utils.findRequiredViewAsType(source, R.id.ic_release_bar, "field 'mIcReleaseBar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_release_business_type, "field 'mTvReleaseBusinessType' and method 'onClick'");
        target.mTvReleaseBusinessType = Utils.castView(view, R.id.tv_release_business_type, "field 'mTvReleaseBusinessType'", TextView.class);
        view2131624414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_release_business_cover, "field 'mIcReleaseBusinessCover' and method 'onClick'");
        target.mIcReleaseBusinessCover = Utils.castView(view, R.id.ic_release_business_cover, "field 'mIcReleaseBusinessCover'", ImageView.class);
        view2131624422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_release_business_title, "field 'mEdtReleaseBusinessTitle' and method 'textChanged'");
        target.mEdtReleaseBusinessTitle = Utils.castView(view, R.id.edt_release_business_title, "field 'mEdtReleaseBusinessTitle'", EditText.class);
        view2131624423 = view;
        // Only onTextChanged forwards anything; textChanged receives the same four arguments in
        // the same order: the text, the start of the change, the length replaced and the length
        // inserted.
        view2131624423TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.textChanged(p0, p1, p2, p3);
            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131624423TextWatcher);
        // Same pattern as the title box, but the content box forwards to contentTextChanged.
        view = Utils.findRequiredView(source, R.id.edt_release_business_content, "field 'mEdtReleaseBusinessContent' and method 'contentTextChanged'");
        target.mEdtReleaseBusinessContent = Utils.castView(view, R.id.edt_release_business_content, "field 'mEdtReleaseBusinessContent'", EditText.class);
        view2131624424 = view;
        view2131624424TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.contentTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131624424TextWatcher);
        // These views get no listener, so they are only assigned and unbind only has to null the
        // target field.
        target.mRlBusinessType = Utils.findRequiredViewAsType(source, R.id.rl_business_type, "field 'mRlBusinessType'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.release_business_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_release_location, "field 'mRlReleaseLocation' and method 'onClick'");
        target.mRlReleaseLocation = Utils.castView(view, R.id.rl_release_location, "field 'mRlReleaseLocation'", RelativeLayout.class);
        view2131624415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_release_location, "field 'mTvLocation'", TextView.class);
        target.mTvReleaseIndustryHint = Utils.findRequiredViewAsType(source, R.id.tv_release_industry_hint, "field 'mTvReleaseIndustryHint'", TextView.class);
        target.mTvReleaseIndustry = Utils.findRequiredViewAsType(source, R.id.tv_release_industry, "field 'mTvReleaseIndustry'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_release_industry, "field 'mRlReleaseIndustry' and method 'onClick'");
        target.mRlReleaseIndustry = Utils.castView(view, R.id.rl_release_industry, "field 'mRlReleaseIndustry'", RelativeLayout.class);
        view2131624418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this one. It nulls every view field on the target,
     * then detaches each listener and drops the kept views and watchers.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throwing here keeps a second call from reaching the listener fields below, which the
        // first call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvToolbarTitle = null;
        target.mTvToolbarRightText = null;
        target.mToolbar = null;
        target.mIcReleaseBar = null;
        target.mTvReleaseBusinessType = null;
        target.mIcReleaseBusinessCover = null;
        target.mEdtReleaseBusinessTitle = null;
        target.mEdtReleaseBusinessContent = null;
        target.mRlBusinessType = null;
        target.mRecyclerView = null;
        target.mRlReleaseLocation = null;
        target.mTvLocation = null;
        target.mTvReleaseIndustryHint = null;
        target.mTvReleaseIndustry = null;
        target.mRlReleaseIndustry = null;

        // Each anonymous listener captures target, so leaving it attached would keep the activity
        // reachable from the view.
        view2131624937.setOnClickListener(null);
        view2131624937 = null;
        view2131624414.setOnClickListener(null);
        view2131624414 = null;
        view2131624422.setOnClickListener(null);
        view2131624422 = null;
        ((TextView) view2131624423).removeTextChangedListener(view2131624423TextWatcher);
        view2131624423TextWatcher = null;
        view2131624423 = null;
        ((TextView) view2131624424).removeTextChangedListener(view2131624424TextWatcher);
        view2131624424TextWatcher = null;
        view2131624424 = null;
        view2131624415.setOnClickListener(null);
        view2131624415 = null;
        view2131624418.setOnClickListener(null);
        view2131624418 = null;

        // Cleared last so the check at the top sees the binding as already released.
        this.target = null;
    }
}
