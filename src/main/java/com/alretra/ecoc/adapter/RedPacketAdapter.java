/*
 * Fills one row per RedUserBean with the user's photo, name, display date and red envelope
 * balance, through the convert hook of CommonAdapter.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.RedUserBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.List;

public class RedPacketAdapter extends CommonAdapter<RedUserBean> {

    public RedPacketAdapter(Context context, int layoutId, List<RedUserBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, RedUserBean bean) {
        // Views are fetched by id through the holder on every convert call.
        CircleImageView userPhoto = (CircleImageView) holder.getView(R.id.ic_rob_red_user_photo);
        TextView userName = (TextView) holder.getView(R.id.tv_rob_red_user_name);
        TextView time = (TextView) holder.getView(R.id.tv_rob_red_time);
        TextView money = (TextView) holder.getView(R.id.tv_rob_red_money);
        // A null bean leaves all four views as they were.
        if (bean != null) {
            String photo = bean.getPhoto();
            if (photo != null) {
                ImageHelper.load(mContext, photo, userPhoto);
            } else {
                // Without a photo URL, the default user drawable is set so a recycled row does not
                // show another user's picture.
                userPhoto.setImageResource(R.drawable.ic_default_user_photo);
            }
            String name = bean.getName();
            if (name != null) {
                userName.setText(name);
            } else {
                userName.setText(" ");
            }
            BigDecimal balance = bean.getRedEnvelopsBalance();
            // Concatenating with an empty string uses BigDecimal's toString, which keeps scale, so
            // 1.50 shows as 1.50. A null balance shows the text null.
            money.setText(balance + "");
            String displayDate = bean.getDisplayDate();
            // A missing date shows a single space instead of empty text.
            if (displayDate != null) {
                time.setText(displayDate);
            } else {
                time.setText(" ");
            }
        }
    }
}
