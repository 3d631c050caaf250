/*
 * Binds the latest business-opportunity entries into rows with a cover image, a title, a content
 * excerpt, a display date and a read count. Every text field falls back to a single space when
 * null, and a null cover falls back to a default drawable. The date and the read count arrive as
 * ready-made strings, so no formatting happens here. The base CommonAdapter calls convert once per
 * row with its holder and item.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.discover.LatestBusinessChanceBean;

import java.util.List;

public class DiscoverLatestAdapter extends CommonAdapter<LatestBusinessChanceBean>{

    /**
     * Set from the constructor argument. It shadows the mContext that the base adapter also
     * exposes.
     */
    private Context mContext;
    public DiscoverLatestAdapter(Context context, int layoutId, List<LatestBusinessChanceBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, LatestBusinessChanceBean bean) {

        ImageView icon = (ImageView) holder.getView(R.id.ic_discover_latest);
        TextView name = (TextView) holder.getView(R.id.tv_latest_activity_name);
        TextView detail = (TextView) holder.getView(R.id.tv_latest_activity_detail);
        TextView time = (TextView) holder.getView(R.id.tv_latest_activity_time);
        TextView browseNumber = (TextView) holder.getView(R.id.tv_business_browse_number);

        // With a null bean, nothing is set, and every view keeps whatever it last showed.
        if(bean!=null){
            String coverPath = bean.getCoverPath();
            if(coverPath!=null){
                ImageHelper.load(mContext,coverPath,icon);
            }else{
                icon.setImageResource(R.drawable.ic_default_ecoc);
            }

            String opportunityTitle = bean.getOpportunityTitle();
            if(opportunityTitle!=null){
                name.setText(opportunityTitle);
            }else{
                name.setText(" ");
            }

            String opportunityContent = bean.getOpportunityContent();
            if(opportunityContent!=null){
                detail.setText(opportunityContent);
            }else{
                detail.setText(" ");
            }

            // displayDate is shown as given, with no date parsing.
            String displayDate = bean.getDisplayDate();
            if(displayDate!=null){
                time.setText(displayDate);
            }else{
                time.setText(" ");
            }

            // Unlike the course list, a null read count here shows a blank rather than 0.
            String readNumberStr = bean.getReadNumberStr();
            if(readNumberStr!=null){
                browseNumber.setText(readNumberStr);
            }else{
                browseNumber.setText(" ");
            }
        }
    }
}
