package com.sudao.basemodule.base;

import android.app.Application;

/**
 * The application class of the app (named in the manifest). It only keeps the instance that the
 * static helpers (SPHelper, ServiceGenerator, ToastHelper) use as their context.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
