package com.alretra.ecoc.chat.util;

import android.app.Activity;
import android.content.Context;

import com.alretra.chatlibrary.constroller.ChatUI;
import com.alretra.chatlibrary.constroller.Notifier;

import java.util.ArrayList;
import java.util.List;

/**
 * App side of the chat library: starts ChatUI once and keeps the app's screens that are in the
 * foreground (MainActivity pushes itself on resume and pops itself on stop).
 */
public class ChatHelper {

    private static ChatHelper sInstance;

    private boolean mInited = false;

    private List<Activity> mActivityList = new ArrayList<>();

    private ChatHelper() {
    }

    public static synchronized ChatHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ChatHelper();
        }
        return sInstance;
    }

    /**
     * Later calls do nothing; MainActivity calls this each time it is created.
     */
    public void init(Context context) {
        if (mInited) {
            return;
        }
        ChatUI.getInstance().init(context);
        mInited = true;
    }

    /**
     * The status bar notifier of new messages and notifications.
     */
    public Notifier getNotifier() {
        return ChatUI.getInstance().getNotifier();
    }

    public void pushActivity(Activity activity) {
        if (!mActivityList.contains(activity)) {
            mActivityList.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        mActivityList.remove(activity);
    }
}
