/*
 * Binds one group member row from its bean: photo or default image, name, chamber office, company
 * with job title, an unpaid-fee label and a verification icon. No state is kept between rows; each
 * visibility is set in both branches so that reused rows never keep the previous member's labels.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.ListCommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.GroupMemberBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 群成员列表
 */
public class GroupMemberListAdapter extends ListCommonAdapter<GroupMemberBean> {

    public GroupMemberListAdapter(Context context, int layoutId, List<GroupMemberBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, GroupMemberBean groupMemberBean) {
        CircleImageView civUserHead = holder.getView(R.id.iv_user_head);
        TextView tvUserName = holder.getView(R.id.tv_user_name);
        TextView tvCompany = holder.getView(R.id.tv_company);
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView ivFaith = holder.getView(R.id.ic_faith);
        TextView tvOwe = holder.getView(R.id.tv_owe);
        String str = groupMemberBean.getSpecialMarkerStr();
        // The fee label is shown only when the marker equals "NOT_PAY_CHAMBER_FEE"; a null or
        // empty marker hides it.
        if (TextUtils.isEmpty(str) || !str.equals("NOT_PAY_CHAMBER_FEE")) {
            tvOwe.setVisibility(View.GONE);
        } else {
            tvOwe.setVisibility(View.VISIBLE);
        }
        // equals is called on getAuthCheck directly, so the bean must carry a non-null value; only
        // "CHECK_PASS" shows the icon.
        if (groupMemberBean.getAuthCheck().equals("CHECK_PASS")) {
            ivFaith.setVisibility(View.VISIBLE);
        } else {
            ivFaith.setVisibility(View.GONE);
        }

        // A null photo path falls back to the default user image instead of loading.
        if (groupMemberBean.getPhoto() != null) {
            ImageHelper.load(mContext, groupMemberBean.getPhoto(), civUserHead);
        } else {
            civUserHead.setImageResource(R.drawable.ic_default_user_photo);
        }
        tvUserName.setText(groupMemberBean.getName() == null ? "" : groupMemberBean.getName());
        tvTitle.setText(groupMemberBean.getChamberOffice() == null ? "" : groupMemberBean.getChamberOffice());
        String company = "";
        if (groupMemberBean.getCompany() != null) {
            company = groupMemberBean.getCompany();
        }
        // A missing company or job title is replaced by empty text, so a row with neither shows a
        // lone space.
        tvCompany.setText(company + " " + (groupMemberBean.getJobTitle() == null ? "" : groupMemberBean.getJobTitle()));
    }
}
