package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng social SDK 6.x: an image to share (a URL or a drawable resource) with
 * an optional thumbnail. Nothing is loaded: sharing is not rebuilt.
 */
public class UMImage {

    private String mUrl;
    private int mResId;
    private UMImage mThumb;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public UMImage(Context context, int resId) {
        mResId = resId;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
