/*
 * Works out which ABI the app's native code runs under, once when the class loads, and caches it
 * for getAbi. Detection first reads the ABI recorded in the application info by reflection through
 * FieldUtils2, and keeps it if it matches the process bitness in the abiBits table. Otherwise it
 * scans the installed APK for native library folders and picks the first device-supported ABI the
 * APK ships. Each step records its findings in a JSON object that lives only for one detection
 * run.
 */
package com.bytedance.sdk.openadsdk.core.abi;

import android.content.Context;
import android.os.Build;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.util.BuildUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Determines the ABI the app runs with and caches the result.
 */
public class AbiDetector {

    private static String cpuAbi;
    private static String cachedAbi;

    static {
        // Primary device ABI, read once at class load: the first entry of SUPPORTED_ABIS from
        // Lollipop on, CPU_ABI before that.
        if (BuildUtils.isLollipopOrHigher()) {
            cpuAbi = Build.SUPPORTED_ABIS[0];
        } else {
            cpuAbi = Build.CPU_ABI;
        }
    }

    // ABI name -> bitness
    private static Map<String, Integer> abiBits = new HashMap<>();

    static {
        // Seven ABI names mapped to a bitness of 32 or 64. The keys filter library folders in
        // collectLibEntries and serve as the bitness lookup in detectPrimaryAbi.
        abiBits.put(StringDecryptor.decode(new byte[]{}, 228), 64);
        abiBits.put(NativeDecoder.decode(new byte[]{}, 36), 32);
        abiBits.put(StringDecryptor.decode(new byte[]{}, 148), 32);
        abiBits.put(NativeDecoder.decode(new byte[]{}, 33), 64);
        abiBits.put(NativeDecoder.decode(new byte[]{}, 195), 32);
        abiBits.put(NativeDecoder.decode(new byte[]{}, 70), 64);
        abiBits.put(StringDecryptor.decode(new byte[]{}, 17), 32);

        // Must run after the map is filled, because both detection paths read abiBits. Static
        // blocks run in textual order, so moving this above the puts would leave the lookups
        // empty.
        cachedAbi = detectAbi();
    }

    /**
     * Seeds the diagnostics object with eight fixed key/value pairs. A JSONException is only
     * logged, so the caller still gets the object, possibly only partly filled.
     */
    private static JSONObject buildAbiInfo() {
        JSONObject abiInfo = new JSONObject();
        try {
            abiInfo.put(NativeDecoder.decode(new byte[]{}, 251), NativeDecoder.decode(new byte[]{}, 4));
            abiInfo.put(NativeDecoder.decode(new byte[]{}, 120), NativeDecoder.decode(new byte[]{}, 79));
            abiInfo.put(NativeDecoder.decode(new byte[]{}, 127), StringDecryptor.decode(new byte[]{}, 202));
            abiInfo.put(StringDecryptor.decode(new byte[]{}, 27), StringDecryptor.decode(new byte[]{}, 203));
            abiInfo.put(StringDecryptor.decode(new byte[]{}, 44), NativeDecoder.decode(new byte[]{}, 18));
            abiInfo.put(StringDecryptor.decode(new byte[]{}, 182), StringDecryptor.decode(new byte[]{}, 136));
            abiInfo.put(NativeDecoder.decode(new byte[]{}, 217), NativeDecoder.decode(new byte[]{}, 28));
            abiInfo.put(NativeDecoder.decode(new byte[]{}, 136), StringDecryptor.decode(new byte[]{}, 205));
        } catch (JSONException e) {
            Logger2.logThrowable(e);
        }
        return abiInfo;
    }

    /**
     * Falls back to the APK scan only when detectPrimaryAbi returns null. Both steps write into
     * the same diagnostics object.
     */
    private static String detectAbi() {
        JSONObject buildAbiInfo = buildAbiInfo();
        String abiFromSystem = detectPrimaryAbi(buildAbiInfo);
        if (abiFromSystem != null) {
            return abiFromSystem;
        }
        return detectAbiFromApk(buildAbiInfo);
    }

    /**
     * Groups the APK's non-directory entries that match the library pattern by their parent folder
     * name, keeping only folders that are abiBits keys. For example, an entry a/b/c splits into a,
     * b and c, and is filed under b only if b is a known ABI.
     */
    private static Map<String, List<ZipEntry>> collectLibEntries(ZipFile zipFile) {
        Map<String, List<ZipEntry>> map = new HashMap<>();
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        Pattern compile = Pattern.compile(NativeDecoder.decode(new byte[]{}, 228));
        while (entries.hasMoreElements()) {
            ZipEntry nextElement = entries.nextElement();
            if (!nextElement.isDirectory() && compile.matcher(nextElement.getName()).matches()) {
                String[] split = nextElement.getName().split(File.separator);
                // An entry with a single path part has no parent folder, so it is skipped.
                if (!(split == null || split.length < 2)) {
                    // the parent directory of the library names its ABI
                    String str = split[split.length - 2];
                    if (abiBits.containsKey(str)) {
                        // The first matching entry for a folder creates that folder's list.
                        if (map.get(str) == null) {
                            map.put(str, new LinkedList<>());
                        }
                        map.get(str).add(nextElement);
                    }
                }
            }
        }
        Logger2.debug(NativeDecoder.decode(new byte[]{}, 136), NativeDecoder.decode(new byte[]{}, 86) + zipFile.getName() + NativeDecoder.decode(new byte[]{}, 252) + map.toString());
        return map;
    }

    /**
     * Finds the installed APK through the package info and scans it. The chosen ABI follows the
     * device's preference order, not the APK's.
     */
    private static String detectAbiFromApk(JSONObject abiInfo) {
        try {
            Context context = SdkContext.getContext();
            String str = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.sourceDir;
            ZipFile zipFile = new ZipFile(new File(str));
            Map<String, List<ZipEntry>> collectLibEntries = collectLibEntries(zipFile);
            // The key set is copied so it stays usable after the zip file is closed. A failed
            // close is only logged.
            Set<String> keySet = new HashSet<>(collectLibEntries.keySet());
            try {
                zipFile.close();
            } catch (IOException unused) {
                Logger2.info(NativeDecoder.decode(new byte[]{}, 250), NativeDecoder.decode(new byte[]{}, 160));
            }
            // Device ABIs in preference order: the full supported list from Lollipop on, otherwise
            // the primary and secondary CPU ABI.
            String[] strArr = BuildUtils.isLollipopOrHigher() ? Build.SUPPORTED_ABIS : new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            // An APK with no native library folders sets no constraint, so the device's first ABI
            // is returned.
            if (keySet.isEmpty()) {
                Logger2.info(StringDecryptor.decode(new byte[]{}, 208), StringDecryptor.decode(new byte[]{}, 126) + strArr[0]);
                putJsonValue(abiInfo, StringDecryptor.decode(new byte[]{}, 135), strArr[0]);
                return strArr[0];
            }
            // The first device ABI that the APK ships wins. For example, with device order X, Y
            // and APK folders {Y}, Y is returned.
            for (String str2 : strArr) {
                if (keySet.contains(str2)) {
                    Logger2.info(StringDecryptor.decode(new byte[]{}, 93), StringDecryptor.decode(new byte[]{}, 187).concat(String.valueOf(str2)));
                    putJsonValue(abiInfo, StringDecryptor.decode(new byte[]{}, 88), str2);
                    return str2;
                }
            }
        } catch (Throwable th) {
            // Any failure, such as a missing package or an unreadable APK, is logged and recorded,
            // then falls through to the device default below.
            Logger2.error(StringDecryptor.decode(new byte[]{}, 249), StringDecryptor.decode(new byte[]{}, 122), th);
            putJsonValue(abiInfo, NativeDecoder.decode(new byte[]{}, 17), StringDecryptor.decode(new byte[]{}, 123));
        }
        // Also reached when the APK ships library folders but none matches a device ABI. The
        // device's primary ABI is returned in that case.
        if (BuildUtils.isLollipopOrHigher()) {
            putJsonValue(abiInfo, NativeDecoder.decode(new byte[]{}, 64), Build.SUPPORTED_ABIS[0]);
            return Build.SUPPORTED_ABIS[0];
        }
        putJsonValue(abiInfo, NativeDecoder.decode(new byte[]{}, 199), Build.CPU_ABI);
        return Build.CPU_ABI;
    }

    /**
     * Normally returns the value set at class load. Only when that value is null does it run
     * detection again and store the new result.
     */
    public static String getAbi() {
        String str = cachedAbi;
        if (str != null) {
            return str;
        }
        String abi = detectAbi();
        cachedAbi = abi;
        return abi;
    }

    // Returns the ABI recorded in the application info when it fits the bitness of the process.
    private static String detectPrimaryAbi(JSONObject abiInfo) {
        int i;
        if (BuildUtils.isLollipopOrHigher()) {
            try {
                // Reads a field of the ApplicationInfo by reflection. FieldUtils2 returns null
                // when no class in the hierarchy declares the field, which makes this method
                // return null.
                String str = (String) FieldUtils2.getFieldValue(SdkContext.getContext().getApplicationInfo(), NativeDecoder.decode(new byte[]{}, 211));
                Logger2.info(NativeDecoder.decode(new byte[]{}, 223), NativeDecoder.decode(new byte[]{}, 9).concat(String.valueOf(str)));
                putJsonValue(abiInfo, NativeDecoder.decode(new byte[]{}, 39), str);
                if (str != null) {
                    // Process.is64Bit needs Marshmallow, so on older releases the bitness stays 0,
                    // meaning unknown.
                    if (BuildUtils.isMarshmallowOrHigher()) {
                        i = 0;
                        try {
                            i = android.os.Process.is64Bit() ? 64 : 32;
                            Logger2.info(StringDecryptor.decode(new byte[]{}, 102), StringDecryptor.decode(new byte[]{}, 221).concat(String.valueOf(i)));
                        } catch (Exception unused) {
                            Logger2.info(NativeDecoder.decode(new byte[]{}, 37), StringDecryptor.decode(new byte[]{}, 18).concat(String.valueOf(i)));
                        }
                    } else {
                        Logger2.info(NativeDecoder.decode(new byte[]{}, 247), NativeDecoder.decode(new byte[]{}, 226));
                        i = 0;
                    }
                    putJsonValue(abiInfo, NativeDecoder.decode(new byte[]{}, 36), String.valueOf(i));
                    // With the bitness unknown, the recorded ABI is accepted as it is.
                    if (i == 0) {
                        Logger2.info(NativeDecoder.decode(new byte[]{}, 168), StringDecryptor.decode(new byte[]{}, 219).concat(String.valueOf(str)));
                        return str;
                    }
                    // Keeps the recorded ABI only when its bitness in the table equals the
                    // process's. For example, a 64-bit process with an ABI mapped to 32 returns
                    // null and triggers the APK scan. An ABI missing from abiBits makes get return
                    // null, and the unboxing exception is caught below, which also yields null.
                    if (abiBits.get(str).intValue() == i) {
                        Logger2.info(NativeDecoder.decode(new byte[]{}, 209), NativeDecoder.decode(new byte[]{}, 134).concat(String.valueOf(str)));
                        return str;
                    }
                }
            } catch (Exception e) {
                Logger2.error(StringDecryptor.decode(new byte[]{}, 93), StringDecryptor.decode(new byte[]{}, 33), e);
                putJsonValue(abiInfo, NativeDecoder.decode(new byte[]{}, 162), NativeDecoder.decode(new byte[]{}, 229));
            }
        }
        // Null before Lollipop, when no ABI is recorded, on a bitness mismatch, or on any
        // exception.
        return null;
    }

    /**
     * Lets each detection step record a value without its own try block. JSON errors are only
     * logged.
     */
    private static void putJsonValue(JSONObject abiInfo, String str, String str2) {
        try {
            abiInfo.put(str, str2);
        } catch (JSONException e) {
            Logger2.logThrowable(e);
        }
    }
}
