/*
 * Reads the display metrics to convert dp to pixels and to report the screen width in pixels.
 */
package com.sudao.basemodule.common.util;

import android.content.Context;

/**
 * Screen size and unit conversions.
 */
public class ScreenHelper {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
