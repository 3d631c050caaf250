/*
 * Fills one news row of a CommonAdapter-backed list from a CommerceNewsBean: the title, cover
 * image, display date and read count. A default cover or single-space text stands in for each null
 * field, so reused rows do not keep old content.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.commerce.CommerceNewsBean;

import java.util.List;

public class CommerceNewsAdapter extends CommonAdapter<CommerceNewsBean> {

    private Context mContext;

    public CommerceNewsAdapter(Context context, int layoutId, List<CommerceNewsBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, CommerceNewsBean commerceNewsBean) {
        ImageView newsIcon = holder.getView(R.id.ic_commerce_news);
        TextView newsTitle = holder.getView(R.id.tv_commerce_news_title);
        TextView newsTime = holder.getView(R.id.tv_commerce_news_time);
        TextView newsReadNumber = holder.getView(R.id.tv_commerce_news_number);

        // A null bean leaves all four views as they were.
        if (commerceNewsBean != null) {
            String title = commerceNewsBean.getNewsTitle();
            if (title != null) {
                newsTitle.setText(title);
            } else {
                newsTitle.setText(" ");
            }

            String coverPath = commerceNewsBean.getCoverPath();
            if (coverPath != null) {
                ImageHelper.load(mContext, coverPath, newsIcon);
            } else {
                // The default app image is used when the bean has no cover path.
                newsIcon.setImageResource(R.drawable.ic_default_ecoc);
            }

            String displayDate = commerceNewsBean.getDisplayDate();
            if (displayDate != null) {
                newsTime.setText(displayDate);
            } else {
                newsTime.setText(" ");
            }

            int readNumber = commerceNewsBean.getReadNumber();
            // The concatenation turns the count into a string; passing the int straight to setText
            // would make Android treat it as a string resource id.
            newsReadNumber.setText("" + readNumber);
        }
    }
}
