/*
 * Builds a ROM version string for the device. getRomVersion tries an ordered list of detectors
 * (class presence, build markers, manufacturer, ROM property, system properties, brand) and
 * returns the formatter paired with the first one that matches, with Build.DISPLAY as the last
 * fallback. Most formatters join decoded labels with values from readSystemProperty, which starts
 * one shell process per property. As a result, a single getRomVersion call can start several
 * processes.
 */
package com.bytedance.device.info;

import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

import app.common.text.StringDecryptor;

public class RomVersionProvider {

    private static final CharSequence propertyMarker;
    private static final CharSequence brandMarker;
    private static final CharSequence displayMarker;

    static {
        // Decoded once when the class loads, so hasPropertyMarker and isDisplayMarked do not
        // decode again on each call.
        brandMarker = NativeDecoder.decodeString(new byte[]{}, 3);
        displayMarker = NativeDecoder.decodeString(new byte[]{}, 224);
        propertyMarker = StringDecryptor.decryptString(new byte[]{}, 201);
    }

    /**
     * Returns an empty string unless RomDetector.isClassPresent is true. It repeats the check made
     * in getRomVersion, but RomDetector caches the answer, so no second class lookup happens.
     */
    public static String getIncrementalVersionInfo() {
        String version = "";

        if (RomDetector.isClassPresent()) {
            version = NativeDecoder.decodeString(new byte[]{}, 161)
                    + readSystemProperty(NativeDecoder.decodeString(new byte[]{}, 218))
                    + StringDecryptor.decryptString(new byte[]{}, 213)
                    + Build.VERSION.INCREMENTAL;
        }

        return version;
    }

    /**
     * The property is lower-cased before the containment test, so propertyMarker can only match if
     * it is itself lower case.
     */
    public static boolean hasPropertyMarker() {
        boolean hasProperty = false;
        String property = readSystemProperty(NativeDecoder.decodeString(new byte[]{}, 27));
        if (!TextUtils.isEmpty(property)) {
            property = property.toLowerCase(Locale.getDefault());
            if (property.contains(propertyMarker)) {
                hasProperty = true;
            }
        }

        return hasProperty;
    }

    /**
     * Empty unless isSystemPropertySet finds a non-empty value. In that case it joins a label, a
     * property and a separator with Build.DISPLAY.
     */
    public static String getSystemPropertyInfo() {
        String info = "";

        if (isSystemPropertySet()) {
            info = StringDecryptor.decryptString(new byte[]{}, 175)
                    + readSystemProperty(NativeDecoder.decodeString(new byte[]{}, 48))
                    + StringDecryptor.decryptString(new byte[]{}, 106) + Build.DISPLAY;
        }

        return info;
    }

    /**
     * RomDetector.getRomProperty returns null when the command fails or prints nothing, which
     * leaves the result empty. When the property matches, the result keeps the property's original
     * case.
     */
    public static String getRomPropertyInfo() {
        String version = "";

        String prop = RomDetector.getRomProperty();
        if (prop != null) {
            if (prop.toLowerCase(Locale.getDefault()).contains(StringDecryptor.decryptString(new byte[]{}, 175))) {
                version = prop + NativeDecoder.decodeString(new byte[]{}, 196) + Build.DISPLAY;
            }
        }

        return version;
    }

    public static String getManufacturerRomInfo() {
        String result = "";

        boolean isRom = isManufacturerRom();
        if (isRom) {
            result = NativeDecoder.decodeString(new byte[]{}, 172)
                    + readSystemProperty(NativeDecoder.decodeString(new byte[]{}, 227))
                    + NativeDecoder.decodeString(new byte[]{}, 242) + Build.DISPLAY;
        }

        return result;
    }

    /**
     * MANUFACTURER and BRAND are joined before the test, so a marker can match across the point
     * where one ends and the other begins.
     */
    public static boolean isKnownRomBrand() {
        String brand = Build.MANUFACTURER + Build.BRAND;
        if (TextUtils.isEmpty(brand)){
            return false;
        }

        brand = brand.toLowerCase(Locale.getDefault());
        if (brand.contains(NativeDecoder.decodeString(new byte[]{}, 133))
                || brand.contains(StringDecryptor.decryptString(new byte[]{}, 56))){
            return true;
        }

        return false;
    }

    /**
     * Returns the whole Build.DISPLAY when it contains the decoded marker, and an empty string
     * otherwise. getRomVersion returns this directly after isMarkedBuild, so an empty result there
     * is not replaced by a later fallback.
     */
    public static String getDisplayVersion() {
        String version = "";

        String displayId = Build.DISPLAY;
        if (displayId != null && displayId.toLowerCase(Locale.getDefault()).contains(NativeDecoder.decodeString(new byte[]{}, 35))) {
            version = displayId;
        }

        return version;
    }

    public static boolean isManufacturerRom(){
        boolean isRom = false;
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer)){
            manufacturer = manufacturer.toLowerCase(Locale.getDefault());
            if (manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 152))) {
                isRom = true;
            }
        }

        return isRom;
    }

    /**
     * When readSystemProperty yields null, string concatenation writes the text null into the
     * summary. This also applies to getPropAndDisplay and getDisplayAndProp.
     */
    public static String getRomPropsSummary() {
        return readSystemProperty(StringDecryptor.decryptString(new byte[]{}, 185))
                + NativeDecoder.decodeString(new byte[]{}, 68)
                + readSystemProperty(NativeDecoder.decodeString(new byte[]{}, 76));
    }

    public static String getPropAndDisplay() {
        return readSystemProperty(NativeDecoder.decodeString(new byte[]{}, 61))
                + NativeDecoder.decodeString(new byte[]{}, 11) + Build.DISPLAY;
    }

    public static String getDisplayAndProp() {
        return Build.DISPLAY + StringDecryptor.decryptString(new byte[]{}, 125) + readSystemProperty(StringDecryptor.decryptString(new byte[]{}, 84));
    }

    /**
     * A null value and an empty value both count as not set.
     */
    public static boolean isSystemPropertySet() {
        return !TextUtils.isEmpty(readSystemProperty(StringDecryptor.decryptString(new byte[]{}, 97)));
    }

    /**
     * Order matters. A matching test returns its formatter's output without checking for
     * emptiness, except at the ROM property and system property steps, which fall through when
     * empty. For example, if isClassPresent and isMarkedBuild are false but isManufacturerRom is
     * true, the result is getManufacturerRomInfo and no later checks run.
     */
    public static String getRomVersion() {
        if (RomDetector.isClassPresent()) {
            return getIncrementalVersionInfo();
        }

        if (RomDetector.isMarkedBuild()) {
            return getDisplayVersion();
        }

        if (isManufacturerRom()) {
            return getManufacturerRomInfo();
        }

        String version = getRomPropertyInfo();
        if (!TextUtils.isEmpty(version)) {
            return version;
        }

        if (hasPropertyMarker()) {
            return getRomPropsSummary();
        }

        if (isDisplayMarked()) {
            return getDisplayAndProp();
        }

        if (isKnownRomBrand()) {
            return getPropAndDisplay();
        }

        version = getSystemPropertyInfo();
        if (!TextUtils.isEmpty(version)) {
            return version;
        }

        return Build.DISPLAY;
    }

    public static boolean isDisplayMarked() {
        boolean isMarked = false;
        String displayId = Build.DISPLAY;
        if (!TextUtils.isEmpty(displayId)) {
            displayId = displayId.toLowerCase(Locale.getDefault());
            if (displayId.contains(displayMarker)) {
                isMarked = true;
            }
        }

        return isMarked;
    }

    /**
     * Starts from an empty string, so an exception before readLine returns empty rather than null.
     * If the command printed nothing, readLine still yields null. The process is destroyed after
     * the first line whether or not more output follows.
     */
    private static String readSystemProperty(String propName) {
        String line = "";
        BufferedReader reader = null;
        try {
            String prop = StringDecryptor.decryptString(new byte[]{}, 63) + propName;
            Process process = Runtime.getRuntime().exec(prop);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = reader.readLine();
            process.destroy();
        } catch (Throwable ignored) {
            IoUtils.closeQuietly(reader);
            return line;
        }
        IoUtils.closeQuietly(reader);
        return line;
    }
}
