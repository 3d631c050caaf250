/*
 * Full-width drop-down list of options, backed by a CommerceAllOptionAdapter the caller supplies.
 * The caller sets the adapter and may push a new list and selected index through refreshData. A
 * registered listener then receives the tapped position after the popup closes.
 */
package com.alretra.ecoc.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.CommerceAllOptionAdapter;

import java.util.List;

public class SpinnerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private Context mContext;

    private ListView mListView;

    private CommerceAllOptionAdapter mAdapter;

    private CommerceAllOptionAdapter.OptionOnItemSelectedListener mItemSelectedListener;
    
    
    public SpinnerPopWindow(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_commerce_all_option, null);
        setContentView(contentView);
        // FILL_PARENT is the older name for MATCH_PARENT, so the popup spans the full available
        // width while its height follows the list.
        setWidth(RelativeLayout.LayoutParams.FILL_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 点back键和其他地方使其消失
        this.setBackgroundDrawable(dw);

        mListView = (ListView) contentView.findViewById(R.id.option_list_view);
        mListView.setOnItemClickListener(this);

    }

    public void setOptionItemClickListener(CommerceAllOptionAdapter.OptionOnItemSelectedListener listener) {
        this.mItemSelectedListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

        // The popup closes on every item tap, with or without a listener, and the listener runs
        // after it has closed.
        dismiss();

        if (mItemSelectedListener != null) {
            mItemSelectedListener.onOptionItemClick(pos);
        }
    }

    /**
     * Must be called before refreshData, which does nothing while no adapter is set.
     */
    public void setAdapter(CommerceAllOptionAdapter adapter){
        this.mAdapter = adapter;
        mListView.setAdapter(mAdapter);
    }

    public void refreshData(List<String> list, int selIndex){
        // A null list, an index of -1 or a missing adapter each make the call a no-op. For
        // example, refreshData(list, -1) keeps the old items and selection.
        if (list != null && selIndex != -1 && mAdapter != null){
            mAdapter.refreshData(list, selIndex);
        }
    }
}
