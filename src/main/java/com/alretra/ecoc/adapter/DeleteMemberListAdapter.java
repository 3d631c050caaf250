/*
 * Binds group members into checklist rows: an avatar, a check icon that reflects the member's
 * selection state, the name, and a company-and-job line. The base CommonAdapter calls convert for
 * each row with its holder and item. Because the icon is read from the item's isSelected on every
 * bind, changing that flag and rebinding the row is enough to update its icon.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.GroupMemberBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DeleteMemberListAdapter extends CommonAdapter<GroupMemberBean> {
    public DeleteMemberListAdapter(Context context, int layoutId, List<GroupMemberBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, GroupMemberBean item) {
        CircleImageView civContactHead = holder.getView(R.id.civ_contact_head);
        ImageView ivStatus = holder.getView(R.id.iv_status);
        TextView view = holder.getView(R.id.tv_contact_first_letter);
        TextView tvContactName = holder.getView(R.id.tv_contact_name);
        TextView tvContactJobPosition = holder.getView(R.id.tv_contact_job_position);
        // Both branches set an icon, so a recycled row never keeps the previous member's check
        // state.
        if(item.isSelected()) {
            ivStatus.setImageResource(R.drawable.ic_check_click);
        }else{
            ivStatus.setImageResource(R.drawable.ic_check_normal);
        }
        if (item.getPhoto() != null) {
            ImageHelper.load(mContext,item.getPhoto(),civContactHead);
        }else {
            civContactHead.setImageResource(R.drawable.ic_default_user_photo);
        }
        String company;
        // A null company or job becomes an empty string, so the text null never appears. For
        // example, a null company with job "Manager" gives " Manager", with a leading space.
        if(item.getCompany() == null){
            company = "";
        }else{
            company = item.getCompany();
        }
        String job;
        if(item.getJobTitle() == null){
            job = "";
        }else{
            job = item.getJobTitle();
        }
        // A null name shows as an empty string.
        String name = item.getName() == null?"":item.getName();
        tvContactName.setText(name);
        tvContactJobPosition.setText(company + " " +job);
    }
}
