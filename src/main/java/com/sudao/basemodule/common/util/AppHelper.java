package com.sudao.basemodule.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

/**
 * App level helpers.
 */
public class AppHelper {

    private static final long EXIT_INTERVAL = 2000;

    private static long sLastBackTime;

    /**
     * The first call toasts "press again to exit"; a second call within two seconds finishes every
     * activity.
     */
    public static void exitBy2Click(Context context) {
        long now = SystemClock.elapsedRealtime();
        if (sLastBackTime == 0 || now - sLastBackTime > EXIT_INTERVAL) {
            sLastBackTime = now;
            ToastHelper.showToast(context, "再按一次退出程序");
        } else {
            sLastBackTime = 0;
            AppManager.getAppManager().finishAllActivity();
        }
    }

    /**
     * versionName of the app, or "" when it has none.
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
