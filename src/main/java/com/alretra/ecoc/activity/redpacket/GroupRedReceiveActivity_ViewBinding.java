/*
 * Binds the activity's @BindView fields to views in a given root view and clears them again. The
 * constructor looks up each id in source and assigns the view to the matching field, failing with
 * the quoted field name if a view is missing or has another type. unbind sets every field and the
 * stored target to null, so a second unbind throws.
 */
package com.alretra.ecoc.activity.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupRedReceiveActivity_ViewBinding<T extends GroupRedReceiveActivity> implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public GroupRedReceiveActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required; the quoted field name appears in the error if the id is absent
        // or the view has the wrong class.
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvRedGroupWhoSend = Utils.findRequiredViewAsType(source, R.id.tv_red_group_who_send, "field 'mTvRedGroupWhoSend'", TextView.class);
        target.mTvRedGroupSentiment = Utils.findRequiredViewAsType(source, R.id.tv_red_group_sentiment, "field 'mTvRedGroupSentiment'", TextView.class);
        target.mTvRedGroupMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_group_money, "field 'mTvRedGroupMoney'", TextView.class);
        target.mTvRedGroupBalance = Utils.findRequiredViewAsType(source, R.id.tv_red_group_balance, "field 'mTvRedGroupBalance'", TextView.class);
        target.mTvRedGroupRemainNumber = Utils.findRequiredViewAsType(source, R.id.tv_red_group_remain_number, "field 'mTvRedGroupRemainNumber'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.red_group_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.ic_red_group_user_photo, "field 'mUserPhoto'", CircleImageView.class);
        target.mLlRedMoney = Utils.findRequiredViewAsType(source, R.id.ll_red_money, "field 'mLlRedMoney'", LinearLayout.class);
        target.mIcRobRedPin = Utils.findRequiredViewAsType(source, R.id.ic_rob_red_pin, "field 'mIcRobRedPin'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to its views once unbound.
        target.mTvToolbarTitle = null;
        target.mToolbar = null;
        target.mTvRedGroupWhoSend = null;
        target.mTvRedGroupSentiment = null;
        target.mTvRedGroupMoney = null;
        target.mTvRedGroupBalance = null;
        target.mTvRedGroupRemainNumber = null;
        target.mRecyclerView = null;
        target.mUserPhoto = null;
        target.mLlRedMoney = null;
        target.mIcRobRedPin = null;

        // Cleared last so the guard above catches any later unbind call.
        this.target = null;
    }
}
