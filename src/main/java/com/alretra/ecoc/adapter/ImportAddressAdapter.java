/*
 * Binds imported contact rows: photo, name, company, job title, the chamber names behind a fixed
 * label, and a verification icon. Each row's add button starts a friend request for that row's
 * user id. Missing texts show a single space and a missing photo shows the default image. The
 * button listener is replaced on each bind, so a reused row sends the request for the contact it
 * currently shows.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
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

public class ImportAddressAdapter extends CommonAdapter<ChamberUserBean> {

    private Context mContext;

    public ImportAddressAdapter(Context context, int layoutId, List<ChamberUserBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, final ChamberUserBean bean) {
        CircleImageView userPhoto = holder.getView(R.id.ic_address_user_photo);
        TextView userName = holder.getView(R.id.tv_address_user_name);
        TextView userPosition = holder.getView(R.id.tv_address_user_position);
        TextView userCompany = holder.getView(R.id.tv_address_user_company);
        TextView userCommerce = holder.getView(R.id.tv_address_commerce_name);
        // The add button is given its own listener, so tapping it starts the request without
        // relying on any click on the row itself.
        Button addFriends = holder.getView(R.id.btn_address_add_friends);
        ImageView icFaith = holder.getView(R.id.ic_faith);

        // A null bean leaves all fields unbound, while the button listener below is still set.
        if (bean != null) {
            String iconUrl = bean.getPhoto();
            if (iconUrl != null) {
                ImageHelper.load(mContext, iconUrl, userPhoto);
            } else {
                userPhoto.setImageResource(R.drawable.ic_default_user_photo);
            }

            String name = bean.getName();
            if (name != null) {
                userName.setText(name);
            } else {
                userName.setText(" ");
            }

            String companyContent = bean.getCompnay();
            if (companyContent != null) {
                userCompany.setText(companyContent);
            } else {
                userCompany.setText(" ");
            }

            String position = bean.getJobTitle();
            if (position != null) {
                userPosition.setText(position);
            } else {
                userPosition.setText(" ");
            }

            // The label prefix is always shown; with no chamber names it stands alone.
            String commerceStr = bean.getChamberNames();
            if (commerceStr != null) {
                userCommerce.setText("所在商会：" + commerceStr);
            } else {
                userCommerce.setText("所在商会：");
            }

            // getAuthCheck must be non-null because equals is called on it; only "CHECK_PASS"
            // shows the icon.
            if (bean.getAuthCheck().equals("CHECK_PASS")) {
                icFaith.setVisibility(View.VISIBLE);
            } else {
                icFaith.setVisibility(View.GONE);
            }

        }

        // The listener reads the user id only when tapped, from the bean captured at this bind.
        addFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.gotoAddFriendRequest(mContext, bean.getUserId());
            }
        });

    }
}
