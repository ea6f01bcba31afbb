/*
 * Static helpers that build diagnostic strings for the bridge. formatMessage changes its output
 * depending on debugEnabled, which BridgeSession sets from the builder's logEnabled option when a
 * session is built.
 */
package com.bytedance.sdk.component.dispatch2;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class LogFormatter {
    private static boolean debugEnabled;

    public static String emptyString() {
        return "";
    }

    public static String formatThrowable(Throwable throwable) {
        // The code from a BridgeException is embedded; every other throwable yields 0.
        return new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 236))
                .append(throwable instanceof BridgeException ? ((BridgeException) throwable).code : 0)
                .append(StringDecryptor.decrypt(new byte[]{}, 36))
                .toString();
    }

    public static String formatMessage(String input) {
        // Null or empty input returns a fixed string instead of formatting.
        if (TextUtils.isEmpty(input)) {
            return NativeDecoder.decode(new byte[]{}, 204);
        }

        String extraDetails = "";

        if (debugEnabled) {
            // Drops the first and last characters; for example "[ab]" gives "ab". A one-character
            // input makes substring(1, 0) throw StringIndexOutOfBoundsException.
            extraDetails = input.substring(1, input.length() - 1);
        }

        String formattedMessage = new StringBuilder(NativeDecoder.decode(new byte[]{}, 157))
                .append(input).toString();
        // With debug off, or when stripping leaves nothing (for example a two-character input),
        // the short suffix is used.
        return !extraDetails.isEmpty() ? formattedMessage + StringDecryptor.decrypt(new byte[]{},
                93) + extraDetails + NativeDecoder.decode(new byte[]{},
                49) : formattedMessage + StringDecryptor.decrypt(new byte[]{},
                44);
    }

    public static void setDebugEnabled(boolean enabled) {
        LogFormatter.debugEnabled = enabled;
    }
}
