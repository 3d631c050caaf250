package com.sudao.basemodule.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Makes the screen's Toolbar its action bar (without the default title: every screen writes its
 * own title view) and gives it a back arrow that finishes the screen.
 */
public class ToolbarUtil {

    private static final int COLOR_RED = Color.parseColor("#E52C4E");
    private static final int COLOR_DARK = Color.parseColor("#333333");

    /** Inner screen: red bar, white back arrow. */
    public static void setupToolbarRed(Context context, Toolbar toolbar) {
        toolbar.setBackgroundColor(COLOR_RED);
        setup(context, toolbar, Color.WHITE);
    }

    /** Inner screen: white bar, dark back arrow. */
    public static void setupToolbarWhite(Context context, Toolbar toolbar) {
        toolbar.setBackgroundColor(Color.WHITE);
        setup(context, toolbar, COLOR_DARK);
    }

    /** Top level screen: no back arrow. */
    public static void setupHomeToolbar(Context context, Toolbar toolbar) {
        setup(context, toolbar, 0);
    }

    /** White back arrow on the bar as laid out. */
    public static void setupToolbarBackIcon(Context context, Toolbar toolbar) {
        setup(context, toolbar, Color.WHITE);
    }

    /** White back arrow on the bar as laid out. */
    public static void setupToolbar(Context context, Toolbar toolbar) {
        setup(context, toolbar, Color.WHITE);
    }

    /**
     * @param arrowColor colour of the back arrow, 0 for none
     */
    private static void setup(final Context context, Toolbar toolbar, int arrowColor) {
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            activity.setSupportActionBar(toolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
        toolbar.setTitle("");
        if (arrowColor == 0) {
            toolbar.setNavigationIcon(null);
            return;
        }
        Drawable arrow = AppCompatResources.getDrawable(toolbar.getContext(),
                android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        if (arrow != null) {
            arrow = DrawableCompat.wrap(arrow.mutate());
            DrawableCompat.setTint(arrow, arrowColor);
            toolbar.setNavigationIcon(arrow);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }
}
