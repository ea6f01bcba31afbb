/*
 * Answers ROM and device-vendor checks using Build fields, a class lookup and the first line of
 * output from a shell command. isClassPresent runs its lookup once and keeps the answer in
 * HttpSender.detected. isVendorRom combines a prefix test on a ROM property with the brand and
 * manufacturer tests in isVendorDevice.
 */
package com.bytedance.device.info;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.runtime.state.HttpSender;
import com.Oo.o.Oo.NativeDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

import app.common.text.StringDecryptor;

public class RomDetector {

    /**
     * Set after the first attempt whether or not the class was found, so later calls skip
     * Class.forName and just read HttpSender.detected.
     */
    private static boolean checked;

    public static boolean isClassPresent() {
        if (!checked) {
            try {
                // Class.forName throws when the class is missing rather than returning null. In
                // that case the catch runs, HttpSender.detected keeps its old value, and the check
                // is still marked done.
                if (Class.forName(StringDecryptor.decryptString(new byte[]{}, 123)) != null) {
                    HttpSender.detected = true;
                    checked = true;
                    return true;
                }
            } catch (Exception ignored) {
            }
            checked = true;
        }
        return HttpSender.detected;
    }

    public static boolean isMarkedBuild() {
        return (Build.DISPLAY.contains(NativeDecoder.decodeString(new byte[]{}, 110))) || Build.USER.equals(NativeDecoder.decodeString(new byte[]{}, 170));
    }

    /**
     * Runs a decoded command prefix followed by attr through Runtime.exec and keeps only the first
     * output line. It returns null when there is no output or when anything throws.
     */
    private static String readShellProperty(String attr) {
        BufferedReader bufferedReader = null;
        String line = null;
        try {
            String prop = StringDecryptor.decryptString(new byte[]{}, 24) + attr;

            Process process = Runtime.getRuntime().exec(prop);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = bufferedReader.readLine();
            bufferedReader.close();
        } catch (Throwable ignored) {
            IoUtils.closeQuietly(bufferedReader);
            return line;
        }

        IoUtils.closeQuietly(bufferedReader);
        return line;
    }

    /**
     * An empty argument makes it read the ROM property itself. Case is ignored by lower-casing
     * with the default locale, and because of the short-circuit, isVendorDevice runs only when the
     * prefix test fails.
     */
    public static boolean isVendorRom(String property) {
        boolean result = false;
        String prop = property;

        if (TextUtils.isEmpty(prop)) {
            prop = getRomProperty();
        }

        if (!TextUtils.isEmpty(prop)) {
            prop = prop.toLowerCase(Locale.getDefault());
            if (prop.startsWith(NativeDecoder.decodeString(new byte[]{}, 77))) {
                result = true;
            }
        }

        return result || isVendorDevice();
    }

    public static String getRomProperty() {
        return readShellProperty(StringDecryptor.decryptString(new byte[]{}, 10));
    }

    /**
     * The manufacturer is checked only when the brand is empty or does not match. An empty
     * manufacturer ends the check with false.
     */
    public static boolean isVendorDevice() {
        boolean result = false;

        try {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)
                    && brand.toLowerCase(Locale.getDefault()).startsWith(NativeDecoder.decodeString(new byte[]{}, 235))) {
                result = true;
            } else {
                String manufacturer = Build.MANUFACTURER;
                if (TextUtils.isEmpty(manufacturer)) {
                    return false;
                }

                String manufacturerLower = manufacturer.toLowerCase(Locale.getDefault());
                if (manufacturerLower.startsWith(StringDecryptor.decryptString(new byte[]{}, 28))) {
                    result = true;
                }
            }

        } catch (Throwable ignored) {
        }

        return result;
    }
}
