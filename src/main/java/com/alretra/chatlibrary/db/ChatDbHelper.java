/*
 * Creates the SQLite schema of the chat database behind one lazily built instance tied to the
 * application context, so every DAO shares the same helper and its connection. onCreate runs only
 * when the database file does not exist yet, and it builds both tables and the two message
 * indexes. The version stays at 1, so schema edits here reach only newly created databases unless
 * the version is raised.
 */
package com.alretra.chatlibrary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat database "chat.db": table message (one row per ChatMessage, with a local row id since
 * messages whose send failed have no server id) and table user (one row per UserInfo, keyed by
 * contactId). One instance is shared by all DAOs.
 */
public class ChatDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "chat.db";
    private static final int DB_VERSION = 1;

    static final String TABLE_MESSAGE = "message";
    static final String TABLE_USER = "user";

    private static ChatDbHelper sInstance;

    private ChatDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized so two threads cannot each build a helper. Holding the application context
     * keeps the helper from keeping an activity alive.
     */
    static synchronized ChatDbHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ChatDbHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The zero defaults let a row stand before the server has assigned messageId or
        // messageTime; MessageDao reads 0 in these columns as not yet known.
        db.execSQL("CREATE TABLE " + TABLE_MESSAGE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "messageId INTEGER NOT NULL DEFAULT 0, "
                + "conversationId INTEGER NOT NULL DEFAULT 0, "
                + "senderId INTEGER NOT NULL DEFAULT 0, "
                + "receiverId INTEGER NOT NULL DEFAULT 0, "
                + "chatType INTEGER NOT NULL DEFAULT 0, "
                + "chatGroupId INTEGER NOT NULL DEFAULT 0, "
                + "owner INTEGER NOT NULL DEFAULT 0, "
                + "messageBody TEXT, "
                + "photo TEXT, "
                + "nickName TEXT, "
                + "messageType TEXT, "
                + "messageTime INTEGER NOT NULL DEFAULT 0, "
                + "showTime INTEGER NOT NULL DEFAULT 0, "
                + "isDelivered INTEGER NOT NULL DEFAULT 0, "
                + "isRead INTEGER NOT NULL DEFAULT 0, "
                + "sendingState INTEGER NOT NULL DEFAULT 0, "
                + "extMap TEXT)");
        // Serves the conversation queries of MessageDao, which filter by conversationId and
        // chatType together.
        db.execSQL("CREATE INDEX message_conversation ON " + TABLE_MESSAGE + " (conversationId, chatType)");
        // Serves the server-id lookups of insertMessage, queryMessageExist and
        // updateMessageReadStatus. The index is not unique, so one row per id rests on
        // insertMessage updating before it inserts.
        db.execSQL("CREATE INDEX message_message_id ON " + TABLE_MESSAGE + " (messageId)");
        // contactId as primary key is what lets UserDao replace a contact on conflict.
        db.execSQL("CREATE TABLE " + TABLE_USER + " ("
                + "contactId TEXT PRIMARY KEY, "
                + "userId INTEGER NOT NULL DEFAULT 0, "
                + "contactType INTEGER NOT NULL DEFAULT 0, "
                + "name TEXT, "
                + "photo TEXT, "
                + "extend TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
