/*
 * Fills wallet history rows from money record items. The type given to the constructor decides how
 * each item is read. Type 2 treats an item as a withdrawal: the title comes from the pay channel,
 * the amount gets a minus sign and a colour set by the processing status, and the status label is
 * made visible. Type 1 treats an item as an incoming transaction, with a plus-signed amount and
 * the transaction subject as its title. Any other type sets only the date.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.response.MoneyRecordResponse;
import com.alretra.ecoc.util.ConstantUtil;

import java.util.List;

/**
 * 钱包管理记录
 */

public class MyWalletRecordAdapter extends CommonAdapter<MoneyRecordResponse.ItemsBean> {
    /**
     * Fixed for the adapter's lifetime and applied to every row.
     */
    private int type;

    public MyWalletRecordAdapter(Context context, int layoutId, List<MoneyRecordResponse.ItemsBean> datas, int type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, MoneyRecordResponse.ItemsBean itemsBean) {
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView mTvDate = (TextView) holder.getView(R.id.tv_date);
        TextView mTvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView mTvProcessSatus = (TextView) holder.getView(R.id.tv_process_status);
        mTvDate.setText(itemsBean.getDisplayDate());
        if (type == 2) {
            // equals is called directly on the pay channel and the processing status, so both must
            // be non-null for type 2 rows. A channel that matches neither constant leaves the
            // title unchanged.
            if (itemsBean.getPayChannels().equals(ConstantUtil.WITHDRAW_ALIPAY)) {
                mTvTitle.setText("提现到支付宝");
            } else if (itemsBean.getPayChannels().equals(ConstantUtil.WITHDRAW_WECHAT)) {
                mTvTitle.setText("提现到微信");
            }
            // Each of the agree, processing and refuse statuses sets its own price colour and
            // label; any other status changes neither.
            if (itemsBean.getProcessingStatus().equals(ConstantUtil.STATE_AGREE)) {
                mTvPrice.setTextColor(mContext.getResources().getColor(R.color.colorE52C4E));
                mTvProcessSatus.setText("提现成功");
            } else if (itemsBean.getProcessingStatus().equals(ConstantUtil.STATE_PROCESSING)) {
                mTvPrice.setTextColor(mContext.getResources().getColor(R.color.color972CE5));
                mTvProcessSatus.setText("申请中");
            } else if (itemsBean.getProcessingStatus().equals(ConstantUtil.STATE_REFUSE)) {
                mTvPrice.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mTvProcessSatus.setText("提现失败");
            }
            mTvPrice.setText("-" + itemsBean.getWithdrawAmount());
            mTvProcessSatus.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            mTvPrice.setText("+" + itemsBean.getTransactionAmount());
            mTvTitle.setText(itemsBean.getTransactionSubject());
        }
    }
}
