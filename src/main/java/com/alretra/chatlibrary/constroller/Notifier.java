/*
 * Keeps one status bar notice that serves incoming chat messages and notifications alike. init
 * gets the notification service and, on Android O and later, registers the channel the notice is
 * posted to. onNewMsg and onNewNotification both go through notify, which raises a shared counter
 * and reposts the notice under the same fixed id, so it is replaced rather than stacked. reset
 * zeroes the counter and removes the notice.
 */
package com.alretra.chatlibrary.constroller;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.ecoc.R;

/**
 * Status bar notice of new chat messages and notifications: one notice that counts what arrived
 * since the last reset (the app resets it when its main screen comes to the front). Does nothing
 * until init has been called.
 */
public class Notifier {

    private static final String CHANNEL_ID = "chat_message";
    private static final int NOTIFY_ID = 341;

    /**
     * Set by init and null until then; notify checks it to do nothing before init.
     */
    private Context mContext;
    private NotificationManager mNotificationManager;
    /**
     * Arrivals since the last reset, shown in the content text: three notify calls after a reset
     * show 3.
     */
    private int mCount;

    void init(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.chatlib_notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void onNewMsg(BaseMessage message) {
        notify(message);
    }

    public void onNewNotification(BaseMessage message) {
        notify(message);
    }

    /**
     * Clears the notice and its count.
     */
    public void reset() {
        mCount = 0;
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NOTIFY_ID);
        }
    }

    private void notify(BaseMessage message) {
        if (mContext == null) {
            return;
        }
        mCount++;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(mContext.getString(R.string.chatlib_notify_title))
                .setContentText(mContext.getString(R.string.chatlib_notify_content, mCount))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        // A tap opens the app's launcher activity. When the package has none, the notice is still
        // posted, just without a tap action.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (intent != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across posts and
            // refreshes it each time.
            builder.setContentIntent(PendingIntent.getActivity(mContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        mNotificationManager.notify(NOTIFY_ID, builder.build());
    }
}
