/*
 * Binds each chamber the user has joined to a list row through CommonAdapter's convert callback,
 * showing the logo, name, slogan and the office held. Missing text becomes a single space and a
 * missing logo becomes the default chamber icon, so every field is written whenever the bean is
 * present. A null bean skips all of them.
 */
package com.alretra.ecoc.adapter.pulse;

import android.content.Context;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.commerce.PersonalCommerceBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PersonalCommerceJoinAdapter extends CommonAdapter<PersonalCommerceBean> {

    /**
     * Hides the inherited mContext inside this class; it is set in the constructor and used only
     * for image loading.
     */
    private Context mContext = null;

    public PersonalCommerceJoinAdapter(Context context, int layoutId, List<PersonalCommerceBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, PersonalCommerceBean bean) {

        //获取控件
        CircleImageView icon = holder.getView(R.id.ic_pulse_personal_commerce);
        TextView commerceName = holder.getView(R.id.tv_pulse_personal_commerce_name);
        TextView commercePosition = holder.getView(R.id.tv_pulse_personal_commerce_position);
        TextView commerceSlogan = holder.getView(R.id.tv_pulse_personal_commerce_detail);

        if (bean != null) {
            String chamberLogo = bean.getChamberLogo();
            if (chamberLogo != null) {
                ImageHelper.load(mContext, chamberLogo, icon);
            } else {
                // The default icon is set explicitly so the view never keeps a logo from another
                // chamber.
                icon.setImageResource(R.drawable.ic_default_ecoc);
            }
            String chamberName = bean.getChamberName();
            if (chamberName != null) {
                commerceName.setText(chamberName);
            } else {
                commerceName.setText(" ");
            }
            String chamberSlogan = bean.getChamberSlogan();
            if (chamberSlogan != null) {
                commerceSlogan.setText(chamberSlogan);
            } else {
                commerceSlogan.setText(" ");
            }
            // The office text goes into the position view, while the slogan above goes into the
            // detail view.
            String chamberOffice = bean.getChamberOffice();
            if (chamberOffice != null) {
                commercePosition.setText(chamberOffice);
            } else {
                commercePosition.setText(" ");
            }
        }
    }
}
