/*
 * Maps URI requests onto PreferenceCache. Each path is split into segments: segment 2 selects an
 * operation keyword or a value type name, segment 3 is the key, and a query parameter names the
 * preference file. insert and update store one ContentValues entry, and getType returns a value or
 * a contains result as text. query lists a file's entries as rows of key, type name and value, and
 * delete clears a file or removes one key. The methods follow ContentProvider signatures but the
 * class extends nothing; delete and update always return 0 and insert always returns null.
 */
package com.bytedance.sdk.component.prefs.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.Oo.o.Oo.NativeDecoder;

import java.util.Map;

import app.common.text.StringDecryptor;

public class PreferenceProvider {
    /**
     * The path needs at least three segments, and four when not clearing, or the array indexing
     * throws.
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] segments = uri.getPath().split(StringDecryptor.decryptString(new byte[]{}, 27));
        // When segment 2 matches the keyword the whole file is cleared and segment 3 is never
        // read.
        if (segments[2].equals(NativeDecoder.decodeString(new byte[]{}, 52))) {
            PreferenceCache.clear(uri.getQueryParameter(NativeDecoder.decodeString(new byte[]{}, 145)));
            return 0;
        }
        String key = segments[3];
        // Removing only when the key exists avoids applying an empty edit.
        if (PreferenceCache.contains(uri.getQueryParameter(NativeDecoder.decodeString(new byte[]{}, 7)), key)) {
            PreferenceCache.remove(uri.getQueryParameter(StringDecryptor.decryptString(new byte[]{}, 20)), key);
        }
        return 0;
    }

    public String getAuthority() {
        return NativeDecoder.decodeString(new byte[]{}, 207);
    }

    /**
     * Returns a value as text instead of a MIME type. When segment 2 matches the keyword the
     * result is "true" or "false" from contains; otherwise segment 2 is the type name passed to
     * getValue.
     */
    public String getType(Uri uri) {
        String[] segments = uri.getPath().split(NativeDecoder.decodeString(new byte[]{}, 153));
        String type = segments[2];
        String key = segments[3];
        if (type.equals(StringDecryptor.decryptString(new byte[]{}, 120))) {
            return "" + PreferenceCache.contains(uri.getQueryParameter(StringDecryptor.decryptString(new byte[]{}, 235)), key);
        }
        return "" + PreferenceCache.getValue(uri.getQueryParameter(StringDecryptor.decryptString(new byte[]{}, 244)), key, type);
    }

    /**
     * Only one named ContentValues entry is read; when it is null nothing is stored, and otherwise
     * its boxed type goes straight into put's type checks.
     */
    public Uri insert(Uri uri, ContentValues contentValues) {
        if (contentValues == null) {
            return null;
        }
        String[] segments = uri.getPath().split(NativeDecoder.decodeString(new byte[]{}, 215));
        String key = segments[3];
        Object value = contentValues.get(NativeDecoder.decodeString(new byte[]{}, 57));
        if (value != null) {
            PreferenceCache.put(uri.getQueryParameter(NativeDecoder.decodeString(new byte[]{}, 144)), key, value);
        }
        return null;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only a path whose segment 2 matches the keyword lists entries; any other path returns
        // null.
        if (uri.getPath().split(NativeDecoder.decodeString(new byte[]{}, 130))[2].equals(NativeDecoder.decodeString(new byte[]{}, 196))) {
            Map<String, ?> map = PreferenceCache.getAll(uri.getQueryParameter(StringDecryptor.decryptString(new byte[]{}, 57)));
            if (map != null) {
                MatrixCursor matrixCursor = new MatrixCursor(new String[]{"key", "type", "value"});
                // Each row holds the key, its type name and its value.
                for (String key : map.keySet()) {
                    Object[] row = new Object[3];
                    row[0] = key;
                    row[2] = map.get(key);
                    if (row[2] instanceof Boolean) {
                        row[1] = StringDecryptor.decryptString(new byte[]{}, 13);
                    } else if (row[2] instanceof String) {
                        row[1] = StringDecryptor.decryptString(new byte[]{}, 255);
                    } else if (row[2] instanceof Integer) {
                        row[1] = StringDecryptor.decryptString(new byte[]{}, 40);
                    } else if (row[2] instanceof Long) {
                        row[1] = NativeDecoder.decodeString(new byte[]{}, 152);
                    } else if (row[2] instanceof Float) {
                        row[1] = NativeDecoder.decodeString(new byte[]{}, 239);
                    }
                    matrixCursor.addRow(row);
                }
                return matrixCursor;
            }
        }
        return null;
    }

    /**
     * Behaves as insert and ignores the selection arguments.
     */
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        if (contentValues == null) {
            return 0;
        }
        insert(uri, contentValues);
        return 0;
    }
}
