/*
 * Shows members as a contact list grouped by the first letter of each member's pinyin, with a
 * letter header only on the first row of each group. Each bind looks up the first list position
 * whose pinyin starts with the same letter and shows the header only when that position is this
 * row's position, so the list must be sorted by letter for headers to land in the right places.
 * Rows also show profile fields, an office name, a check-pass badge and a fee-status tag. A click
 * passes the position and bean to an optional listener, and updateList swaps in a new list and
 * redraws everything.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.commerce.CommerceMemberBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 通讯录适配器
 */
public class CommerceMemberAdapter extends RecyclerView.Adapter<CommerceMemberAdapter.CommerceMemberViewHolder>{

    private Context mContext;
    private ArrayList<CommerceMemberBean> mData;
    private CommerceMemberItemClickListener mListener;

    public CommerceMemberAdapter(Context context, ArrayList<CommerceMemberBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public CommerceMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_commerce_member,parent,false);
        return new CommerceMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommerceMemberViewHolder holder, final int position) {

        CommerceMemberBean bean = mData.get(position);
        if (bean != null) {
            // The first pinyin character as an int, so 'B' becomes 66; getFirstPinYin must be
            // non-empty or charAt(0) throws.
            int section = bean.getFirstPinYin().charAt(0);

            int commonMemberPosition = getPositionForSelection(section);
            //首次出现位置显示首字母
            if (holder.getLayoutPosition() == commonMemberPosition) {
                // Example: for pinyins A, A, B the lookup for B returns 2, so only rows 0 and 2
                // show a header. Row 1 hides it with GONE, which also removes the header's space.
                holder.mLetter.setVisibility(View.VISIBLE);
                holder.mLetter.setText(bean.getFirstPinYin());
            } else {
                holder.mLetter.setVisibility(View.GONE);
            }

            String photo = bean.getPhoto();
            if (photo != null) {
                ImageHelper.load(mContext,photo,holder.userPhoto);
            } else {
                holder.userPhoto.setImageResource(R.drawable.ic_default_user_photo);
            }

            String name = bean.getName();
            if (name != null) {
                holder.userName.setText(name);
            } else {
                holder.userName.setText(" ");
            }

            String compnay = bean.getCompnay();
            if (compnay != null) {
                holder.userCompany.setText(compnay);
            } else {
                holder.userCompany.setText(" ");
            }

            String jobTitle = bean.getJobTitle();
            if (jobTitle != null) {
                holder.userPosition.setText(jobTitle);
            } else {
                holder.userPosition.setText(" ");
            }

            String chamberOfficeName = bean.getChamberOfficeName();
            // Null, "0" and empty all count as no office; INVISIBLE keeps the row's height and
            // alignment the same either way.
            if (chamberOfficeName != null && !chamberOfficeName.equals("0") && !chamberOfficeName.equals("")) {
                holder.chamberOfficeName.setVisibility(View.VISIBLE);
                holder.chamberOfficeName.setText(chamberOfficeName);
            } else {
                holder.chamberOfficeName.setVisibility(View.INVISIBLE);
            }

            // getAuthCheck must be non-null here; any value other than CHECK_PASS hides the badge.
            if (bean.getAuthCheck().equals("CHECK_PASS")) {

                holder.mIvFaith.setVisibility(View.VISIBLE);
            } else {

                holder.mIvFaith.setVisibility(View.GONE);
            }

            String specialMarkerStr = bean.getSpecialMarkerStr();

            // isEmpty rules out null before equals is called, so a missing marker simply hides the
            // tag.
            if (!TextUtils.isEmpty(specialMarkerStr) && specialMarkerStr.equals("NOT_PAY_CHAMBER_FEE")) {

                holder.mTvSpecialTag.setVisibility(View.VISIBLE);
            } else {

                holder.mTvSpecialTag.setVisibility(View.GONE);
            }
        }

        // A new listener is set on every bind, replacing the one left from the row this holder
        // showed before.
        holder.rlCommerceMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mListener != null) {
                    // Uses the position captured at bind time and reads the bean from the current
                    // list at click time.
                    mListener.OnItemClick(position,mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class CommerceMemberViewHolder extends RecyclerView.ViewHolder {
        TextView mLetter;
        CircleImageView userPhoto;
        TextView userName;
        TextView userCompany;
        TextView userPosition;
        RelativeLayout rlCommerceMember;
        TextView chamberOfficeName;
        ImageView mIvFaith; // 诚信会员标签
        TextView mTvSpecialTag; // 特殊标记标签

        public CommerceMemberViewHolder(View itemView) {
            super(itemView);
            mLetter = (TextView) itemView.findViewById(R.id.tv_commerce_member_letter);
            userPhoto = (CircleImageView) itemView.findViewById(R.id.ic_commerce_member_user_photo);
            userName = (TextView) itemView.findViewById(R.id.tv_commerce_member_user_name);
            userCompany = (TextView) itemView.findViewById(R.id.tv_commerce_member_user_company);
            userPosition = (TextView) itemView.findViewById(R.id.tv_commerce_member_user_position);
            rlCommerceMember = (RelativeLayout) itemView.findViewById(R.id.rl_commerce_member);
            chamberOfficeName = (TextView) itemView.findViewById(R.id.tv_commerce_chamber_office_name);
            mIvFaith = (ImageView) itemView.findViewById(R.id.ic_faith);
            mTvSpecialTag = (TextView) itemView.findViewById(R.id.tv_special_tag);
        }
    }

    /**
     * Scans the list in order and returns the first index whose upper-cased first pinyin character
     * equals the given code, or -1 when none matches. Because every bind calls it, binding each
     * row once costs time that grows with the square of the list size. Every bean in the list
     * needs a non-empty first pinyin.
     */
    public int getPositionForSelection(int selection) {
        for (int i = 0; i < mData.size(); i++) {
            String Fpinyin = mData.get(i).getFirstPinYin();
            char first = Fpinyin.toUpperCase().charAt(0);
            if (first == selection) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 更新列表数据
     */
    public void updateList(ArrayList<CommerceMemberBean> list) {
        // Keeps the given list itself, without copying it, and rebinds all rows.
        mData = list;
        notifyDataSetChanged();
    }

    public interface CommerceMemberItemClickListener{
        /**
         * Receives the bound position and the bean at that position.
         */
        void OnItemClick(int position,Object object);
    }

    public void setOnCommerceMemberItemClickListener(CommerceMemberItemClickListener listener) {
        this.mListener = listener;
    }
}
