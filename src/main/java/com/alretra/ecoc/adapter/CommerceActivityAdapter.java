/*
 * Binds each chamber activity to a list row showing thumbnail, title, content, sign-up count and
 * status text. For a non-null bean every field is set, with fallbacks for missing data: a default
 * image, a single space for absent text, and zero for a negative count. Because every field is
 * set, a recycled row never keeps an older activity's values. A null bean leaves the row as it was
 * last bound.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.commerce.CommerceActivityBean;

import java.util.List;

public class CommerceActivityAdapter extends CommonAdapter<CommerceActivityBean> {

    private Context mContext;

    public CommerceActivityAdapter(Context context, int layoutId, List<CommerceActivityBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, CommerceActivityBean bean) {

        // The five views are looked up through the holder on every bind.
        ImageView icon = (ImageView) holder.getView(R.id.ic_commerce_activity);
        TextView name = (TextView) holder.getView(R.id.tv_delegation_name);
        TextView detail = (TextView) holder.getView(R.id.tv_activity_detail);
        TextView number = (TextView) holder.getView(R.id.tv_activity_join_number);
        TextView status = (TextView) holder.getView(R.id.tv_activity_status);

        if (bean != null) {
            String iconUrl = bean.getThumbnail();
            if (iconUrl != null) {
                ImageHelper.load(mContext, iconUrl, icon);
            } else {
                icon.setImageResource(R.drawable.ic_default_ecoc);
            }

            String activityName = bean.getActivityTitle();
            if (activityName != null) {
                name.setText(activityName);
            } else {
                name.setText(" ");
            }

            String activityContent = bean.getActivityContent();
            if (activityContent != null) {
                detail.setText(activityContent);
            } else {
                detail.setText(" ");
            }

            // The count is a primitive int, so only negatives need the fallback; 12 shows "已报名：12"
            // (signed up: 12), and -1 shows "已报名：0".
            int joinNumber = bean.getActivityJoinNumber();
            if (joinNumber >= 0) {
                number.setText("已报名：" + joinNumber);
            } else {
                number.setText("已报名：0");
            }

            // The status text is shown as the bean supplies it, already formatted.
            String activityStatusStr = bean.getActivityStatusStr();
            if(activityStatusStr != null){
                status.setText(activityStatusStr);
            }else{
                status.setText(" ");
            }
        }

    }
}
