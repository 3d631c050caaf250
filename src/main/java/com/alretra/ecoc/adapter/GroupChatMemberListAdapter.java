/*
 * Binds the rows of a member picker for a group chat, sorted and grouped by first pinyin letter,
 * so that a letter header appears only on the first row of each letter. The list given to the
 * constructor is both passed to the base adapter and kept here, so getPositionForSelection scans
 * the same rows that convert binds. A row whose user id matches any entry in the current member
 * list shows the selected tick and is disabled. Any other row shows a tick that follows the bean's
 * own selected flag.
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
import com.alretra.ecoc.http.bean.commerce.CommerceMemberBean;
import com.alretra.ecoc.http.response.GroupChatMemberResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupChatMemberListAdapter extends CommonAdapter<CommerceMemberBean> {

    /**
     * Same list reference as the one handed to super, so letter lookups always match the rows
     * being bound.
     */
    private List<CommerceMemberBean> mCommerceMemberBeanList;

    /**
     * 选中标记
     */
    private List<Boolean> mSelectionList;

    /**
     * Members already in the group; isInGroupChat scans it once for each bound row.
     */
    private List<GroupChatMemberResponse.ItemsBean> mMemberList;

    public GroupChatMemberListAdapter(Context context, int layoutId,
                                      List<CommerceMemberBean> datas,
                                      List<GroupChatMemberResponse.ItemsBean> memberList) {
        super(context, layoutId, datas);
        this.mCommerceMemberBeanList = datas;
        this.mMemberList = memberList;
    }

    /**
     * Returns the index of the first entry whose pinyin, uppercased, starts with the given char,
     * or -1 if none does. Example: for pinyins "an", "bo", "bi" and letter 'B', the scan skips
     * index 0 and returns 1. An empty pinyin string would throw at charAt(0).
     */
    public int getPositionForSelection(char letter) {
        for (int i = 0; i < mCommerceMemberBeanList.size(); i++) {
            String sortStr = mCommerceMemberBeanList.get(i).getFirstPinYin();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void convert(ViewHolder holder, CommerceMemberBean items) {
        CircleImageView civContactHead = holder.getView(R.id.civ_contact_head);
        ImageView ivStatus = holder.getView(R.id.iv_status);
        TextView tvFirstLetter = holder.getView(R.id.tv_contact_first_letter);
        TextView tvContactName = holder.getView(R.id.tv_contact_name);
        TextView tvContactJobPosition = holder.getView(R.id.tv_contact_job_position);

        // 获取当前位置
        int currentPosition = holder.getLayoutPosition();
        // The lookup compares this char with uppercased first chars, so the header can only appear
        // when the stored pinyin already begins with an uppercase char.
        char firstChar = items.getFirstPinYin().charAt(0);
        int position = getPositionForSelection(firstChar);
       /* 把相同首字母放在一起：
        其实相同的字母的位置都会被找到，因为相同字母的firstLetter肯定是一样的额，所以到时候返回的position肯定也是一样的，这时候就需要if (position == currentPosition)这个判断了*/
        if (position == currentPosition) {
            tvFirstLetter.setVisibility(View.VISIBLE);
            tvFirstLetter.setText(items.getFirstPinYin());
        } else {
            tvFirstLetter.setVisibility(View.GONE);
        }

        // Checked before the selected flag, so an existing member shows the selected tick whatever
        // isSelected holds; both branches set enabled, because holders are reused across rows.
        if (isInGroupChat(items.getUserId())) {
            ivStatus.setImageResource(R.drawable.ic_check_selected);
            holder.itemView.setEnabled(false);
        } else {
            if (items.isSelected()) {
                ivStatus.setImageResource(R.drawable.ic_check_click);
            } else {
                ivStatus.setImageResource(R.drawable.ic_check_normal);
            }
            holder.itemView.setEnabled(true);
        }

        if (items.getPhoto() != null) {
            ImageHelper.load(mContext, items.getPhoto(), civContactHead);
        } else {
            civContactHead.setImageResource(R.drawable.ic_default_user_photo);
        }

        // When both company and job title are missing, the position line shows a single space.
        String company = "";
        if (items.getCompnay() != null) {
            company = items.getCompnay()+"";
        }
        String job = "";
        if (items.getJobTitle() != null) {
            job = items.getJobTitle();
        }
        // A null name becomes empty text rather than the string "null".
        tvContactName.setText(items.getName() == null ? "" : items.getName());
        tvContactJobPosition.setText(company + " " + job);
    }

    /**
     * 不能重复添加
     */
    private boolean isInGroupChat(int userId) {
        for (GroupChatMemberResponse.ItemsBean bean : mMemberList) {
            if (bean.getGroupMemberId() == userId) {
                return true;
            }
        }
        return false;
    }


}
