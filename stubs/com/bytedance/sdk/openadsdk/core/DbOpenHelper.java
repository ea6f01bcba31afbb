// Stand-in for the ad SDK's database helper (not in the sources): opens the SDK's own SQLite file; a Session hands
// out the database and runs the provider's table operations on it. The SDK's table schemas are not in the sources,
// so no table is made here.
package com.bytedance.sdk.openadsdk.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {
    public DbOpenHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The open database of one helper and the operations the SDK's provider runs on it. */
    public static class Session {
        private final DbOpenHelper helper;
        private SQLiteDatabase database;

        public Session(DbOpenHelper helper) { this.helper = helper; }

        public synchronized void open() {
            if (database == null || !database.isOpen()) database = helper.getWritableDatabase();
        }

        public synchronized SQLiteDatabase getDatabase() {
            open();
            return database;
        }

        public int delete(String table, String selection, String[] args) { return getDatabase().delete(table, selection, args); }
        public long insert(String table, String nullColumnHack, ContentValues values) { return getDatabase().insert(table, nullColumnHack, values); }
        public int update(String table, ContentValues values, String selection, String[] args) { return getDatabase().update(table, values, selection, args); }

        public Cursor query(String table, String[] columns, String selection, String[] args, String groupBy, String having, String orderBy) {
            return getDatabase().query(table, columns, selection, args, groupBy, having, orderBy);
        }

        /** Deletes every row of one table. */
        public void clearTable(String table) { getDatabase().delete(table, null, null); }

        /** Deletes every row of every table of the SDK. */
        public void clearAll() {
            SQLiteDatabase db = getDatabase();
            try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ?", new String[]{"table", "sqlite_%"})) {
                while (c.moveToNext()) db.delete(c.getString(0), null, null);
            }
        }

        /** Gives the space of deleted rows back to the file system. */
        public void trimCache() { getDatabase().execSQL("VACUUM"); }

        public synchronized void closeAll() {
            if (database != null && database.isOpen()) database.close();
            database = null;
        }
    }
}
