/*
 * Fetches an identifier by calling a method on a content provider and reading the reply Bundle.
 * The identifier is taken only when the reply's status int is 0. A null reply, any other status,
 * or any Exception gives the empty string.
 */
package com.kwad.sdk.core.oaid;

import app.common.text.StringDecryptor;
import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.Oo.o.Oo.NativeDecoder;


public final class BundleOaidClient {
    private Context mContext;

    public BundleOaidClient(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        Bundle bundle = null;
        String str = "";
        try {
            Uri uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 71));
            // Above API 17 the call goes through an acquired ContentProviderClient that is
            // released right after; on API 17 and below ContentResolver.call is used directly.
            if (Build.VERSION.SDK_INT > 17) {
                // acquireContentProviderClient returns null when no provider matches the URI; the
                // resulting exception ends in the empty string.
                ContentProviderClient client = this.mContext.getContentResolver().acquireContentProviderClient(uri);
                Bundle result = client.call(NativeDecoder.decodeString(new byte[]{}, 128), null, null);
                // close() replaces release() from API 24 on
                if (Build.VERSION.SDK_INT >= 24) {
                    client.close();
                } else {
                    client.release();
                }
                bundle = result;
            } else {
                bundle = this.mContext.getContentResolver().call(uri, NativeDecoder.decodeString(new byte[]{}, 166), null, null);
            }
            if (bundle != null) {
                // Default -1 makes a missing status key count as failure, leaving str empty.
                if (bundle.getInt(NativeDecoder.decodeString(new byte[]{}, 204), -1) == 0) {
                    str = bundle.getString(StringDecryptor.decryptString(new byte[]{}, 113));
                }
                String string = bundle.getString(StringDecryptor.decryptString(new byte[]{}, 61));
                new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 93)).append(str).append(StringDecryptor.decryptString(new byte[]{}, 157)).append(string);
            }
        } catch (Exception e) {
        }
        return str;
    }
}
