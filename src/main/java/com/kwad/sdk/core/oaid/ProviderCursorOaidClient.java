/*
 * Queries a content provider URI and takes the identifier from the first row of the returned
 * cursor. getOAID runs the query and passes the cursor to readOaidFromCursor, which reads a string
 * column by name. The cursor is closed in finally whether or not the read succeeded. A null or
 * closed cursor, a missing column, or any throwable gives the empty string.
 */
package com.kwad.sdk.core.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.Oo.o.Oo.NativeDecoder;

import com.kwad.sdk.crash.utils.IoUtils;

public final class ProviderCursorOaidClient {
    private Context mContext;

    public ProviderCursorOaidClient(Context context) {
        this.mContext = context;
    }

    private static String readOaidFromCursor(Cursor cursor) {
        String str = "";
        if (cursor != null) {
            if (!cursor.isClosed()) {
                // The result of moveToFirst is not checked; on an empty cursor getString throws,
                // and the catch in getOAID leaves the empty string.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 22));
                // getColumnIndex returns -1 for an unknown column, so the string is read only when
                // the column exists.
                if (columnIndex >= 0) {
                    str = cursor.getString(columnIndex);
                }
                int columnIndex2 = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 61));
                if (columnIndex2 > 0) {
                    cursor.getInt(columnIndex2);
                }
                int columnIndex3 = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 127));
                if (columnIndex3 > 0) {
                    cursor.getLong(columnIndex3);
                }
            }
        }
        return str;
    }

    public final String getOAID() {
        String str = "";
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(NativeDecoder.decodeString(new byte[]{}, 110));
            cursor = this.mContext.getContentResolver()
                    .query(uri, null, null, new String[]{NativeDecoder.decodeString(new byte[]{}, 106)}, null);
            // readOaidFromCursor itself returns the empty string for a null cursor, so a query
            // that returns null needs no separate check.
            str = readOaidFromCursor(cursor);
            StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 253));
            sb.append(str);
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            try {
                // Runs on every path, including a query that threw before cursor was assigned.
                IoUtils.closeQuietly(cursor);
            } catch (Exception e) {
            }
        }
        return str;
    }
}
