/*
 * Modal password dialog for a recharge. It shows the amount with a small 元 suffix and hands the
 * typed text to a registered listener when confirm is tapped. init builds the view from the
 * constructor. The confirm handler closes the dialog and passes the entry to confirmPassword,
 * which either notifies the listener or shows a toast.
 */
package com.alretra.ecoc.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.util.ToastHelper;
import com.alretra.ecoc.R;

import java.math.BigDecimal;

public class RechargePasswordInputDialog extends Dialog {

    private BigDecimal price;

    private BigDecimal serverCharge;

    private Context mContext;

    private PasswordResponseListener passwordResponseListener;

    public RechargePasswordInputDialog(Context context, BigDecimal price, BigDecimal serverCharge) {
        super(context, R.style.IOSDialogStyle);
        this.price = price;
        this.serverCharge = serverCharge;
        this.mContext = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_dialog_recharge_password, null);
        addContentView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Not cancelable, so back or an outside tap does not close it; only the close icon or
        // confirm does.
        setCancelable(false);
        TextView mTvPrice = (TextView) rootView.findViewById(R.id.tv_price);
        TextView mServerChage = (TextView) rootView.findViewById(R.id.tv_server_charge);
        final EditText mEdtPrice = (EditText) rootView.findViewById(R.id.edt_price);
        ImageView mIvClose = (ImageView) rootView.findViewById(R.id.iv_close);
        TextView mBtnConfirm = (TextView) rootView.findViewById(R.id.btn_confirm);

        // The BigDecimal's own string form is used, so a price of 12.50 reads "12.50", followed by
        // 元 shrunk twice by the nested small tags.
        mTvPrice.setText(Html.fromHtml(price + "<small><small>元</small></small>"));
        // The service charge label is always left blank.
        mServerChage.setText("");

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the entry is checked. An empty entry therefore ends
                // with the dialog gone and a toast shown.
                dismiss();
                confirmPassword(mEdtPrice.getText().toString());
            }
        });

    }

    /**
     * Only the exact empty string is refused. The text is not trimmed, so a lone space reaches the
     * listener. A listener must be set before confirm is tapped, since it is called without a
     * check.
     */
    private void confirmPassword(String password){
        if (!password.equals("")) {
            passwordResponseListener.onConfirmPassword(password);
        } else
            ToastHelper.showToast(mContext, "请输入密码");
    }

    public void setPasswordResponseListener(PasswordResponseListener passwordResponseListener) {
        this.passwordResponseListener = passwordResponseListener;
    }

    public interface PasswordResponseListener {
        public void onConfirmPassword(String password);
    }
}
