/*
 * Loading dialog whose content is built in code by its nested Builder: a vertical dark panel that
 * holds a ProgressBar and an optional message. The Builder keeps the message until
 * createIOSProgressDialog assembles the views, makes the window background transparent and sets
 * the cancel behaviour. The dialog is returned without being shown.
 */
package com.sudao.basemodule.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * iOS-style loading dialog: a spinner and a message on a dark rounded panel.
 */
public class CustomIOSDialog extends Dialog {

    public CustomIOSDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context mContext;
        private String mMessage;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        /**
         * The loading dialog; Back cancels it, a touch outside does not.
         */
        public CustomIOSDialog createIOSProgressDialog() {
            CustomIOSDialog dialog = new CustomIOSDialog(mContext);
            // Window features must be requested before setContentView, which is called further
            // down; requesting one afterwards throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            float density = mContext.getResources().getDisplayMetrics().density;
            // 20 dp in pixels, truncated, used for all four sides of the panel's padding.
            int padding = (int) (20 * density);

            LinearLayout panel = new LinearLayout(mContext);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setGravity(Gravity.CENTER);
            panel.setPadding(padding, padding, padding, padding);
            // Keeps the panel at least 120 dp wide even when the message is short or missing.
            panel.setMinimumWidth((int) (120 * density));
            GradientDrawable background = new GradientDrawable();
            // Black at 0xCC alpha, about 80% opaque.
            background.setColor(0xCC000000);
            background.setCornerRadius(10 * density);
            panel.setBackground(background);

            panel.addView(new ProgressBar(mContext));
            // A null or empty message leaves only the spinner.
            if (!TextUtils.isEmpty(mMessage)) {
                TextView message = new TextView(mContext);
                message.setText(mMessage);
                message.setTextColor(Color.WHITE);
                // The single-argument setTextSize is in sp.
                message.setTextSize(14);
                message.setGravity(Gravity.CENTER);
                message.setPadding(0, (int) (10 * density), 0, 0);
                panel.addView(message);
            }

            dialog.setContentView(panel);
            if (dialog.getWindow() != null) {
                // A transparent window background leaves only the rounded panel visible, not the
                // default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Back cancels the dialog while a touch outside it does not, so the spinner stays up
            // until the caller dismisses it or the user presses Back.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
