package com.sudao.basemodule.common.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device identity.
 */
public class DeviceUtils {

    private static final String KEY_DEVICE_UUID = "device_uuid";

    /**
     * The ANDROID_ID, or (when the device has none) a random UUID kept in the preferences.
     */
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = SPHelper.getString(KEY_DEVICE_UUID, null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                SPHelper.putString(KEY_DEVICE_UUID, id);
            }
        }
        return id;
    }
}
