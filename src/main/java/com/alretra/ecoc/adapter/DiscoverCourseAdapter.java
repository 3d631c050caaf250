/*
 * Binds course entries into rows with a title, a cover image, a publisher name and a read count,
 * using the same DiscoverNewsBean type as the news list. Each field has its own fallback when
 * null: a blank for text, a default drawable for the cover, and 0 for the read count. The base
 * CommonAdapter calls convert once per row with its holder and item.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.discover.DiscoverNewsBean;

import java.util.List;

public class DiscoverCourseAdapter extends CommonAdapter<DiscoverNewsBean> {
    /**
     * Set from the constructor argument. It shadows the mContext that the base adapter also
     * exposes.
     */
    private Context mContext;
    public DiscoverCourseAdapter(Context context, int layoutId, List<DiscoverNewsBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, DiscoverNewsBean bean) {

        TextView videoTitle = (TextView) holder.getView(R.id.tv_course_title);
        ImageView videoIcon = (ImageView) holder.getView(R.id.ic_discover_course);
        ImageView view = (ImageView) holder.getView(R.id.ic_discover_course_play);
        TextView releaseWebsite = (TextView) holder.getView(R.id.tv_course_website);
        TextView browseNumber = (TextView) holder.getView(R.id.tv_course_browse_number);

        if(bean!=null) {
            String infoTitle = bean.getInfoTitle();
            if(infoTitle !=null){
                videoTitle.setText(infoTitle);
            }else{
                videoTitle.setText(" ");
            }

            String coverPath = bean.getCoverPath();
            if(coverPath !=null){
                ImageHelper.load(mContext,coverPath,videoIcon);
            }else{
                videoIcon.setImageResource(R.drawable.ic_default_ecoc);
            }

            // The read count arrives already formatted as a string and is shown as it is, with no
            // parsing. A null count shows 0, while other null text shows a blank.
            String readNumberStr = bean.getReadNumberStr();
            if(readNumberStr !=null){
                browseNumber.setText(readNumberStr);
            }else{
                browseNumber.setText("0");
            }

            String weMediaName = bean.getWeMediaName();
            if(weMediaName !=null){
                releaseWebsite.setText(weMediaName);
            }else{
                releaseWebsite.setText(" ");
            }
        }
    }
}
