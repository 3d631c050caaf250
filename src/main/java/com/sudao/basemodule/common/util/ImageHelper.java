/*
 * Static helpers that load a URL image into an ImageView with Glide. Each load is dropped when
 * canLoad finds the context null, or an activity that is finishing or destroyed.
 */
package com.sudao.basemodule.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Loads URL images into ImageViews (Glide). No cross-fade, so that CircleImageView targets work.
 */
public class ImageHelper {

    public static void load(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // dontAnimate turns off the default fade-in for this request.
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    public static void load(Context context, String url, int placeholderResId, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).dontAnimate();
        // The same resource is shown while the image loads and when the load fails.
        request.placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }

    /**
     * Glide refuses loads for a destroyed activity.
     */
    private static boolean canLoad(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            // Activity.isDestroyed exists from API 17; below that only isFinishing is checked.
            if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
                return false;
            }
        }
        // Any context that is not an activity passes as long as it is not null.
        return context != null;
    }
}
