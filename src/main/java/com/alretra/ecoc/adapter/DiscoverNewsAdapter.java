/*
 * Binds news entries into rows with a cover image, a title, a publisher name and a read count. A
 * null cover gets a default drawable, and null text gets a single space. The base CommonAdapter
 * calls convert once per row with its holder and item.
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

public class DiscoverNewsAdapter extends CommonAdapter<DiscoverNewsBean> {

    /**
     * Set from the constructor argument. It shadows the mContext that the base adapter also
     * exposes.
     */
    private Context mContext;
    public DiscoverNewsAdapter(Context context, int layoutId, List<DiscoverNewsBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, DiscoverNewsBean bean) {

        ImageView icon = (ImageView) holder.getView(R.id.ic_discover_news);
        TextView name = (TextView) holder.getView(R.id.tv_discover_news_name);
        TextView releaseWebsite = (TextView) holder.getView(R.id.tv_policy_website);
        TextView browseNumber = (TextView) holder.getView(R.id.tv_policy_browse_number);

        if(bean!=null){
            String iconUrl = bean.getCoverPath();
            if(iconUrl!=null){
                ImageHelper.load(mContext,iconUrl,icon);
            }else{
                icon.setImageResource(R.drawable.ic_default_ecoc);
            }

            String newsTitle = bean.getInfoTitle();
            if(newsTitle!=null){
                name.setText(newsTitle);
            }else{
                name.setText(" ");
            }

            String weMediaName = bean.getWeMediaName();
            if(weMediaName!=null){
                releaseWebsite.setText(weMediaName);
            }else{
                releaseWebsite.setText(" ");
            }

            // The read count is a preformatted string. When it is null, a single space overwrites
            // any count left in a recycled row.
            String readNumberStr = bean.getReadNumberStr();
            if(readNumberStr!=null){
                browseNumber.setText(readNumberStr);
            }else{
                browseNumber.setText(" ");
            }
        }
    }
}
