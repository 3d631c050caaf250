package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Easemob (Hyphenate) chat SDK 3.x: keeps the registered message listeners.
 * receive / receiveCmd are the push side of this stand-in (the backend stand-in calls them with
 * the messages routed to the logged-in user): they hand the messages to every listener on the
 * calling thread, and only while a user is logged in.
 */
public class EMChatManager {

    private final EMClient mClient;
    private final List<EMMessageListener> mListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        mClient = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Push side: delivers chat messages to the listeners' onMessageReceived.
     */
    public void receive(List<EMMessage> messages) {
        if (!mClient.isLoggedInBefore()) {
            return;
        }
        for (EMMessageListener listener : mListeners) {
            listener.onMessageReceived(messages);
        }
    }

    /**
     * Push side: delivers command messages to the listeners' onCmdMessageReceived.
     */
    public void receiveCmd(List<EMMessage> messages) {
        if (!mClient.isLoggedInBefore()) {
            return;
        }
        for (EMMessageListener listener : mListeners) {
            listener.onCmdMessageReceived(messages);
        }
    }
}
