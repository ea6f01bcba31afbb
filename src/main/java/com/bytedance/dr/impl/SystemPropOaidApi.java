/*
 * Reads the identifier from a content provider, allowed only when a system property holds an
 * expected value. getSystemProperty() wraps the hidden SystemProperties API and falls back to a
 * default on any failure, and propSupportChecker compares its result with a fixed string.
 * getOaid() queries a URI, reads one column of the first row and always returns an OaidResult,
 * with a null oaid when nothing could be read.
 */
package com.bytedance.dr.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemProperties;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.ArgsInvoker;
import com.bytedance.bdtracker.CloseUtils;
import com.bytedance.dr.OaidApi;

import app.common.text.StringDecryptor;

public final class SystemPropOaidApi implements OaidApi {
    public static final ArgsInvoker<Boolean> propSupportChecker = new ArgsInvoker<Boolean>() {
        @Override
        public Boolean compute(Object[] args) {
            String prop = getSystemProperty(NativeDecoder.decodeString(new byte[]{}, 181), StringDecryptor.decryptString(new byte[]{}, 141));
            // Calling equals on the constant keeps the check from failing if the property value is
            // null.
            return NativeDecoder.decodeString(new byte[]{}, 153).equals(prop);
        }
    };

    public static String getSystemProperty(String propName, String defaultValue) {
        try {
            // Any throwable from the hidden API, such as a missing class or method, is swallowed
            // so that the caller gets the default value.
            defaultValue = SystemProperties.get(propName, defaultValue);
        } catch (Throwable e) {
        }
        return defaultValue;
    }

    @Override
    public OaidResult getOaid(@NonNull Context context) {
        OaidResult oaidResult = new OaidResult();
        String oaid = null;
        Uri localUri = Uri.parse(NativeDecoder.decodeString(new byte[]{}, 59));
        if (localUri != null)
        {
            Cursor cursor = null;
            try
            {
                cursor = context.getContentResolver().query(localUri, null, null, null, null);
                // On a new cursor, moveToNext moves to the first row, so an empty cursor leaves
                // the oaid null.
                if ((cursor != null) && (cursor.moveToNext())) {
                    oaid = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 162)));
                }
            } catch (Exception e) {
                // Query failures are logged and not rethrown, so the caller still gets a non-null
                // OaidResult.
                LoggerImpl.global().error(1, StringDecryptor.decryptString(new byte[]{}, 195), e);
            } finally {
                CloseUtils.closeQuietly(cursor);
            }
        }
        oaidResult.oaid = oaid;
        return oaidResult;
    }

    @Override
    public boolean support(Context context) {
        // The support check reads only the system property and ignores the context.
        return propSupportChecker.get();
    }

    @Override
    public String getName() {
       return NativeDecoder.decodeString(new byte[]{}, 28);
    }
}
