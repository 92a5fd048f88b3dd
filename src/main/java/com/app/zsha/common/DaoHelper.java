/*
 * queryFriends reads the contacts JSON stored for a member and parses it through
 * HttpBiz.parseList. saveFriends writes the JSON text as given. Both go through the one
 * DatabaseHelper created in the constructor.
 */
package com.app.zsha.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.bean.CommunicationUser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's local data over DatabaseHelper: a member's friends are kept as the list the last
 * contacts sync returned, one row per member.
 */
public class DaoHelper {

    private final DatabaseHelper helper;

    public DaoHelper(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * The friends stored for the member; an empty list when there are none.
     */
    public List<CommunicationUser> queryFriends(String memberId) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // try-with-resources closes the cursor on every path, including when parsing throws.
        try (Cursor cursor = db.query(DatabaseConstants.ContactsTable.tableName,
                new String[]{DatabaseConstants.ContactsTable.contacts},
                DatabaseConstants.ContactsTable.userId + " = ?", new String[]{memberId}, null, null, null)) {
            // Only the first matching row is read. With no row, null is what reaches parseList.
            String json = cursor.moveToFirst() ? cursor.getString(0) : null;
            return HttpBiz.parseList(json, new TypeToken<List<CommunicationUser>>() {
            }.getType());
        }
    }

    /**
     * Replaces the member's stored friends with the JSON list of a sync.
     */
    public void saveFriends(String memberId, String friendsJson) {
        ContentValues values = new ContentValues();
        values.put(DatabaseConstants.ContactsTable.userId, memberId);
        // The JSON is stored unparsed, so a malformed sync reply shows up only when queryFriends
        // parses it.
        values.put(DatabaseConstants.ContactsTable.contacts, friendsJson);
        // CONFLICT_REPLACE deletes any row that clashes with a uniqueness constraint and then
        // inserts, instead of failing the insert.
        helper.getWritableDatabase().insertWithOnConflict(DatabaseConstants.ContactsTable.tableName, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}
