/*
 * Adapter over TopicCommentBean items whose convert does nothing, so this class binds no item data
 * to any row.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.alretra.ecoc.http.bean.discover.TopicCommentBean;

import java.util.List;

public class TopicCommentAdapter extends CommonAdapter<TopicCommentBean> {

    public TopicCommentAdapter(Context context, int layoutId, List<TopicCommentBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Empty, so the bean is never read and no view is set from it.
     */
    @Override
    public void convert(ViewHolder holder, TopicCommentBean topicCommentBean) {

    }
}
