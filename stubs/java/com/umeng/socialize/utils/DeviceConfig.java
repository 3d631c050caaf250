package com.umeng.socialize.utils;

import android.content.Context;

/**
 * Stand-in for the Umeng social SDK 6.x: the application context, set by UMShareAPI.get.
 */
public class DeviceConfig {
    public static Context context;
}
