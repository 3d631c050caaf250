/*
 * Process-wide singleton that keeps open activities in the order they were added, so that code can
 * finish every activity of one class or all of them. Adding and removing are left to the callers,
 * and only creating the instance is synchronized.
 */
package com.sudao.basemodule.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities; BaseActivity adds and removes itself.
 */
public class AppManager {

    private static AppManager sInstance;

    private final List<Activity> mActivities = new ArrayList<>();

    private AppManager() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public static synchronized AppManager getAppManager() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because matching entries are removed from mActivities inside the
        // loop, which would throw ConcurrentModificationException on the live list.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // An exact class match, so instances of subclasses of cls stay open.
            if (activity.getClass().equals(cls)) {
                mActivities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Copies, then clears the list before finishing anything, so the list is already empty
        // while the activities close.
        List<Activity> activities = new ArrayList<>(mActivities);
        mActivities.clear();
        for (Activity activity : activities) {
            // Activities already finishing are skipped.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
