/*
 * Keeps video cache entries (a URL, a length and a MIME type) in a SQLite table and reads them
 * back by key. saveItem first asks getItem whether a row for the key exists, then updates that row
 * or inserts a new one, so it acts as an insert-or-update. toContentValues and readItem convert
 * between an entry and its column values. onCreate builds the schema with one statement, and the
 * database stays at version 1.
 */
package com.kwad.sdk.core.videocache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.videocache.VideoCacheEntry;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.utils.ParamChecks;

import app.common.text.StringDecryptor;

public final class VideoCacheDbHelper extends SQLiteOpenHelper implements VideoCacheDao {
    /**
     * An empty projection makes the query select every column of the matching row.
     */
    private static final String[] NO_COLUMNS = new String[0];

    public VideoCacheDbHelper(Context context) {
        // The null check can only come after the super call, because Java requires the super call
        // to come first.
        super(context, NativeDecoder.decodeString(new byte[]{}, 178), null, 1);
        ParamChecks.checkNotNull(context);
    }

    /**
     * Reads the row the cursor is already on, so the caller must position the cursor first.
     * getColumnIndexOrThrow throws if a column is absent, rather than returning -1.
     */
    private static VideoCacheEntry readItem(Cursor cursor) {
        return new VideoCacheEntry(
                cursor.getString(cursor.getColumnIndexOrThrow(NativeDecoder.decodeString(new byte[]{}, 53))),
                cursor.getLong(cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 182))),
                cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 72)))
        );
    }

    @Override
    public final void saveItem(String key, VideoCacheEntry videoCacheEntry) {
        ParamChecks.checkAllNotNull(key, videoCacheEntry);
        // Each save costs a read before the write. The key also passes through getItem's
        // checkNotEmpty, which checkAllNotNull alone would not apply.
        boolean exists = getItem(key) != null;
        ContentValues contentValues = toContentValues(videoCacheEntry);
        if (exists) {
            // The key is the only selection argument, so every row that matches it gets the new
            // values.
            getWritableDatabase().update(NativeDecoder.decodeString(new byte[]{}, 42), contentValues, StringDecryptor.decryptString(new byte[]{}, 26), new String[]{key});
        } else {
            getWritableDatabase().insert(StringDecryptor.decryptString(new byte[]{}, 218), null, contentValues);
        }
    }

    @Override
    public final VideoCacheEntry getItem(String key) {
        ParamChecks.checkNotEmpty(key);
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(StringDecryptor.decryptString(new byte[]{}, 38), NO_COLUMNS, StringDecryptor.decryptString(new byte[]{}, 5), new String[]{key}, null, null, null);
            // A null cursor or an empty result yields null. If several rows match, only the first
            // is read.
            return (cursor == null || !cursor.moveToFirst()) ? null : readItem(cursor);
        } finally {
            // The cursor is closed in finally, so it is released even when readItem throws.
            IoUtils.closeQuietly(cursor);
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        ParamChecks.checkNotNull(db);
        // Runs only when the database file is first created.
        db.execSQL(NativeDecoder.decodeString(new byte[]{}, 180));
    }

    // Only schema version 1 exists, so any upgrade request is rejected.
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new IllegalStateException(NativeDecoder.decodeString(new byte[]{}, 81));
    }

    private static ContentValues toContentValues(VideoCacheEntry videoCacheEntry) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecryptor.decryptString(new byte[]{}, 84), videoCacheEntry.url);
        // The length is boxed to a Long, which ContentValues needs for an integer column.
        contentValues.put(StringDecryptor.decryptString(new byte[]{}, 100), Long.valueOf(videoCacheEntry.length));
        contentValues.put(NativeDecoder.decodeString(new byte[]{}, 71), videoCacheEntry.mime);
        return contentValues;
    }
}
