/*
 * Keeps the app package name and a label built around it in static fields. Both start from decoded
 * constants, and the static block calls refresh on class load, so they take real values when
 * ProviderClient already has a context.
 */
package com.bytedance.sdk.component.prefs.provider;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class AppIdentity {
    public static String packageName = NativeDecoder.decodeString(new byte[]{}, 143);
    public static String packageLabel = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 204)).append(packageName).append(StringDecryptor.decryptString(new byte[]{}, 33)).toString();

    static {
        refresh();
    }

    // Rebuilds the values from the real package name once a context is available.
    public static void refresh() {
        Context context = ProviderClient.getContext();
        // With no context both fields keep their earlier values, so refresh can safely be called
        // again later.
        if (context != null) {
            packageName = context.getPackageName();
            packageLabel = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 195)).append(packageName).append(StringDecryptor.decryptString(new byte[]{}, 126)).toString();
        }
    }
}
