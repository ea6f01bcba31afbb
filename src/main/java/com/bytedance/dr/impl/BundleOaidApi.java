/*
 * Reads an advertising identifier by calling a method on a system content provider and unpacking
 * the returned Bundle. On newer releases it holds a ContentProviderClient for the single call; on
 * older ones it calls the resolver directly. A zero error code in the Bundle yields an OaidResult
 * carrying the id string, and any other code or an exception is logged and gives null. Callers are
 * expected to check support() first, which limits use to API 29 and later.
 */
package com.bytedance.dr.impl;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.dr.OaidApi;

import app.common.text.StringDecryptor;

public final class BundleOaidApi implements OaidApi {
    @Override
    public String getName() {
        return NativeDecoder.decodeString(new byte[]{}, 119);
    }

    @Override
    public OaidResult getOaid(@NonNull Context context) {
        Uri uri = Uri.parse(NativeDecoder.decodeString(new byte[]{}, 222));
        Bundle result = null;
        try {
            // Above API 17 the call goes through an acquired ContentProviderClient, so a provider
            // that does not exist is found early and returns null without a call.
            if (Build.VERSION.SDK_INT > 17) {
                ContentProviderClient providerClient = context.getContentResolver().acquireContentProviderClient(uri);
                if (providerClient == null) {
                    return null;
                }

                result = providerClient.call(NativeDecoder.decodeString(new byte[]{}, 146), null, null);
                // ContentProviderClient.close() only exists from API 24, so older releases must
                // use the deprecated release() to free the client.
                if (Build.VERSION.SDK_INT >= 24) {
                    providerClient.close();
                } else {
                    providerClient.release();
                }

            } else {
                result = context.getContentResolver().call(uri, NativeDecoder.decodeString(new byte[]{}, 190), null, null);
            }

            // A null Bundle means the provider gave no answer, which the caller sees as null, the
            // same as a failure.
            if (result == null) {
                return null;
            }

            // A missing error key reads as -1, so a Bundle without the key is treated as an error
            // rather than as success.
            int errCode = result.getInt(StringDecryptor.decryptString(new byte[]{}, 104), -1);
            if (errCode == 0) {
                OaidResult oaidResult = new OaidResult();
                oaidResult.oaid = result.getString(StringDecryptor.decryptString(new byte[]{}, 107));
                return oaidResult;
            }else {
                // On a non-zero code the provider's own message is logged if present, and control
                // falls through to the final null.
                String errMsg = result.getString(StringDecryptor.decryptString(new byte[]{}, 61));
                if (!TextUtils.isEmpty(errMsg)) {
                    LoggerImpl.global().error(1, errMsg);
                }
            }

        } catch (Exception e) {
            LoggerImpl.global().error(1, StringDecryptor.decryptString(new byte[]{}, 76), e);
        }
        return null;
    }

    @Override
    public boolean support(Context context) {
        // Only API 29 (Android 10) and above are accepted; the context is not consulted.
        return Build.VERSION.SDK_INT > 28;
    }
}
