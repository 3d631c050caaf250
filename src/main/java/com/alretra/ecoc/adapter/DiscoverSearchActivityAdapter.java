/*
 * Binds each SearchPersonalActivityBean to an activity row: a cover image, title, content, join
 * count and status text. convert leaves the row unchanged when the bean is null. Missing strings
 * become a single space and a missing thumbnail shows a default image.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.discover.SearchPersonalActivityBean;

import java.util.List;

/**
 * Activity search results, laid out like the activity rows of PersonalActivityAdapter: cover,
 * title, content, join count and status.
 */
public class DiscoverSearchActivityAdapter extends CommonAdapter<SearchPersonalActivityBean> {

    private Context mContext;

    public DiscoverSearchActivityAdapter(Context context, int layoutId, List<SearchPersonalActivityBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, SearchPersonalActivityBean bean) {
        ImageView imageView = holder.getView(R.id.ic_commerce_activity);
        TextView tvActivityName = holder.getView(R.id.tv_delegation_name);
        TextView tvActivityDetail = holder.getView(R.id.tv_activity_detail);
        TextView tvActivityNumber = holder.getView(R.id.tv_activity_join_number);
        TextView tvActivityStatus = holder.getView(R.id.tv_activity_status);

        // A null bean skips every assignment, so a reused row keeps what it last showed.
        if (bean != null) {
            // The explicit default drawable keeps a reused row from showing an older cover when
            // this bean has no thumbnail.
            if (bean.getThumbnail() != null) {
                ImageHelper.load(mContext, bean.getThumbnail(), imageView);
            } else {
                imageView.setImageResource(R.drawable.ic_default_ecoc);
            }
            // Null texts become a single space here, not the empty string the other adapters use.
            tvActivityName.setText(bean.getActivityTitle() == null ? " " : bean.getActivityTitle());
            tvActivityDetail.setText(bean.getActivityContent() == null ? " " : bean.getActivityContent());
            // Negative join counts display as zero.
            tvActivityNumber.setText("已报名：" + Math.max(bean.getActivityJoinNumber(), 0));
            // The status is shown as the bean's ready-made string, not derived from any code in
            // this class.
            tvActivityStatus.setText(bean.getActivityStatusStr() == null ? " " : bean.getActivityStatusStr());
        }
    }
}
