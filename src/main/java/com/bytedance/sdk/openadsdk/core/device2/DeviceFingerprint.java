/*
 * Builds a ROM version string for the device from Build fields and system properties read through
 * an AtsValueSource service, using string constants from NativeDecoder and StringDecryptor.
 * getFingerprint runs computeFingerprint once and keeps a non-empty result, while
 * getBuildFingerprint keeps a separate value built only from Build.DISPLAY,
 * Build.VERSION.INCREMENTAL and a vendor prefix. The detection checks cache their answers in
 * static fields, so Build and class lookups are not repeated. One property may be read on a worker
 * thread through fetchPropertyAsync with a one-second wait, so the first call that reaches it can
 * block. The shared static state has no synchronization.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.values.AtsValueSource;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.PrioritizedFuture;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.AutoService;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.common.text.StringDecryptor;

public class DeviceFingerprint {

    private static final CharSequence miscKeyword = NativeDecoder.decodeString(new byte[] {}, 22);

    /**
     * Substring that isDisplayMatch looks for in the lower-cased Build.DISPLAY.
     */
    private static final CharSequence displayKeyword = StringDecryptor.decryptString(new byte[] {}, 136);

    /**
     * One of the two substrings that hasPropertyKeyword looks for in its lower-cased property
     * value.
     */
    private static final CharSequence systemKeyword = NativeDecoder.decodeString(new byte[] {}, 105);

    private static final CharSequence fallbackKeyword = NativeDecoder.decodeString(new byte[] {}, 58);

    // Class lookup states: 0 = not checked yet, 1 = class found, 2 = not found
    public static int firstClassState = 0;
    public static int secondClassState = 0;
    /**
     * Set by getFingerprint; an empty result is not kept, so computeFingerprint runs again on the
     * next call.
     */
    private static String cachedFingerprint;
    /**
     * Set by getBuildFingerprint; like cachedFingerprint, an empty value counts as not computed.
     */
    private static String cachedBuildFingerprint = null;
    // Integer.MAX_VALUE = not checked yet, 1 = matched, 0 = not matched
    private static int manufacturerState = Integer.MAX_VALUE;

    /**
     * Compares one property value with a fixed target, ignoring case; any exception gives false.
     */
    public static boolean isSystemPropertyMatch() {
        try {
            String key = StringDecryptor.decryptString(new byte[] {}, 230);
            String value = readProperty(key);
            String target = StringDecryptor.decryptString(new byte[] {}, 38);
            return target.equalsIgnoreCase(value);
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * The first call decides the answer and stores 1 or 0, so later calls only compare
     * manufacturerState with 1; an empty or null manufacturer stores 0.
     */
    public static boolean isManufacturerKeyMatched() {
        if (manufacturerState == Integer.MAX_VALUE) {
            String manufacturer = Build.MANUFACTURER;
            String keyword = AdUtils2.replaceHost(NativeDecoder.decodeString(new byte[] {}, 56));
            if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase(Locale.ROOT).contains(keyword)) {
                manufacturerState = 1;
            } else {
                manufacturerState = 0;
            }
        }
        return manufacturerState == 1;
    }

    /**
     * Goes through fetchPropertyAsync, so it may return the cached value at once or wait up to one
     * second for a fresh read; it returns "" if neither yields a value.
     */
    public static String getDeviceProperty() {
        return fetchPropertyAsync(StringDecryptor.decryptString(new byte[] {}, 5));
    }

    /**
     * Gives "" unless isManufacturerKeyMatched; otherwise prefix, property value, separator and
     * Build.DISPLAY are joined in that order.
     */
    public static String buildDisplayVersion() {
        if (isManufacturerKeyMatched()) {
            String prefix = NativeDecoder.decodeString(new byte[] {}, 83);
            String settingValue = readProperty(StringDecryptor.decryptString(new byte[] {}, 142));
            String separator = StringDecryptor.decryptString(new byte[] {}, 75);
            return prefix + settingValue + separator + Build.DISPLAY;
        } else {
            return "";
        }
    }

    /**
     * Lazily fills cachedFingerprint; computeFingerprint can block on a property read, so the
     * first call may be slow.
     */
    public static String getFingerprint() {
        if (TextUtils.isEmpty(cachedFingerprint)) {
            cachedFingerprint = computeFingerprint();
        }
        return cachedFingerprint;
    }

    /**
     * Joins prefix, first property, separator and a second property with no condition; an empty
     * property still yields a string made of the constants.
     */
    public static String buildPropertyVersion() {
        String prefix = StringDecryptor.decryptString(new byte[] {}, 248);
        String property = readProperty(StringDecryptor.decryptString(new byte[] {}, 15));
        String separator = StringDecryptor.decryptString(new byte[] {}, 228);
        return prefix + property + separator + readProperty(StringDecryptor.decryptString(new byte[] {}, 100));
    }

    /**
     * Starts from DISPLAY + suffix + INCREMENTAL and adds at most one prefix, chosen by the first
     * test that passes in this order: first class, second class, then three manufacturer
     * substrings; if none passes, no prefix is added.
     */
    private static String buildFallbackFingerprint() {
        String display = Build.DISPLAY;
        String incremental = Build.VERSION.INCREMENTAL;
        String suffix = StringDecryptor.decryptString(new byte[] {}, 20);
        String fingerprint = display + suffix
                + incremental;
        String manufacturer = Build.MANUFACTURER;
        if (isFirstClassPresent()) {
            fingerprint = NativeDecoder.decodeString(new byte[] {}, 102)
                    + fingerprint;
        } else if (isSecondClassPresent()) {
            fingerprint = StringDecryptor.decryptString(new byte[] {}, 178)
                    + fingerprint;
        } else if (manufacturer.toLowerCase(Locale.ROOT)
                .contains(NativeDecoder.decodeString(new byte[] {}, 123))) {
            fingerprint = NativeDecoder.decodeString(new byte[] {}, 211) + fingerprint;
        } else if (manufacturer.toLowerCase(Locale.ROOT)
                .contains(StringDecryptor.decryptString(new byte[] {}, 42))) {
            fingerprint = NativeDecoder.decodeString(new byte[] {}, 246)
                    + fingerprint;
        } else if (manufacturer.toLowerCase(Locale.ROOT)
                .contains(StringDecryptor.decryptString(new byte[] {}, 88))) {
            fingerprint = StringDecryptor.decryptString(new byte[] {}, 78) + fingerprint;
        }
        return fingerprint;
    }

    /**
     * Always gives a value; an empty property leaves Build.DISPLAY followed by the suffix
     * constant.
     */
    public static String buildDisplayWithSuffix() {
        return Build.DISPLAY
                + StringDecryptor.decryptString(new byte[] {}, 160)
                + readProperty(NativeDecoder.decodeString(new byte[] {}, 100));
    }

    /**
     * True when the property read by readProperty is non-empty; with no AtsValueSource registered
     * it is false.
     */
    public static boolean hasPropertyValue() {
        String key = StringDecryptor.decryptString(new byte[] {}, 170);
        String value = readProperty(key);
        return !TextUtils.isEmpty(value);
    }

    /**
     * Reads the stored value from CacheFactory; any failure in getting the cache or reading it
     * gives "".
     */
    private static String readCachedProperty() {
        String result = "";
        try {
            result = CacheFactory.getCache(NativeDecoder.decodeString(new byte[] {}, 187))
                    .getString(StringDecryptor.decryptString(new byte[] {}, 147), "");
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Three tests in order: brand prefix, manufacturer prefix, then an exact case-insensitive
     * manufacturer match; an empty brand skips the first test and goes on.
     */
    public static boolean isKnownVendor() {
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand)
                && brand.toLowerCase().startsWith(NativeDecoder.decodeString(new byte[] {}, 18))) {
            return true;
        }
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer)
                && manufacturer.toLowerCase().startsWith(NativeDecoder.decodeString(new byte[] {}, 157))) {
            return true;
        }
        return StringDecryptor.decryptString(new byte[] {}, 154).equalsIgnoreCase(manufacturer);
    }

    /**
     * Same shape as isKnownVendor with other constants and no exact-match step; an empty
     * manufacturer or any Throwable gives false.
     */
    public static boolean isKnownVendorSafe() {
        try {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)
                    && brand.toLowerCase().startsWith(NativeDecoder.decodeString(new byte[] {}, 146))) {
                return true;
            }
            String manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer)) {
                return false;
            }
            return manufacturer.toLowerCase().startsWith(StringDecryptor.decryptString(new byte[] {}, 105));
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * State 0 means not yet checked; if Class.forName throws, the state stays 0 and the lookup
     * runs again on the next call.
     */
    public static boolean isSecondClassPresent() {
        if (secondClassState == 0) {
            try {
                String className = NativeDecoder.decodeString(new byte[] {}, 141);
                if (Class.forName(className) != null) {
                    secondClassState = 1;
                } else {
                    secondClassState = 2;
                }
            } catch (Exception e) {
            }
        }
        return secondClassState == 1;
    }

    /**
     * Returns "" unless the first class is present; isFirstClassPresent is cached, so this repeat
     * check costs only a field read.
     */
    public static String buildVersionString() {
        if (isFirstClassPresent()) {
            String prefix = StringDecryptor.decryptString(new byte[] {}, 237);
            String propertyValue = readProperty(NativeDecoder.decodeString(new byte[] {}, 225));
            String separator = NativeDecoder.decodeString(new byte[] {}, 215);
            return prefix + propertyValue + separator
                    + Build.VERSION.INCREMENTAL;
        }
        return "";
    }

    /**
     * Manufacturer and brand are joined before the search, so a substring is also found where it
     * spans the join point.
     */
    public static boolean isManufacturerOrBrandMatch() {
        String combined = Build.MANUFACTURER + Build.BRAND;
        if (TextUtils.isEmpty(combined)) {
            return false;
        }
        String lower = combined.toLowerCase();
        return lower.contains(StringDecryptor.decryptString(new byte[] {}, 81))
                || lower.contains(NativeDecoder.decodeString(new byte[] {}, 70));
    }

    /**
     * Reads hasPropertyValue's property first, then a second property for the result; gives ""
     * when the first is empty.
     */
    public static String buildPropertyDisplay() {
        if (hasPropertyValue()) {
            String prefix = StringDecryptor.decryptString(new byte[] {}, 43);
            String propertyValue = readProperty(NativeDecoder.decodeString(new byte[] {}, 242));
            String separator = NativeDecoder.decodeString(new byte[] {}, 8);
            return prefix + propertyValue + separator
                    + Build.DISPLAY;
        } else {
            return "";
        }
    }

    /**
     * Same three-state cache as isSecondClassPresent: 1 after a successful lookup, unchanged at 0
     * when the lookup throws.
     */
    public static boolean isFirstClassPresent() {
        if (firstClassState == 0) {
            try {
                String clsName = NativeDecoder.decodeString(new byte[] {}, 196);
                Class<?> clazz = Class.forName(clsName);
                if (clazz != null) {
                    firstClassState = 1;
                } else {
                    firstClassState = 2;
                }
            } catch (Exception e) {
            }
        }
        return firstClassState == 1;
    }

    /**
     * Returns the whole Build.DISPLAY when it contains the keyword, else "", so computeFingerprint
     * can return "" from this branch.
     */
    public static String getDisplayIfMatches() {
        String display = Build.DISPLAY;
        if (display != null && display.toLowerCase().contains(NativeDecoder.decodeString(new byte[] {}, 106))) {
            return display;
        }
        return "";
    }

    /**
     * Property value, separator constant and Build.DISPLAY joined with no condition.
     */
    public static String buildSystemDisplay() {
        return readProperty(StringDecryptor.decryptString(new byte[] {}, 110))
                + NativeDecoder.decodeString(new byte[] {}, 245)
                + Build.DISPLAY;
    }

    /**
     * True when either test passes: a substring in Build.DISPLAY or an exact, case-sensitive
     * Build.USER match.
     */
    public static boolean isBuildUserMatch() {
        return Build.DISPLAY
                .contains(StringDecryptor.decryptString(new byte[] {}, 186))
                || Build.USER.equals(NativeDecoder.decodeString(new byte[] {}, 220));
    }

    /**
     * An empty manufacturer gives false; an Exception is logged and also gives false.
     */
    public static boolean isManufacturerContains() {
        try {
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {
                return manufacturer.toLowerCase().contains(StringDecryptor.decryptString(new byte[] {}, 205));
            }
        } catch (Exception e) {
            Logger2.e(NativeDecoder.decodeString(new byte[] {}, 49), e.getMessage());
        }
        return false;
    }

    /**
     * The property is lower-cased before both substring tests; an empty value short-circuits to
     * false.
     */
    public static boolean hasPropertyKeyword() {
        String property = readProperty(StringDecryptor.decryptString(new byte[] {}, 117));
        return !TextUtils.isEmpty(property)
                && (property.toLowerCase().contains(systemKeyword)
                || property.toLowerCase().contains(NativeDecoder.decodeString(new byte[] {}, 148)));
    }

    /**
     * Uses the static displayKeyword, so the constant is built once when the class is loaded.
     */
    public static boolean isDisplayMatch() {
        String display = Build.DISPLAY;
        return !TextUtils.isEmpty(display) && display.toLowerCase().contains(displayKeyword);
    }

    /**
     * Separate from cachedFingerprint and built only from Build fields and the class checks, with
     * no property read or thread wait.
     */
    public static String getBuildFingerprint() {
        if (TextUtils.isEmpty(cachedBuildFingerprint)) {
            cachedBuildFingerprint = buildFallbackFingerprint();
        }
        return cachedBuildFingerprint;
    }

    /**
     * Uses getDeviceProperty, so it may wait up to one second; returns "" when the value contains
     * neither substring, which lets computeFingerprint go on to later checks.
     */
    public static String buildPropertyWithDisplay() {
        String property = getDeviceProperty();
        if (property != null && (property.toLowerCase().contains(NativeDecoder.decodeString(new byte[] {}, 105))
                || property.toLowerCase().contains(NativeDecoder.decodeString(new byte[] {}, 134)))) {
            return property
                    + NativeDecoder.decodeString(new byte[] {}, 181)
                    + Build.DISPLAY;
        }
        return "";
    }

    /**
     * Matches either of two manufacturer substrings; exceptions are logged under their own tag and
     * give false.
     */
    public static boolean isManufacturerLike() {
        try {
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {
                return manufacturer.toLowerCase()
                        .contains(NativeDecoder.decodeString(new byte[] {}, 120))
                        || manufacturer.toLowerCase()
                        .contains(StringDecryptor.decryptString(new byte[] {}, 242));
            }
        } catch (Exception e) {
            Logger2.e(NativeDecoder.decodeString(new byte[] {}, 30),
                    e.getMessage());
        }
        return false;
    }

    /**
     * An ordered chain in which the first passing test decides the result, so moving a check
     * changes the answer for devices matching more than one. For example, a device where
     * isFirstClassPresent is true always gets buildVersionString, even when isBuildUserMatch would
     * also be true.
     */
    private static String computeFingerprint() {
        if (isFirstClassPresent()) {
            return buildVersionString();
        }
        if (isBuildUserMatch()) {
            // Returns the getDisplayIfMatches result even when it is "", so an empty fingerprint
            // is possible here and leaves the cache unset.
            return getDisplayIfMatches();
        }
        if (isManufacturerKeyMatched()) {
            return buildDisplayVersion();
        }
        // The two string builders are called first and their non-empty result is used, because
        // they return "" rather than a flag when they do not apply.
        String propertyWithDisplay = buildPropertyWithDisplay();
        if (!TextUtils.isEmpty(propertyWithDisplay)) {
            return propertyWithDisplay;
        }
        if (hasPropertyKeyword()) {
            return buildPropertyVersion();
        }
        if (isDisplayMatch()) {
            return buildDisplayWithSuffix();
        }
        if (isManufacturerOrBrandMatch()) {
            return buildSystemDisplay();
        }
        String propertyDisplay = buildPropertyDisplay();
        if (!TextUtils.isEmpty(propertyDisplay)) {
            return propertyDisplay;
        }
        // Checks the manufacturer directly, with no cached state, and joins DISPLAY and
        // INCREMENTAL with prefix and separator constants.
        if (Build.MANUFACTURER.toLowerCase(Locale.ROOT)
                .contains(NativeDecoder.decodeString(new byte[] {}, 0))) {
            return StringDecryptor.decryptString(new byte[] {}, 231)
                    + Build.DISPLAY
                    + NativeDecoder.decodeString(new byte[] {}, 61)
                    + Build.VERSION.INCREMENTAL;
        }
        // Both this branch and the next can block on getDeviceProperty.
        if (isKnownVendor()) {
            return StringDecryptor.decryptString(new byte[] {}, 157) + getDeviceProperty();
        }
        if (isSystemPropertyMatch()) {
            return NativeDecoder.decodeString(new byte[] {}, 229) + getDeviceProperty();
        }
        // Default when no check passes: Build.DISPLAY and Build.VERSION.INCREMENTAL joined by a
        // separator constant.
        return Build.DISPLAY
                + NativeDecoder.decodeString(new byte[] {}, 14)
                + Build.VERSION.INCREMENTAL;
    }

    /**
     * Gives "" when no AtsValueSource is registered; otherwise the source's own value is returned
     * unchanged.
     */
    public static String readProperty(String key) {
        AtsValueSource source = AutoService.getService(AtsValueSource.class);
        if (source != null) {
            return source.getValue(key);
        }
        return "";
    }

    // Uses the cached value if present, otherwise reads it on a worker thread and waits up to one second.
    private static String fetchPropertyAsync(String key) {
        // Holds the cached value and, after a failure or timeout, keeps it, so a failed read gives
        // "".
        String result = "";
        try {
            result = readCachedProperty();
            if (TextUtils.isEmpty(result)) {
                ValueCacheTask task = new ValueCacheTask(key);
                // Wrapped in a future so the caller can wait on the result with a timeout while
                // the read runs on the pool.
                PrioritizedFuture<String> future = new PrioritizedFuture<>(task, 5, 2);
                ThreadPool.execute(new NamedRunnable(
                        StringDecryptor.decryptString(new byte[] {}, 86)) {
                    @Override
                    public void run() {
                        future.run();
                    }
                });
                // On timeout the exception is swallowed below, but the task still runs and may
                // store its value, so a later call can find it in the cache.
                result = future.get(1, TimeUnit.SECONDS);
            }
        } catch (Throwable ignored) {
        }
        // Turns null into "" so callers only need emptiness checks.
        return result == null ? "" : result;
    }

    /**
     * An empty argument is replaced by getDeviceProperty, which may block up to one second.
     */
    public static boolean isRomMatch(String property) {
        if (TextUtils.isEmpty(property)) {
            property = getDeviceProperty();
        }
        // Java operator precedence groups this as (non-empty and prefix match) or
        // isKnownVendorSafe(), so the vendor check alone can make it true even with an empty
        // property.
        return !TextUtils.isEmpty(property) &&
                property.toLowerCase().startsWith(StringDecryptor.decryptString(new byte[] {}, 242)) ||
                isKnownVendorSafe();
    }

    // Reads a property and stores a non-empty result in the cache.
    public static class ValueCacheTask implements Callable<String> {
        /**
         * The property key passed to readProperty when call runs on the worker thread.
         */
        private String propertyKey;

        public ValueCacheTask(String propertyKey) {
            this.propertyKey = propertyKey;
        }

        @Override
        public String call() throws Exception {
            System.currentTimeMillis();
            String value = readProperty(propertyKey);
            System.currentTimeMillis();
            // Only non-empty values are stored, so an empty read leaves the cache unfilled and the
            // next fetchPropertyAsync call starts a new read.
            if (!TextUtils.isEmpty(value)) {
                try {
                    CacheFactory.getCache(NativeDecoder.decodeString(new byte[] {}, 197))
                            .putString(NativeDecoder.decodeString(new byte[] {}, 241), value);
                } catch (Throwable ignored) {
                }
            }
            // Returned whether or not the cache write succeeded; write errors are swallowed.
            return value;
        }
    }
    private static boolean primaryRom;
    public static boolean isPrimaryRom() {
        return primaryRom;
    }
    private static boolean secondaryRom;
    public static boolean isSecondaryRom() {
        return secondaryRom;
    }
    private static String romName;
    public static String getRomName() {
        return romName;
    }
    public static boolean needsRomPrefix(String a0) {
        return false;
    }
}
