package com.alretra.chatlibrary.constroller;

import android.content.Context;

/**
 * Process-wide holder of the chat UI parts; the app's ChatHelper calls init once at start.
 */
public class ChatUI {

    private static ChatUI sInstance;

    private Notifier mNotifier = new Notifier();

    private ChatUI() {
    }

    public static synchronized ChatUI getInstance() {
        if (sInstance == null) {
            sInstance = new ChatUI();
        }
        return sInstance;
    }

    public void init(Context context) {
        mNotifier.init(context.getApplicationContext());
    }

    public Notifier getNotifier() {
        return mNotifier;
    }
}
