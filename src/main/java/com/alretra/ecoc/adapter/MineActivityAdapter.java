/*
 * Binds one activity entry to a list row. convert looks up the icon, title, content, join-count
 * and status views through the holder, then fills each one from the bean. A missing thumbnail gets
 * the default drawable, a missing string gets a single space and a negative count is shown as
 * zero. The row layout given to the constructor must contain all five view ids.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.MineActivityBean;

import java.util.List;

public class MineActivityAdapter extends CommonAdapter<MineActivityBean> {
    /**
     * Context passed to ImageHelper when the thumbnail is loaded from its address.
     */
    private Context mContext;

    public MineActivityAdapter(Context context, int layoutId, List<MineActivityBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, MineActivityBean mineActivityBean) {
        ImageView imageView = (ImageView) holder.getView(R.id.ic_commerce_activity);
        final TextView tv_activity_name = (TextView) holder.getView(R.id.tv_delegation_name);
        TextView tv_activity_slogan = (TextView) holder.getView(R.id.tv_activity_detail);
        TextView tv_activity_number = (TextView) holder.getView(R.id.tv_activity_join_number);
        TextView tv_activity_status = (TextView) holder.getView(R.id.tv_activity_status);
        // A null bean skips every assignment, so the row keeps whatever its views already show.
        if (mineActivityBean != null) {
            String activityIcon = mineActivityBean.getThumbnail();
            if (activityIcon != null) {
                ImageHelper.load(mContext, activityIcon, imageView);
            } else {
                // The default drawable is set explicitly so that a reused row does not keep an
                // earlier activity's image.
                imageView.setImageResource(R.drawable.ic_default_ecoc);
            }

            String activityTitle = mineActivityBean.getActivityTitle();
            if (activityTitle != null) {
                tv_activity_name.setText(activityTitle);
            } else {
                // A single space is written instead of skipping the call, so a reused row's
                // earlier title is replaced.
                tv_activity_name.setText(" ");
            }

            String activityContent = mineActivityBean.getActivityContent();
            if (activityContent != null) {
                tv_activity_slogan.setText(activityContent);
            } else {
                tv_activity_slogan.setText(" ");
            }

            int activityJoinNumber = mineActivityBean.getActivityJoinNumber();
            // Negative counts are shown as zero: 12 shows "已报名：12" and -3 shows "已报名：0".
            if (activityJoinNumber >= 0) {
                tv_activity_number.setText("已报名：" + activityJoinNumber);
            } else {
                tv_activity_number.setText("已报名：" + 0);
            }

            String activityStatus = mineActivityBean.getActivityStatusStr();
            if (activityStatus != null) {
                tv_activity_status.setText(activityStatus);
            } else {
                tv_activity_status.setText(" ");
            }

        }
    }
}
