/*
 * Binds hot-activity entries into list rows with a thumbnail, a title, a sign-up count and a
 * sign-up deadline. A missing thumbnail gets a default drawable and a missing title gets a blank.
 * The base CommonAdapter calls convert once per row with its holder and item.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.discover.HotActivityBean;
import com.alretra.ecoc.util.DateFormatUtil;

import java.util.List;

public class DiscoverChanceAdapter extends CommonAdapter<HotActivityBean> {

    /**
     * Set from the constructor argument. It shadows the mContext that the base adapter also
     * exposes.
     */
    private Context mContext;
    public DiscoverChanceAdapter(Context context, int layoutId, List<HotActivityBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, HotActivityBean bean) {

        ImageView icon = (ImageView) holder.getView(R.id.ic_chance_hot);
        TextView name = (TextView) holder.getView(R.id.tv_chance_activity_name);
        TextView number = (TextView) holder.getView(R.id.tv_chance_activity_number);
        TextView time = (TextView) holder.getView(R.id.tv_chance_activity_time);

        if(bean!=null){
            String iconUrl = bean.getThumbnail();
            if(iconUrl!=null){
                ImageHelper.load(mContext,iconUrl,icon);
            }else{
                icon.setImageResource(R.drawable.ic_default_ecoc);
            }

            String activityTitle = bean.getActivityTitle();
            if(activityTitle!=null){
                name.setText(activityTitle);
            }else{
                name.setText(" ");
            }

            int activityJoinNumber = bean.getActivityJoinNumber();
            // A negative join count is shown as 0, so -1 displays the same as no sign-ups.
            if(activityJoinNumber>=0){
                number.setText("已报名："+activityJoinNumber);
            }else{
                number.setText("已报名：0");
            }

            // The end time is turned into a decimal string and formatted by DateFormatUtil with
            // the yyyy-MM-dd pattern. The result follows the deadline label.
            long endTime = bean.getEndTime();
            String tempTime = DateFormatUtil.parseFormatGMTDate("" + endTime, "yyyy-MM-dd");
            Log.i("devlog","---------tempTime: "+tempTime);
            time.setText("报名截止："+tempTime);

        }


    }
}
