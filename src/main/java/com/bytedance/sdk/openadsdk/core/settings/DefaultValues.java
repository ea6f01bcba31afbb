/*
 * Holds mutable static defaults read by other settings classes, such as ConfigItem for its
 * auto-start flag and timestamp. The string defaults are decoded once, when the class loads.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class DefaultValues {
    public static int defaultCount = 0;
    public static boolean defaultEnabled = false;
    public static String defaultKind = NativeDecoder.decodeString(new byte[0], 136);
    public static String defaultLabel = StringDecryptor.decryptString(new byte[0], 157);
    public static String defaultName = NativeDecoder.decodeString(new byte[0], 208);
    public static String defaultTag = StringDecryptor.decryptString(new byte[0], 2);
}
