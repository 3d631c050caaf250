package com.alretra.ecoc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alretra.ecoc.R;

/**
 * Title / message / one or two buttons dialog, built through Builder.
 */
public class SweetAlertDialog extends Dialog {

    public SweetAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Setters only store values; every show() builds and shows a new dialog from them, so a
     * builder can be shown again (the splash screen's upgrade dialog does this).
     */
    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mMessage;
        private boolean mCancelable = true;
        private String mPositiveText;
        private String mNegativeText;
        private OnDialogClickListener mPositiveListener;
        private OnDialogClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * The button stays hidden until this is called.
         */
        public Builder setPositiveButton(String text, OnDialogClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnDialogClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        private SweetAlertDialog create() {
            final SweetAlertDialog dialog = new SweetAlertDialog(mContext, R.style.IOSDialogStyle);
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_sweet_alert_dialog, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_sweet_dialog_title);
            TextView tvMessage = (TextView) view.findViewById(R.id.tv_sweet_dialog_message);
            TextView tvPositive = (TextView) view.findViewById(R.id.tv_sweet_dialog_positive);
            TextView tvNegative = (TextView) view.findViewById(R.id.tv_sweet_dialog_negative);
            View divider = view.findViewById(R.id.view_sweet_dialog_divider);

            tvTitle.setText(mTitle == null ? "" : mTitle);
            if (TextUtils.isEmpty(mMessage)) {
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(mMessage);
            }

            if (mPositiveText != null) {
                tvPositive.setText(mPositiveText);
                tvPositive.setVisibility(View.VISIBLE);
                tvPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed first, so the listener may show the builder again.
                        dialog.dismiss();
                        if (mPositiveListener != null) {
                            mPositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            } else {
                tvPositive.setVisibility(View.GONE);
            }

            if (mNegativeText != null) {
                tvNegative.setText(mNegativeText);
                tvNegative.setVisibility(View.VISIBLE);
                tvNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (mNegativeListener != null) {
                            mNegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            } else {
                tvNegative.setVisibility(View.GONE);
            }
            // The divider between the buttons shows only when both are there.
            divider.setVisibility(mPositiveText != null && mNegativeText != null ? View.VISIBLE : View.GONE);

            dialog.setCancelable(mCancelable);
            dialog.setContentView(view);
            return dialog;
        }

        public void show() {
            create().show();
        }
    }

    public interface OnDialogClickListener {
        /**
         * @param which DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE
         */
        void onClick(Dialog dialog, int which);
    }
}
