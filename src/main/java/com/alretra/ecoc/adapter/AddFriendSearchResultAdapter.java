/*
 * Binds each user found by an add-friend search to a list row showing avatar, verified badge,
 * name, company and job title, chamber names and a friend-status button. The context kept by the
 * constructor feeds the image loader and both click handlers. Tapping the button opens a friend
 * request only when the status is "NO". Tapping anywhere else on the row opens the user's personal
 * page.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.ChamberUserBean;
import com.alretra.ecoc.util.UIHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AddFriendSearchResultAdapter extends CommonAdapter<ChamberUserBean> {

    /**
     * The constructor's context, which convert uses for loading images and for both navigation
     * calls.
     */
    private Context mContext;

    public AddFriendSearchResultAdapter(Context context, int layoutId, List<ChamberUserBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    public void convert(ViewHolder holder, final ChamberUserBean chamberUserBean) {

        CircleImageView ivUserHead = holder.getView(R.id.iv_user_head);
        TextView tvUserName = holder.getView(R.id.tv_user_name);
        TextView tvCompany = holder.getView(R.id.tv_date);
        TextView tvCommerceChamber = holder.getView(R.id.tv_commerce_chamber);
        TextView tvAddNewFriend = holder.getView(R.id.tv_add_new_friend);
        ImageView ivFaith = holder.getView(R.id.ic_faith);

        // Only the exact string "CHECK_PASS" shows the badge; every other value hides it with
        // GONE, which also frees its space in the row.
        if (chamberUserBean.getAuthCheck().equals("CHECK_PASS")){
            ivFaith.setVisibility(View.VISIBLE);
        }else{
            ivFaith.setVisibility(View.GONE);
        }

        //是否已经是好友
        final String isFriend = chamberUserBean.getIsFriend();
        // Rows are recycled, so both branches set text, color and background, or a reused row
        // would keep the previous user's button style. "YES" gives the grey "已添加" (added) look;
        // any other value gives the "+好友" (add friend) look.
        if (isFriend.equals("YES")) {
            tvAddNewFriend.setText("已添加");
            tvAddNewFriend.setTextColor(Color.parseColor("#CCCCCC"));
            tvAddNewFriend.setBackgroundResource(R.drawable.shape_added_friend);
        } else {
            tvAddNewFriend.setText("+好友");
            tvAddNewFriend.setTextColor(Color.parseColor("#E52C4E"));
            tvAddNewFriend.setBackgroundResource(R.drawable.shape_add_friend);
        }

        // Setting the default avatar on null also clears the picture a recycled row showed for its
        // previous user.
        if (chamberUserBean.getPhoto() != null){
            ImageHelper.load(mContext,chamberUserBean.getPhoto(),ivUserHead);
        }else{
            ivUserHead.setImageResource(R.drawable.ic_default_user_photo);
        }

        tvUserName.setText(chamberUserBean.getName()  == null ? "" : chamberUserBean.getName());
        // A null value shows "暂无商会" (no chamber); otherwise the names follow the "所在商会:" label.
        tvCommerceChamber.setText(chamberUserBean.getChamberNames() == null ? "暂无商会" : "所在商会:" + chamberUserBean.getChamberNames());
        // Nulls become empty strings around one space, so a null company with title "Manager"
        // shows " Manager".
        tvCompany.setText((chamberUserBean.getCompnay() == null ? "" :chamberUserBean.getCompnay()) + " " + (chamberUserBean.getJobTitle() == null ? "" : chamberUserBean.getJobTitle()));

        //添加好友
        tvAddNewFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This checks for "NO" rather than "not YES", so a status that is neither makes
                // the tap do nothing.
                if(isFriend.equals("NO")){
                    UIHelper.gotoAddFriendRequest(mContext, chamberUserBean.getUserId());
                }
            }
        });

        // The row root takes taps that land outside the button; the button handles its own taps
        // with the listener above.
        View convertView = holder.getConvertView();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到详情
                UIHelper.gotoPersonalActivity(mContext,chamberUserBean.getUserId());
            }
        });
    }
}
