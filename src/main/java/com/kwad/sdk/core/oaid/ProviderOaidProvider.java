/*
 * Reads an OAID from a content provider by querying a URI with no projection or filter and taking
 * one named column of the first row. The cursor is closed in finally. A null or empty cursor, or
 * any exception, leaves the empty string.
 */
package com.kwad.sdk.core.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.crash.utils.IoUtils;

import app.common.text.StringDecryptor;

public final class ProviderOaidProvider {
    private Context mContext;

    public ProviderOaidProvider(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String oaid = "";
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 224));
            cursor = this.mContext.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                // getColumnIndex returns -1 for an absent column, which makes getString throw and
                // drops control into the catch, so the empty string is returned.
                oaid = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 206)));
                StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 51));
                sb.append(oaid);
            }
        } catch (Exception e) {
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return oaid;
    }
}
