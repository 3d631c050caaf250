/*
 * Binds each TopicBean to a topic row showing the author's round photo, the title, the display
 * date and the comment count followed by a fixed suffix. A null photo falls back to a default user
 * image and null texts become empty strings.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.discover.TopicBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Topic rows: the author's photo, the title, the date and the comment count.
 */
public class DiscoverTopicAdapter extends CommonAdapter<TopicBean> {

    private Context mContext;

    public DiscoverTopicAdapter(Context context, int layoutId, List<TopicBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, TopicBean bean) {
        CircleImageView userPhoto = holder.getView(R.id.ic_topic_user_photo);
        TextView title = holder.getView(R.id.tv_topic_title);
        TextView date = holder.getView(R.id.tv_topic_date);
        TextView commentNumber = holder.getView(R.id.tv_topic_comment_number);

        // A null bean leaves the row as it was.
        if (bean != null) {
            // The default image is set explicitly, so a reused row does not show the previous
            // author's photo.
            if (bean.getPhoto() != null) {
                ImageHelper.load(mContext, bean.getPhoto(), userPhoto);
            } else {
                userPhoto.setImageResource(R.drawable.ic_default_user_photo);
            }
            title.setText(bean.getTopicTitle() == null ? "" : bean.getTopicTitle());
            date.setText(bean.getDisplayDate() == null ? "" : bean.getDisplayDate());
            // The count is joined to the suffix unchanged; for example, 7 gives "7人参与".
            commentNumber.setText(bean.getCommentNumber() + "人参与");
        }
    }
}
