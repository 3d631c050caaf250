/*
 * Modal dialog that shows an amount, asks for a password and passes the trimmed entry to a
 * ConfirmClickListener. initView builds everything from the constructor. The confirm handler
 * validates the text first, and only then closes the dialog and calls the listener.
 */
package com.alretra.ecoc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.util.ToastHelper;
import com.alretra.ecoc.R;

/**
 * 输入密码的对话框
 */
public class WritePswDialog extends Dialog {

    private Context mContext;

    private ConfirmClickListener mListener;

    private String mMoney;

	public WritePswDialog(Context context, String money) {
		super(context, R.style.IOSDialogStyle);
        this.mContext = context;
        this.mMoney = money;
        initView();
	}

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_write_psw_dialog, null);
        this.addContentView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // Not cancelable, so back and outside taps are ignored. Only the close icon or a valid
        // confirm dismisses it.
        setCancelable(false);

        ImageView close = (ImageView) view.findViewById(R.id.ic_red_write_psw_cancel);
        TextView money = (TextView) view.findViewById(R.id.tv_red_write_psw_money);
        final EditText psw = (EditText) view.findViewById(R.id.edt_red_write_psw);
        TextView confirm = (TextView) view.findViewById(R.id.tv_red_write_psw_confirm);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace is trimmed before the check, so "   " counts as empty. A toast
                // appears and the dialog stays open for another try.
                if (psw.getText().toString().trim().length() == 0){
                    ToastHelper.showToast(mContext, "请输入密码!");
                }else{
                    dismiss();
                    if (mListener != null){
                        // The text is trimmed again here, so " 1234 " reaches the listener as
                        // "1234", passed as an Object.
                        mListener.confirmClick(psw.getText().toString().trim());
                    }
                }
            }
        });

        // A null amount leaves whatever text the layout defines.
        if (mMoney != null){
            money.setText(mMoney);
        }
    }

    public void setConfirmClickListener(ConfirmClickListener listener){
	    this.mListener = listener;
    }

    public interface ConfirmClickListener{
	    /**
	     * The password arrives as an Object holding a String, so implementers cast it.
	     */
	    public void confirmClick(Object object);
    }
}
