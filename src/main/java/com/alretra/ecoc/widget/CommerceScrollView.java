package com.alretra.ecoc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position, so the commerce page can fade its toolbar in while
 * the header scrolls away.
 */
public class CommerceScrollView extends ScrollView {

    private OnScrollViewChangedListener mListener;

    public CommerceScrollView(Context context) {
        super(context);
    }

    public CommerceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommerceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollViewChangedListener(OnScrollViewChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (mListener != null) {
            mListener.onScrollViewChanged(x, y, oldX, oldY);
        }
    }

    public interface OnScrollViewChangedListener {
        void onScrollViewChanged(int x, int y, int oldX, int oldY);
    }
}
