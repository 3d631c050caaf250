/*
 * Shows short toasts from any thread. A call made off the main looper is posted to it, and a null
 * context falls back to the application instance.
 */
package com.sudao.basemodule.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.sudao.basemodule.base.BaseApplication;

/**
 * Short toasts, shown on the main thread.
 */
public class ToastHelper {

    public static void showToast(Context context, String message) {
        // Copied into final locals so the posted Runnable can capture them.
        final Context ctx = context != null ? context : BaseApplication.instance;
        // A null message shows an empty toast.
        final String text = message == null ? "" : message;
        if (ctx == null) {
            return;
        }
        // Toasts are shown on the main looper, so a call from any other thread is posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(Context context, int resId) {
        Context ctx = context != null ? context : BaseApplication.instance;
        if (ctx != null) {
            // Resolves the text from resources, then reuses the string overload for its thread
            // handling.
            showToast(ctx, ctx.getString(resId));
        }
    }
}
