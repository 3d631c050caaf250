/*
 * Shows chamber members as a selectable contact list with avatar, name, company and job title,
 * plus a check icon that mirrors each bean's selected flag. Rows are grouped by the first pinyin
 * letter. A row shows the letter header only when it is the first member with that letter.
 * getPositionForSelection finds that first member with a linear scan, and it is public so callers
 * can look up the first row for a letter.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChooseContactListAdapter extends CommonAdapter<CommerceMemberBean> {

    /**
     * The list given to the constructor; getPositionForSelection scans it by index.
     */
    private List<CommerceMemberBean> mCommerceMemberBeanList;
    private List<Boolean> mSelectionList;

    public ChooseContactListAdapter(Context context, int layoutId, List<CommerceMemberBean> datas) {
        super(context, layoutId, datas);
        this.mCommerceMemberBeanList = datas;
    }

    /**
     * Returns the index of the first member whose upper-cased pinyin starts with the given char,
     * or -1 when none does. For pinyin "a", "B", "b" and selection 'B', index 0 fails on 'A' and
     * index 1 is returned. The scan is linear, and convert runs it once for every bound row.
     */
    public int getPositionForSelection(char selection) {
        for (int i = 0; i < mCommerceMemberBeanList.size(); i++) {
            String orderStr = mCommerceMemberBeanList.get(i).getFirstPinYin();
            char first = orderStr.toUpperCase().charAt(0);
            if (first == selection) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void convert(ViewHolder holder, CommerceMemberBean commerceMemberBean) {

        CircleImageView civContactIcon = (CircleImageView) holder.getView(R.id.civ_contact_head);
        ImageView ivCheckStatus = (ImageView) holder.getView(R.id.iv_status);
        TextView tvContactFirstLetter = (TextView) holder.getView(R.id.tv_contact_first_letter);
        TextView tvContactName = (TextView) holder.getView(R.id.tv_contact_name);
        TextView tvContactJobPosition = (TextView) holder.getView(R.id.tv_contact_job_position);

        int itemPosition = holder.getLayoutPosition();

        // With pinyin "L", "L", "M" in order, the scan returns 0, 0 and 2, so only rows 0 and 2
        // get headers.
        char selection = commerceMemberBean.getFirstPinYin().charAt(0);
        int position = getPositionForSelection(selection);
        if (position == itemPosition) {
            tvContactFirstLetter.setVisibility(View.VISIBLE);
            tvContactFirstLetter.setText(commerceMemberBean.getFirstPinYin());
        } else {
            tvContactFirstLetter.setVisibility(View.GONE);
        }


        // The icon follows the bean's own flag, so a selection change shows up once the bean is
        // changed and the row is bound again.
        if (commerceMemberBean.isSelected()) {
            ivCheckStatus.setImageResource(R.drawable.ic_check_click);
        } else {
            ivCheckStatus.setImageResource(R.drawable.ic_check_normal);
        }

        if(commerceMemberBean.getPhoto() != null){
            ImageHelper.load(mContext,commerceMemberBean.getPhoto(),civContactIcon);
        }else{
            civContactIcon.setImageResource(R.drawable.ic_default_user_photo);
        }

        // Nulls become empty strings, so a null company with title "Manager" yields the job line "
        // Manager".
        String company =  commerceMemberBean.getCompnay() == null ? "" :  commerceMemberBean.getCompnay();
        String jobTitle =  commerceMemberBean.getJobTitle() == null ? "" :  commerceMemberBean.getJobTitle();
        String name =  commerceMemberBean.getName() == null ? "" :  commerceMemberBean.getName();

        tvContactName.setText(name);
        tvContactJobPosition.setText(company + " " + jobTitle);
    }


}
