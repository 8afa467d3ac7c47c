/*
 * Stores account names and passwords in a one-table SQLite database behind a singleton helper with
 * synchronized methods. The table and its "cur" row are created on first open. add inserts a new
 * name, update changes the password of an existing row, and findUserAccount checks whether a name
 * is present.
 */
package com.zk.xg.ysdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The accounts that logged in on this device. The row named "cur" holds the current account's
 * name in its password column.
 */
public class UserDao extends SQLiteOpenHelper {
    private static final String DB_NAME = "zk_union_user.db";
    private static final String TABLE = "user";
    private static UserDao sInstance;

    private UserDao(Context context) {
        // Uses the application context and schema version 1. Raising the version makes
        // SQLiteOpenHelper call onUpgrade.
        super(context.getApplicationContext(), DB_NAME, null, 1);
    }

    public static synchronized UserDao getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserDao(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY, password TEXT)");
        // Seeding the "cur" row means update("cur", name) can set the current account without an
        // insert.
        db.execSQL("INSERT INTO " + TABLE + " (name, password) VALUES (?, ?)", new Object[]{"cur", ""});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized boolean findUserAccount(String name) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"name"}, "name = ?", new String[]{name}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public synchronized void add(String name, String password) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("password", password);
        // SQLiteDatabase.insert returns -1 rather than throwing when the name already exists, so a
        // duplicate add keeps the old password; use update for names already stored.
        getWritableDatabase().insert(TABLE, null, values);
    }

    public synchronized void update(String name, String password) {
        ContentValues values = new ContentValues();
        values.put("password", password);
        // Changes nothing when the name is absent; it never inserts a row.
        getWritableDatabase().update(TABLE, values, "name = ?", new String[]{name});
    }
}
