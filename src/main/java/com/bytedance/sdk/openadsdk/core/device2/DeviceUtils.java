/*
 * Detects a set of vendor-specific device traits and reports them as flags. initDeviceInfo must
 * run first: it fills the static caches once, and only on devices whose brand or manufacturer
 * matches one of two decoded prefixes. It uses reflective static calls, system properties and a
 * Settings.Secure value. Until then, or on other devices, the getters give null or false and
 * secureFlag and opMode stay 1, so isSupportedDevice and isFullySupported report false.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class DeviceUtils {
    private static Boolean special;
    private static String propVersion;
    private static String propBrand;
    private static String propName;
    private static String propChannel;
    private static Boolean supported;
    /**
     * The default of 1 makes the checks fail until a 0 is actually read. Both fields stay 1 when
     * their reads throw.
     */
    private static int secureFlag = 1;
    private static int opMode = 1;


    public static boolean isFullySupported() {
        return getSecureFlag() == 0 && isSupportedDevice();
    }

    /**
     * Unlike initDeviceInfo, reads the secure setting afresh from the given context with a default
     * of 0, so a missing setting passes here. isSupported still needs initDeviceInfo to have run.
     */
    public static boolean canUseDevice(Context context) {
        return context != null && readSecureFlag(context) == 0 && isSupported();
    }

    /**
     * Writes 1 for true and 2 for false under two decoded keys. A put failure is ignored, which
     * can leave only the first key written.
     */
    public static void putDeviceInfo(JSONObject object) {
        if (object == null) {
            return;
        }
        try {
            object.put(StringDecryptor.decryptString(new byte[]{97, 104, 57, 118, 66, 49, 65, 76, 100, 55, 84, 49, 57, 54, 90, 97, 100, 109, 78, 115, 108, 72, 67, 78, 10}, 181), isFullySupported() ? 1 : 2);
            object.put(StringDecryptor.decryptString(new byte[]{}, 22), isSupportedDevice() ? 1 : 2);
        } catch (Throwable ignored) {
        }
    }

    public static boolean isSupportedDevice() {
        // All three must hold: the cached support flag, the brand and version check, and an opMode
        // of exactly 0.
        return isSupported() && isPrefixMatch(getPropBrand(), getPropVersion()) && getOpMode() == 0;
    }

    public static String getPropName() {
        return propName;
    }

    public static String getPropVersion() {
        return propVersion;
    }

    public static String getPropBrand() {
        return propBrand;
    }

    // Runs once; later calls return immediately
    public static void initDeviceInfo() {
        // special doubles as the run-once marker. It is set on every path, even when the
        // reflective check throws.
        if (special == null) {
            if (!isOtherVendor() && !isTargetVendor()) {
                // On non-matching devices nothing else is read, so supported stays null and
                // isSupported reports false.
                special = false;
            } else {
                try {
                    Class<?> clazz = Class.forName(NativeDecoder.decodeString(new byte[]{}, 202));
                    special = NativeDecoder.decodeString(new byte[]{}, 52).equals(clazz.getMethod(NativeDecoder.decodeString(new byte[]{}, 32)).invoke(clazz));
                } catch (Throwable e) {
                    special = false;
                }
                // A failed read leaves the field null for good, because the special guard keeps
                // this block from running again.
                if (propVersion == null) {
                    propVersion = readSystemProperty(StringDecryptor.decryptString(new byte[]{}, 196));
                }
                if (propBrand == null) {
                    propBrand = readSystemProperty(StringDecryptor.decryptString(new byte[]{}, 95));
                }
                if (propName == null) {
                    propName = readSystemProperty(StringDecryptor.decryptString(new byte[]{}, 223));
                }
                if (propChannel == null) {
                    propChannel = readSystemProperty(StringDecryptor.decryptString(new byte[]{}, 210));
                }
                if (supported == null) {
                    // Set to false first, so a throw during the comparison still leaves a definite
                    // answer. Both property values must equal their decoded constants.
                    supported = false;
                    try {
                        supported = NativeDecoder.decodeString(new byte[]{}, 158).equals(getSystemProperty(StringDecryptor.decryptString(new byte[]{}, 93), StringDecryptor.decryptString(new byte[]{}, 86))) && StringDecryptor.decryptString(new byte[]{}, 197).equals(getSystemProperty(NativeDecoder.decodeString(new byte[]{}, 49), StringDecryptor.decryptString(new byte[]{}, 161)));
                    } catch (Exception e) {
                    }
                }
                try {
                    // Replaces the default 1 only when the lookup succeeds. A missing setting also
                    // yields 1.
                    secureFlag = Settings.Secure.getInt(SdkContext.getContext().getContentResolver(), StringDecryptor.decryptString(new byte[]{}, 97), 1);
                } catch (Throwable ignored) {
                }
                try {
                    Class<?> clazz = Class.forName(StringDecryptor.decryptString(new byte[]{}, 99));
                    // Passes this process's uid to a reflective static call and takes its Integer
                    // result as the mode.
                    opMode = ((Integer) clazz.getMethod(StringDecryptor.decryptString(new byte[]{}, 102), Integer.TYPE).invoke(clazz, Integer.valueOf(android.os.Process.myUid()))).intValue();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * True when the upper-cased brand starts with one decoded prefix, or the upper-cased
     * manufacturer starts with another. Empty values never match.
     */
    public static boolean isOtherVendor() {
        if (TextUtils.isEmpty(Build.BRAND) || !Build.BRAND.toUpperCase().startsWith(StringDecryptor.decryptString(new byte[]{}, 72))) {
            if (TextUtils.isEmpty(Build.MANUFACTURER) || !Build.MANUFACTURER.toUpperCase().startsWith(NativeDecoder.decodeString(new byte[]{}, 67))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same test as isOtherVendor, with a different pair of prefixes.
     */
    public static boolean isTargetVendor() {
        if (TextUtils.isEmpty(Build.BRAND) || !Build.BRAND.toUpperCase().startsWith(StringDecryptor.decryptString(new byte[]{}, 5))) {
            if (TextUtils.isEmpty(Build.MANUFACTURER) || !Build.MANUFACTURER.toUpperCase().startsWith(StringDecryptor.decryptString(new byte[]{}, 211))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSpecial() {
        if (special == null) {
            return false;
        }
        return special;
    }

    public static boolean isSupported() {
        if (supported == null) {
            return false;
        }
        return supported;
    }

    public static int getSecureFlag() {
        return secureFlag;
    }

    private static int readSecureFlag(Context context) {
        if (context != null) {
            return Settings.Secure.getInt(context.getContentResolver(), StringDecryptor.decryptString(new byte[]{}, 82), 0);
        }
        return 1;
    }

    private static int getOpMode() {
        return opMode;
    }

    public static String getPropChannel() {
        return propChannel;
    }

    /**
     * defaultValue is returned only when the reflective lookup throws. The call itself is given a
     * separate decoded default.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName(NativeDecoder.decodeString(new byte[]{}, 112));
            return (String) clazz.getMethod(StringDecryptor.decryptString(new byte[]{}, 242), String.class, String.class).invoke(clazz, key, NativeDecoder.decodeString(new byte[]{}, 48));
        } catch (Exception e) {
            Logger2.logThrowable(e);
        } catch (Throwable ignored) {
        }
        return defaultValue;
    }

    // Invokes a static no-argument method by reflection and returns its value as text
    private static String readSystemProperty(String methodName) {
        String fallback = null;
        try {
            Class<?> clazz = Class.forName(StringDecryptor.decryptString(new byte[]{}, 146));
            return clazz.getMethod(methodName).invoke(clazz).toString();
        } catch (Throwable e) {
            // Any failure gives null, including a null result whose toString throws.
            return fallback;
        }
    }

    /**
     * Requires a non-empty version and a brand that starts with a decoded prefix. The content of
     * the version is not checked further.
     */
    private static boolean isPrefixMatch(String brand, String version) {
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        if (TextUtils.isEmpty(brand) || !brand.startsWith(StringDecryptor.decryptString(new byte[]{}, 51))) {
            return false;
        }
        return true;
    }

}
