/*
 * Binds one chamber entry to a list row. convert fetches the logo, name, slogan, office,
 * member-count and founding-time views, then fills each one from the bean. A missing string
 * becomes a single space, a missing logo becomes the default drawable and a negative member count
 * is shown as zero. The founding time is read as epoch milliseconds and shown as year and month.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.commerce.MyCommerceBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyCommerceAdapter extends CommonAdapter<MyCommerceBean> {
    /**
     * Used only as the context for ImageHelper when the logo is loaded.
     */
    private Context mContext;

    public MyCommerceAdapter(Context context, int layoutId, List<MyCommerceBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, MyCommerceBean myCommerceBean) {
        CircleImageView commerceIcon = (CircleImageView) holder.getView(R.id.ic_my_commerce_icon);
        TextView commerceName = (TextView) holder.getView(R.id.tv_my_commerce_name);
        TextView commerceSlogan = (TextView) holder.getView(R.id.tv_my_commerce_detail);
        TextView commerceOptions = (TextView) holder.getView(R.id.tv_my_commerce_option);
        TextView commerceMember = (TextView) holder.getView(R.id.tv_my_commerce_number);

        TextView commerceTime = (TextView) holder.getView(R.id.tv_my_commerce_time);
        // A null bean leaves all six views as they were.
        if (myCommerceBean != null) {
            String chamberLogo = myCommerceBean.getChamberLogo();
            if (chamberLogo != null) {
                ImageHelper.load(mContext, chamberLogo, commerceIcon);
            } else {
                // Set explicitly so a recycled row never keeps a previous chamber's logo.
                commerceIcon.setImageResource(R.drawable.ic_default_ecoc);
            }

            String chamberName = myCommerceBean.getChamberName();
            if (chamberName != null) {
                commerceName.setText(chamberName);
            } else {
                commerceName.setText(" ");
            }

            String chamberSlogan = myCommerceBean.getChamberSlogan();
            if (chamberSlogan != null) {
                commerceSlogan.setText(chamberSlogan);
            } else {
                commerceSlogan.setText(" ");
            }

            String chamberOffice = myCommerceBean.getChamberOffice();
            if (chamberOffice != null) {
                commerceOptions.setText(chamberOffice);
            } else {
                commerceOptions.setText(" ");
            }

            int memberNumber = myCommerceBean.getMemberNumber();
            // The count is clamped for display: 25 shows "成员：25" and -1 shows "成员：0".
            if (memberNumber >= 0) {
                commerceMember.setText("成员：" + memberNumber);
            } else {
                commerceMember.setText("成员：" + 0);
            }

            //时间格式化
            long foundedTime = myCommerceBean.getFoundedTime();
            // The pattern renders only year and month with Chinese unit characters, in the
            // device's default time zone. A founding time of 0 is not treated as missing and is
            // formatted like any other value. A new formatter is built on every bind.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
            Date date = new Date(foundedTime);
            String strTime = sdf.format(date);
            commerceTime.setText("成立时间：" + strTime);
        }
    }
}
