/*
 * Crash-record table built on BaseTable. It defines four columns, maps a record to a row of key
 * and time, and skips an insert when a row with the same key already exists.
 */
package com.bytedance.vf.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.monitor.core.database.model.CrashRecord;
import com.bytedance.device.info.LogUtils;

import java.util.HashMap;

import app.common.text.StringDecryptor;

public class CrashTable extends BaseTable<CrashRecord> {
    public CrashTable() {
        super(NativeDecoder.decodeString(new byte[]{}, 215));
    }

    /**
     * A null record is ignored, and a record whose key already has a row is dropped rather than
     * updated, so the first insert for a key wins.
     */
    @Override
    public void insert(SQLiteDatabase db, CrashRecord data) {
        if (data == null) {
            return;
        }
        if (hasRecord(db, data.key)) {
            return;
        }
        super.insert(db, data);
        // After the insert, a second statement naming this table twice is run. Its failure is only
        // logged and does not undo the insert.
        try {
            db.execSQL(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 57)).append(tableName)
                    .append(NativeDecoder.decodeString(new byte[]{}, 41)).append(tableName)
                    .append(NativeDecoder.decodeString(new byte[]{}, 197)).toString());
        } catch (Exception e) {
            LogUtils.logError(e);
        }
    }

    /**
     * Whether a row matching the given key already exists.
     */
    public boolean hasRecord(SQLiteDatabase db, String key) {
        // A null database or an empty key counts as no row. Query errors are logged and also give
        // false, so a failing lookup lets the insert go ahead.
        if (db == null || TextUtils.isEmpty(key)) {
            return false;
        }
        int count = 0;
        try {
            Cursor cursor = db.query(tableName, null, NativeDecoder.decodeString(new byte[]{}, 122), new String[]{key}, null, null, null);
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return count > 0;
    }

    /**
     * A new map is built on each call with four name-to-type entries, and BaseTable.createTable
     * turns them into column definitions.
     */
    @Override
    public HashMap<String, String> getColumns() {
        HashMap<String, String> map = new HashMap<>();
        map.put(NativeDecoder.decodeString(new byte[]{}, 51), NativeDecoder.decodeString(new byte[]{}, 209));
        map.put(StringDecryptor.decryptString(new byte[]{}, 124), NativeDecoder.decodeString(new byte[]{}, 84));
        map.put(NativeDecoder.decodeString(new byte[]{}, 65), NativeDecoder.decodeString(new byte[]{}, 16));
        map.put(NativeDecoder.decodeString(new byte[]{}, 10), NativeDecoder.decodeString(new byte[]{}, 13));
        return map;
    }

    /**
     * Only the record's key and time are written, so the other columns get no value from this
     * mapping.
     */
    @Override
    public ContentValues toContentValues(CrashRecord data) {
        ContentValues values = new ContentValues();
        values.put(NativeDecoder.decodeString(new byte[]{}, 60), data.key);
        values.put(NativeDecoder.decodeString(new byte[]{}, 138), data.time);
        return values;
    }
}
