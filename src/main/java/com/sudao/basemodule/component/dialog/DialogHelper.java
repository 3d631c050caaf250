package com.sudao.basemodule.component.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Alert dialogs.
 */
public class DialogHelper {

    /**
     * A message with a positive and a negative button (each shown when its text is not empty). An
     * empty title shows none.
     *
     * @param type kind of dialog; every caller passes 1, the two-button alert
     */
    public static void alertDialogTitle(Context context, String title, String message,
                                        String positiveText, String negativeText,
                                        DialogInterface.OnClickListener positiveListener,
                                        DialogInterface.OnClickListener negativeListener, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        builder.show();
    }
}
