/*
 * Shows a small 100 dp popup holding one save entry and forwards a tap on it to a listener the
 * caller registers. It inflates and configures itself in the constructor. Showing it is left to
 * the caller, through PopupWindow's own show methods.
 */
package com.alretra.ecoc.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sudao.basemodule.common.util.ScreenHelper;
import com.alretra.ecoc.R;

public class QCodePopupWindow extends PopupWindow implements View.OnClickListener{

    private Context mContext;

    private CodeItemClickListener mListener;

    public QCodePopupWindow(Context context) {
        super(context);
        this.mContext = context;

        initPopupWindow();
    }

    private void initPopupWindow() {
        LayoutInflater inflater;
        View rootView;
        inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.layout_code_save,null);

        TextView save = (TextView) rootView.findViewById(R.id.tv_code_save);
        save.setOnClickListener(this);

        this.setContentView(rootView);
        this.setWidth(ScreenHelper.dp2px(mContext, 100));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a transparent background, lets a tap
        // elsewhere or the back key close the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationMessageAdd);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_code_save:
                if(mListener != null){
                    mListener.OnCodeItemClick();
                }
                break;
        }
    }

    public void setOnCodeItemClickListener(CodeItemClickListener listener){
        mListener = listener;
    }

    public interface CodeItemClickListener{
        public void OnCodeItemClick();
    }
}
