/*
 * Binds group members into rows that show only a circular avatar, loaded from the member's photo
 * URL or set to a default drawable when the URL is null. The base CommonAdapter calls convert once
 * per row with that row's holder and item.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.GroupMemberBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DeleteMemberSelectionListAdapter extends CommonAdapter<GroupMemberBean>{
    private List<GroupMemberBean> mContactBeanList;
    private List<Boolean> mSelectionList;

    /**
     * The same list reference given to the base adapter is also kept in mContactBeanList.
     */
    public DeleteMemberSelectionListAdapter(Context context, int layoutId, List<GroupMemberBean> datas) {
        super(context, layoutId, datas);
        this.mContactBeanList = datas;
    }

    @Override
    public void convert(ViewHolder holder, GroupMemberBean item) {

        CircleImageView civContactHead = holder.getView(R.id.civ_contact_head);

        if (item.getPhoto() != null) {
            ImageHelper.load(mContext,item.getPhoto(),civContactHead);
        }else{
            civContactHead.setImageResource(R.drawable.ic_default_user_photo);
        }
    }
}
