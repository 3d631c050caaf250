/*
 * Binds recommended feed rows and makes each row open a detail screen for its item. A missing
 * cover shows a default image and missing texts show a single space. The second text line depends
 * on the feed type: items whose type string equals TYPE show their display date, and all others
 * show the media name. The click listener is replaced on every bind, so a reused row always opens
 * the item it currently shows.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.RecommendBean;
import com.alretra.ecoc.util.UIHelper;

import java.util.List;

public class HotCommendListAdapter extends CommonAdapter<RecommendBean> {

    /**
     * Set in the constructor to the same context passed to super, and used for image loading and
     * starting the detail screen.
     */
    private Context mContext;
    /**
     * Compared with each item's feed type string to choose between date and media name.
     */
    public static final String TYPE = "商机";

    public HotCommendListAdapter(Context context, int layoutId, List<RecommendBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, final RecommendBean recommendBean) {
        ImageView itemIcon = holder.getView(R.id.ic_recommend);
        TextView itemTitle = holder.getView(R.id.tv_recommend_title);
        TextView itemDisplayDate = holder.getView(R.id.tv_recommend_displayDate);
        TextView itemReadNumber = holder.getView(R.id.tv_recommend_read_number);
        // A null bean skips all binding, including the click listener.
        if (recommendBean != null) {
            String iconUrl = recommendBean.getCoverPath();
            if (null != iconUrl) {
                ImageHelper.load(mContext, iconUrl, itemIcon);
            } else {
                itemIcon.setImageResource(R.drawable.ic_default_ecoc);
            }

            String title = recommendBean.getTitle();
            if (null != title) {
                itemTitle.setText(title);
            } else {
                itemTitle.setText(" ");
            }

            // equals is called on getFeedTypeStr, so every bean must carry a non-null type string.
            if (recommendBean.getFeedTypeStr().equals(TYPE)) {
                String displayDate = recommendBean.getDisplayDate();
                if (null != displayDate) {
                    itemDisplayDate.setText(displayDate);
                } else {
                    itemDisplayDate.setText(" ");
                }
            } else {
                String name = recommendBean.getWeMediaName();
                if (null != name) {
                    itemDisplayDate.setText(name);
                } else {
                    itemDisplayDate.setText(" ");
                }
            }

            String readNumber = recommendBean.getReadNumberStr();
            if (null != readNumber) {
                itemReadNumber.setText(readNumber);
            } else {
                itemReadNumber.setText(" ");
            }

            // The final parameter is captured, so the click opens the detail with this bean's URL,
            // id, title, cover and abstract.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.gotoBusinessDetailActivity(mContext, recommendBean.getInfoUrl(), recommendBean.getId(),
                            recommendBean.getTitle(), recommendBean.getCoverPath(),
                            recommendBean.getAbstractContent(), -1L);
                }
            });

        }
    }
}
