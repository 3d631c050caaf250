/*
 * Writes chat contacts into the user table of the shared chat database, keyed by contactId.
 */
package com.alretra.chatlibrary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alretra.chatlibrary.model.UserInfo;

/**
 * Stored chat contacts, one per contactId.
 */
public class UserDao {

    private ChatDbHelper mDbHelper;

    public UserDao(Context context) {
        mDbHelper = ChatDbHelper.getInstance(context);
    }

    /**
     * Stores the contact, replacing the stored one with the same contactId.
     */
    public void insertUser(UserInfo userInfo) {
        ContentValues values = new ContentValues();
        values.put("contactId", userInfo.realmGet$contactId());
        values.put("userId", userInfo.realmGet$userId());
        values.put("contactType", userInfo.realmGet$contactType());
        values.put("name", userInfo.realmGet$name());
        values.put("photo", userInfo.realmGet$photo());
        values.put("extend", userInfo.realmGet$extend());
        // CONFLICT_REPLACE deletes the row with the same contactId and inserts the new one.
        // Columns that are null in userInfo, such as extend, therefore overwrite stored values
        // rather than keeping them.
        mDbHelper.getWritableDatabase().insertWithOnConflict(ChatDbHelper.TABLE_USER, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}
