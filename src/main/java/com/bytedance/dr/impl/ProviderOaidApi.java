/*
 * Reads the identifier with a query on a content provider whose presence is checked first through
 * PackageManager. support() asks supportChecker whether the provider authority resolves, and
 * getOaid() queries a URI with one selection argument and reads a single named column from the
 * first row. A null cursor or an exception gives null, but a cursor without the column still
 * yields an OaidResult whose oaid is null.
 */
package com.bytedance.dr.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.ArgsInvoker;
import com.bytedance.bdtracker.CloseUtils;
import com.bytedance.dr.OaidApi;

public final class ProviderOaidApi implements OaidApi {
    /**
     * The check receives the Context as args[0]; any throwable, such as a bad cast or a
     * PackageManager failure, is swallowed and reported as false.
     */
    public final ArgsInvoker<Boolean> supportChecker = new ArgsInvoker<Boolean>() {
        @Override
        public Boolean compute(Object[] args) {
            try {
                Context context = (Context) args[0];
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // resolveContentProvider returns null when no installed package publishes the
                    // authority, which makes the check false.
                    return packageManager.resolveContentProvider(NativeDecoder.decodeString(new byte[]{}, 161), 0) != null;
                }
            } catch (Throwable e) {
            }
            return false;
        }
    };


    @Override
    public OaidApi.OaidResult getOaid(@NonNull final Context paramContext) {
        Uri localUri = Uri.parse(NativeDecoder.decodeString(new byte[]{}, 63));
        ContentResolver contentResolver = paramContext.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(localUri, null, null, new String[]{NativeDecoder.decodeString(new byte[]{}, 6)}, null);
            // A null cursor means the provider could not be reached, so null is returned instead
            // of an empty result.
            if (cursor == null) {
                return null;
            }
            OaidApi.OaidResult oaidResult = new OaidApi.OaidResult();
            String oaid = null;
            if (!cursor.isClosed()) {
                // The result of moveToFirst is not checked; on an empty cursor the column read
                // relies on the exception handler below.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 89));
                // getColumnIndex returns -1 for an unknown column, and in that case the oaid stays
                // null.
                if (columnIndex >= 0) {
                    oaid = cursor.getString(columnIndex);
                }
            }
            oaidResult.oaid = oaid;
            return oaidResult;
        } catch (Throwable e) {
            LoggerImpl.global().error(1, NativeDecoder.decodeString(new byte[]{}, 2), e);
            return null;
        } finally {
            // The cursor is closed on every path, including the early return and the catch block,
            // and closeQuietly is given null when the query threw.
            CloseUtils.closeQuietly(cursor);
        }
    }

    @Override
    public String getName() {
        return NativeDecoder.decodeString(new byte[]{}, 141);
    }

    @Override
    public boolean support(Context context) {
        // A null context is rejected here, before args[0] is cast inside the checker.
        if (context == null)
            return false;
        return supportChecker.get(context);
    }
}
