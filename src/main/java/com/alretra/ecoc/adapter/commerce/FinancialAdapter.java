/*
 * Binds each financial report to a list row through CommonAdapter's convert callback, writing the
 * report title and display date into two TextViews. A null field is written as a single space, so
 * the view is still overwritten. A null bean skips both views, and they keep whatever text they
 * already hold.
 */
package com.alretra.ecoc.adapter.commerce;

import android.content.Context;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.commerce.FinancialBean;

import java.util.List;

public class FinancialAdapter extends CommonAdapter<FinancialBean> {

    public FinancialAdapter(Context context, int layoutId, List<FinancialBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, FinancialBean bean) {

        //获取控件
        TextView title = holder.getView(R.id.tv_financial_title);
        TextView time = holder.getView(R.id.tv_financial_time);

        if (bean != null) {
            String reportsTitle = bean.getReportsTitle();
            if (reportsTitle != null) {
                title.setText(reportsTitle);
            } else {
                title.setText(" ");
            }
            String displayDate = bean.getDisplayDate();
            if (displayDate != null) {
                time.setText(displayDate);
            } else {
                time.setText(" ");
            }
        }
    }
}
