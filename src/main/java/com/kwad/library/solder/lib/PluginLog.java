/*
 * Formats plugin log lines and forwards them to Logger2: buildLogMessage joins the tag and the
 * message between fixed text pieces, the message-only overload sends the result through
 * logInfoLegacy, and the two Throwable overloads pass the cause on to logErrorWithCause.
 */
package com.kwad.library.solder.lib;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;
import app.logging.Logger2;

public final class PluginLog {
    private static String getEmptyTag() {
        return "";
    }

    private static String buildLogMessage(String tag, String message) {
        return new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 117)).append(tag).append(NativeDecoder.decodeString(new byte[]{}, 122)).append(message).append(NativeDecoder.decodeString(new byte[]{}, 181)).append(getEmptyTag()).toString();
    }

    public static void logError(String tag, String message) {
        Logger2.logInfoLegacy(StringDecryptor.decryptString(new byte[]{}, 193), buildLogMessage(tag, message));
    }

    /**
     * Passes an empty message, so the line carries only the tag and its surrounding text.
     */
    public static void logError(String tag, Throwable keep) {
        Logger2.logErrorWithCause(NativeDecoder.decodeString(new byte[]{}, 82), buildLogMessage(tag, ""), keep);
    }

    public static void logError(String tag, String message, Throwable keep) {
        Logger2.logErrorWithCause(NativeDecoder.decodeString(new byte[]{}, 28), buildLogMessage(tag, message), keep);
    }
}
