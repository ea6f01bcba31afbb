/*
 * Renders a process error state as one text block. It starts with a fixed opening, then gives
 * condition, process name, pid, uid, tag, short message and long message, each between its own
 * prefix and suffix, and ends with a fixed closing. Values are appended as they stand, so a null
 * tag or message appears as the text null.
 */
package com.bytedance.anr.monitor;

import android.app.ActivityManager;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class ProcessErrorFormatter {
    /**
     * Its caller in AnrReporter passes only a non-null state whose pid is this process; a null
     * argument would throw NullPointerException on the first field access.
     */
    public static String formatErrorState(final ActivityManager.ProcessErrorStateInfo error) {
        String result = NativeDecoder.decodeString(new byte[] {}, 199);
        result += new StringBuilder(StringDecryptor.decryptString(new byte[] {}, 167)).append(error.condition).append(StringDecryptor.decryptString(new byte[] {}, 29)).toString();
        result += new StringBuilder(StringDecryptor.decryptString(new byte[] {}, 185)).append(error.processName).append(NativeDecoder.decodeString(new byte[] {}, 155)).toString();
        result += new StringBuilder(StringDecryptor.decryptString(new byte[] {}, 101)).append(error.pid).append(NativeDecoder.decodeString(new byte[] {}, 123)).toString();
        result += new StringBuilder(NativeDecoder.decodeString(new byte[] {}, 250)).append(error.uid).append(StringDecryptor.decryptString(new byte[] {}, 155)).toString();
        result += new StringBuilder(NativeDecoder.decodeString(new byte[] {}, 150)).append(error.tag).append(NativeDecoder.decodeString(new byte[] {}, 145)).toString();
        result += new StringBuilder(StringDecryptor.decryptString(new byte[] {}, 180)).append(error.shortMsg).append(StringDecryptor.decryptString(new byte[] {}, 45)).toString();
        result += new StringBuilder(NativeDecoder.decodeString(new byte[] {}, 168)).append(error.longMsg).append(NativeDecoder.decodeString(new byte[] {}, 195)).toString();
        result += NativeDecoder.decodeString(new byte[] {}, 216);
        return result;
    }
}
