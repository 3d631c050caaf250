/*
 * Binds commerce members into list rows that show only a circular avatar, filled from the member's
 * photo URL or from a default drawable. The base CommonAdapter supplies each row's ViewHolder and
 * item to convert.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.commerce.CommerceMemberBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ContactSelectionListAdapter extends CommonAdapter<CommerceMemberBean>{
    private List<CommerceMemberBean> mContactBeanList;
    private List<Boolean> mSelectionList;

    /**
     * The list handed in is passed to the base adapter and is also kept here by reference as
     * mContactBeanList.
     */
    public ContactSelectionListAdapter(Context context, int layoutId, List<CommerceMemberBean> datas) {
        super(context, layoutId, datas);
        this.mContactBeanList = datas;
    }

    @Override
    public void convert(ViewHolder holder, final CommerceMemberBean commerceMemberBean) {

        CircleImageView civContactHead = holder.getView(R.id.civ_contact_head);
        TextView view = holder.getView(R.id.tv_contact_name);

        // Both branches set an image. A recycled row whose new member has no photo therefore shows
        // the default avatar, not the previous member's picture.
        if (commerceMemberBean.getPhoto() != null) {
            ImageHelper.load(mContext,commerceMemberBean.getPhoto(),civContactHead);
        }else{
            civContactHead.setImageResource(R.drawable.ic_default_user_photo);
        }
    }
}
