package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the Easemob (Hyphenate) chat SDK 3.x: the chat push service's client. Any non-empty
 * user name and password log in (this is not a licence or billing check); the EMCallBack is
 * answered on a background thread, as the real SDK does. logout clears the current user.
 */
public class EMClient {

    // error codes of the real SDK (EMError)
    private static final int INVALID_USER_NAME = 101;
    private static final int INVALID_PASSWORD = 102;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager mChatManager = new EMChatManager(this);
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private volatile String mCurrentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    /**
     * True while a user is logged in.
     */
    public boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    /**
     * The logged-in user name, or null.
     */
    public String getCurrentUser() {
        return mCurrentUser;
    }

    public void login(final String userName, final String password, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (userName == null || userName.isEmpty()) {
                    if (callback != null) {
                        callback.onError(INVALID_USER_NAME, "invalid user name");
                    }
                } else if (password == null || password.isEmpty()) {
                    if (callback != null) {
                        callback.onError(INVALID_PASSWORD, "invalid password");
                    }
                } else {
                    mCurrentUser = userName;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        }, "EMClient-login").start();
    }

    /**
     * Logs out at once; {@code unbindToken} has no meaning here.
     */
    public int logout(boolean unbindToken) {
        mCurrentUser = null;
        return 0;
    }
}
