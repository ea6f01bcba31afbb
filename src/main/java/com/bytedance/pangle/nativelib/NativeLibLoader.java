/*
 * Chooses the device ABI whose native libraries a plugin should use, and extracts those libraries
 * from a plugin archive into a working directory. The static initializer fills a table from ABI
 * name to bit width, then computes selectedAbi once. It tries the ABI recorded on the application
 * first, then the ABIs present in the host APK, then the device's first ABI. loadLibEntries and
 * hasPluginLibEntry inspect a plugin archive. extractPluginLibs copies host-shared libraries,
 * groups archive entries by ABI, picks the entries for selectedAbi and its companion directories,
 * and writes each one to disk. Diagnostic values gathered during detection go into a JSONObject.
 */
package com.bytedance.pangle.nativelib;

import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.util.FieldUtils;
import com.bytedance.pangle.util.FileUtils;
import com.bytedance.pangle.util.BuildUtils;
import com.bytedance.sdk.openadsdk.api.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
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

import com.bytedance.pangle.util.Pair2;

public class NativeLibLoader {
    /**
     * Maps ABI directory names to bit widths of 32 or 64. Membership decides which archive
     * directories groupLibEntriesByAbi keeps, and the widths are read by detectAbiFromAppInfo and
     * getAbiBitWidth.
     */
    private static Map<String, Integer> abiBitWidths = new HashMap();

    /**
     * Cached detection result, set once at class load. loadLibEntries, extractPluginLibs and
     * selectLibEntries read it directly. Only getAbi recomputes it when it is null.
     */
    private static String selectedAbi;

    static {
        // Seven names are registered here, decoded through two different string helpers; the order
        // of insertion does not matter to the HashMap.
        abiBitWidths.put(NativeDecoder.decodeString(new byte[]{}, 13), 64);
        abiBitWidths.put(NativeDecoder.decodeString(new byte[]{}, 82), 32);
        abiBitWidths.put(NativeDecoder.decodeString(new byte[]{}, 145), 32);

        abiBitWidths.put(NativeDecoder.decodeString(new byte[]{}, 5), 64);
        abiBitWidths.put(StringDecryptor.decryptString(new byte[]{}, 10), 32);
        abiBitWidths.put(NativeDecoder.decodeString(new byte[]{}, 30), 64);
        abiBitWidths.put(StringDecryptor.decryptString(new byte[]{}, 165), 32);

        // Must run after the table is filled, because both detection paths consult abiBitWidths.
        selectedAbi = detectAbi();
    }

    // Prefers the ABI recorded for the app, falling back to the ABIs found in the APK.
    private static String detectAbi() {
        // One JSONObject is shared by both detection steps, each adding key/value pairs describing
        // what it found.
        JSONObject detectResult = buildAbiInfo();
        String abi = detectAbiFromAppInfo(detectResult);
        if (abi == null) {
            abi = detectAbiFromApk(detectResult);
        }

        return abi;
    }

    /**
     * Returns null below Lollipop, when the reflected field is null, when the table width
     * disagrees with the process width, or on any exception. If appBit stays 0 (before
     * Marshmallow, or when the Process call fails), the recorded ABI is accepted without a width
     * check.
     */
    private static String detectAbiFromAppInfo(JSONObject detectResult) {
        String appInfoAbi = null;
        if (BuildUtils.isLollipopOrHigher()) {
            try {
                // Reads a field of ApplicationInfo by reflection, using a decoded field name, and
                // casts the result to String.
                appInfoAbi = (String) FieldUtils.readField(Zeus.getAppApplication().getApplicationInfo(), StringDecryptor.decryptString(new byte[]{}, 98));
                ZeusLogger.w(StringDecryptor.decryptString(new byte[]{}, 159), NativeDecoder.decodeString(new byte[]{}, 66) + appInfoAbi);
                putJsonValue(detectResult, NativeDecoder.decodeString(new byte[]{}, 168), appInfoAbi);
                if (appInfoAbi != null) {
                    int appBit = 0;
                    if (BuildUtils.isMarshmallowOrHigher()) {
                        try {
                            // Process.is64Bit exists from Marshmallow on, so this branch is
                            // version-guarded.
                            appBit = Process.is64Bit() ? 64 : 32;
                            ZeusLogger.w(StringDecryptor.decryptString(new byte[]{}, 221), StringDecryptor.decryptString(new byte[]{}, 250) + appBit);
                        } catch (Exception ex) {
                            ZeusLogger.w(StringDecryptor.decryptString(new byte[]{}, 12), NativeDecoder.decodeString(new byte[]{}, 47) + appBit);
                        }
                    } else {
                        ZeusLogger.w(NativeDecoder.decodeString(new byte[]{}, 77), StringDecryptor.decryptString(new byte[]{}, 195));
                    }
                    putJsonValue(detectResult, StringDecryptor.decryptString(new byte[]{}, 193), String.valueOf(appBit));
                    if (appBit == 0) {
                        ZeusLogger.w(StringDecryptor.decryptString(new byte[]{}, 146), NativeDecoder.decodeString(new byte[]{}, 43) + appInfoAbi);
                        return appInfoAbi;
                    } else if (abiBitWidths.get(appInfoAbi).intValue() == appBit) {
                        ZeusLogger.w(NativeDecoder.decodeString(new byte[]{}, 17), StringDecryptor.decryptString(new byte[]{}, 190) + appInfoAbi);
                        return appInfoAbi;
                    }
                }
            } catch (Exception e) {
                ZeusLogger.errReport(StringDecryptor.decryptString(new byte[]{}, 225), StringDecryptor.decryptString(new byte[]{}, 237), e);
                putJsonValue(detectResult, StringDecryptor.decryptString(new byte[]{}, 127),
                        NativeDecoder.decodeString(new byte[]{}, 123));
            }
        }
        return null;
    }

    /**
     * Falls back to the host APK. It returns the first device-supported ABI that has recognized
     * library entries there, or the device's first ABI when the APK has none, when nothing
     * matches, or when anything throws.
     */
    private static String detectAbiFromApk(JSONObject detectResult) {
        String apkAbi = null;
        try {
            // sourceDir is the path of the installed base APK.
            String apkPath = Zeus.getAppApplication().getPackageManager().getPackageInfo(Zeus.getAppApplication().getPackageName(), 0).applicationInfo.sourceDir;
            ZipFile zf = new ZipFile(new File(apkPath));
            Map<String, List<ZipEntry>> abiEntries = groupLibEntriesByAbi(zf);
            // The key set is copied before the zip is closed; only the ABI names are used
            // afterwards.
            Set<String> abiSet = new HashSet<>(abiEntries.keySet());
            try {
                zf.close();
            } catch (IOException e) {
                ZeusLogger.w(NativeDecoder.decodeString(new byte[]{}, 27), NativeDecoder.decodeString(new byte[]{}, 155));
            }
            // Device ABIs in preference order; before Lollipop only the two legacy CPU fields are
            // available.
            String[] supportedAbis = BuildUtils.isLollipopOrHigher() ? Build.SUPPORTED_ABIS : new String[]{Build.CPU_ABI, Build.CPU_ABI2};

            // A host APK without recognized native libraries imposes no choice, so the device's
            // most preferred ABI is used.
            if (abiSet.isEmpty()) {
                apkAbi = supportedAbis[0];
                ZeusLogger.w(StringDecryptor.decryptString(new byte[]{}, 190), StringDecryptor.decryptString(new byte[]{}, 173) + apkAbi);
                putJsonValue(detectResult, StringDecryptor.decryptString(new byte[]{}, 74), apkAbi);
                return apkAbi;
            }

            // The device's preference order wins. Example: device [A, B] with an APK shipping only
            // B gives B, while an APK shipping both gives A.
            for (String key : supportedAbis) {
                if (abiSet.contains(key)) {
                    ZeusLogger.w(NativeDecoder.decodeString(new byte[]{}, 167), NativeDecoder.decodeString(new byte[]{}, 116) + key);
                    putJsonValue(detectResult, NativeDecoder.decodeString(new byte[]{}, 186), key);
                    apkAbi = key;
                    return apkAbi;
                }
            }
        } catch (Throwable t) {
            ZeusLogger.errReport(StringDecryptor.decryptString(new byte[]{}, 202), StringDecryptor.decryptString(new byte[]{}, 104), t);
            putJsonValue(detectResult, StringDecryptor.decryptString(new byte[]{}, 203),
                    StringDecryptor.decryptString(new byte[]{}, 202));
        }

        // Reached when no supported ABI matched or an error was caught above.
        if (BuildUtils.isLollipopOrHigher()) {
            apkAbi = Build.SUPPORTED_ABIS[0];
            putJsonValue(detectResult, NativeDecoder.decodeString(new byte[]{}, 217), apkAbi);
        } else {
            apkAbi = Build.CPU_ABI;
            putJsonValue(detectResult, NativeDecoder.decodeString(new byte[]{}, 49), apkAbi);
        }

        return apkAbi;
    }

    /**
     * Seeds the diagnostics object with fixed decoded pairs. A JSONException is logged and the
     * partly filled object is still returned.
     */
    private static JSONObject buildAbiInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 218), StringDecryptor.decryptString(new byte[]{}, 156));
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 114), NativeDecoder.decodeString(new byte[]{}, 207));
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 250), NativeDecoder.decodeString(new byte[]{}, 213));
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 110), NativeDecoder.decodeString(new byte[]{}, 110));
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 112), NativeDecoder.decodeString(new byte[]{}, 155));

            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 39), StringDecryptor.decryptString(new byte[]{}, 247));
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 178), NativeDecoder.decodeString(new byte[]{}, 170));
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 34), NativeDecoder.decodeString(new byte[]{}, 184));
        } catch (JSONException ignore) {
            DebugLog.logError(ignore);
        }
        return jsonObject;
    }

    /**
     * Wraps put so callers need not handle the checked JSONException.
     */
    private static void putJsonValue(JSONObject obj, String key, String value) {
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
    }

    /**
     * Lazy fallback in case the cached value is null when first read.
     */
    public static String getAbi() {
        if (selectedAbi != null) {
            return selectedAbi;
        }
        selectedAbi = detectAbi();
        return selectedAbi;
    }

    /**
     * Unboxing throws NullPointerException if the selected ABI is not a key of abiBitWidths.
     */
    public static int getAbiBitWidth() {
        int bit = abiBitWidths.get(getAbi()).intValue();
        return bit;
    }

    /**
     * Returns (ok, entries grouped by ABI). ok is true when the archive has no recognized library
     * entries, or when the selected ABI or its companion directory is present. On IOException it
     * returns false with whatever was collected. Other throwables are rethrown after closing the
     * zip.
     */
    public static Pair2<Boolean, Map<String, List<ZipEntry>>> loadLibEntries(File libApk) {
        Map<String, List<ZipEntry>> allAbiEntries = new HashMap<>();
        boolean success = false;
        ZipFile zipFile = null;
        Pair2<Boolean, Map<String, List<ZipEntry>>> result;
        try {
            zipFile = new ZipFile(libApk);
            allAbiEntries.putAll(groupLibEntriesByAbi(zipFile));

            // An archive with no native libraries counts as success, since there is nothing to
            // match.
            if (allAbiEntries.isEmpty()) {
                success = true;
                ZeusLogger.i(StringDecryptor.decryptString(new byte[]{}, 27), StringDecryptor.decryptString(new byte[]{}, 153) + libApk);
            } else {
                // The grouped map is returned even when this check fails, so the caller sees which
                // ABIs the archive ships.
                success = hasLibsForAbi(allAbiEntries, selectedAbi);
                if (success) {
                    ZeusLogger.i(NativeDecoder.decodeString(new byte[]{}, 250), StringDecryptor.decryptString(new byte[]{}, 102) + success + StringDecryptor.decryptString(new byte[]{}, 142) + libApk);
                } else {
                    ZeusLogger.w(StringDecryptor.decryptString(new byte[]{}, 181), NativeDecoder.decodeString(new byte[]{}, 39) + success + NativeDecoder.decodeString(new byte[]{}, 128) + libApk);
                }
            }

            result = new Pair2<Boolean, Map<String, List<ZipEntry>>>(success, allAbiEntries);
        } catch (IOException ex) {
            success = false;
            ZeusLogger.errReport(StringDecryptor.decryptString(new byte[]{}, 89), StringDecryptor.decryptString(new byte[]{}, 113), ex);
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    ZeusLogger.w(NativeDecoder.decodeString(new byte[]{}, 155), StringDecryptor.decryptString(new byte[]{}, 4));
                }
            }

            return new Pair2<Boolean, Map<String, List<ZipEntry>>>(success, allAbiEntries);
        } catch (Throwable t) {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    ZeusLogger.w(StringDecryptor.decryptString(new byte[]{}, 167), NativeDecoder.decodeString(new byte[]{}, 168));
                }
            }
            // The Throwable branch only closes the zip and rethrows the original error unchanged.
            throw t;
        }
        // Normal path: the zip is closed here, after the result pair has been built; a close
        // failure is only logged.
        try {
            zipFile.close();
        } catch (IOException e) {
            ZeusLogger.w(StringDecryptor.decryptString(new byte[]{}, 120), NativeDecoder.decodeString(new byte[]{}, 87));
        }
        return result;
    }

    /**
     * For two particular selected ABIs, either of two other directory keys is accepted; any other
     * ABI needs an exact key match.
     */
    private static boolean hasLibsForAbi(Map<String, List<ZipEntry>> allAbiEntries, String abi) {
        if (TextUtils.equals(abi, NativeDecoder.decodeString(new byte[]{}, 23)) ||
                TextUtils.equals(abi, StringDecryptor.decryptString(new byte[]{}, 79))) {
            return allAbiEntries.containsKey(NativeDecoder.decodeString(new byte[]{}, 43)) ||
                    allAbiEntries.containsKey(NativeDecoder.decodeString(new byte[]{}, 65));
        } else {
            return allAbiEntries.containsKey(abi);
        }
    }

    /**
     * Returns true at the first non-directory entry whose full name matches a decoded pattern.
     * Returns false on IOException, and rethrows other errors after closing.
     */
    public static boolean hasPluginLibEntry(File libApk) {
        boolean hasLibEntry = false;
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(libApk);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            Pattern pattern = Pattern.compile(NativeDecoder.decodeString(new byte[]{}, 9));

            // The loop breaks at the first match, so large archives are not scanned fully once a
            // library is found.
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();

                if (!entry.isDirectory() && pattern.matcher(entry.getName()).matches()) {
                    hasLibEntry = true;
                    break;
                }
            }
        } catch (IOException e) {
            ZeusLogger.errReport(NativeDecoder.decodeString(new byte[]{}, 98), StringDecryptor.decryptString(new byte[]{}, 62), e);
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException closeError) {
                    ZeusLogger.w(NativeDecoder.decodeString(new byte[]{}, 98), StringDecryptor.decryptString(new byte[]{}, 38));
                }
            }
            return false;
        } catch (Throwable t) {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException closeError) {
                    ZeusLogger.w(NativeDecoder.decodeString(new byte[]{}, 251), StringDecryptor.decryptString(new byte[]{}, 236));
                }
            }
            throw t;
        }

        // A close failure after a successful scan is only logged; the computed result is still
        // returned.
        try {
            zipFile.close();
        } catch (IOException e) {
            if (hasLibEntry) {
                ZeusLogger.w(StringDecryptor.decryptString(new byte[]{}, 89), StringDecryptor.decryptString(new byte[]{}, 223));
            } else {
                ZeusLogger.w(NativeDecoder.decodeString(new byte[]{}, 66), StringDecryptor.decryptString(new byte[]{}, 42));
            }
        }

        return hasLibEntry;
    }

    /**
     * Keeps each non-directory entry whose name lacks a decoded substring, starts with a decoded
     * prefix and matches a decoded pattern. It groups them by the second-to-last path segment, if
     * that segment is a key of abiBitWidths. Example: for a name p/X/f, the key is X.
     */
    private static Map<String, List<ZipEntry>> groupLibEntriesByAbi(ZipFile zipFile) {
        Map<String, List<ZipEntry>> abiToEntries = new HashMap<>();

        Enumeration<? extends ZipEntry> entries = zipFile.entries();

        Pattern pattern = Pattern.compile(NativeDecoder.decodeString(new byte[]{}, 244));

        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            if (!entry.isDirectory() && !entry.getName().contains(NativeDecoder.decodeString(new byte[]{}, 25)) &&
                    entry.getName().startsWith(NativeDecoder.decodeString(new byte[]{}, 102)) && pattern.matcher(entry.getName()).matches()) {
                // File.separator is "/" on Android, the same separator zip entry names use.
                String[] files = entry.getName().split(File.separator);
                // A name without a separator splits into one element and is skipped.
                if (files != null && files.length >= 2) {
                    String abi = files[(files.length - 2)];
                    if (abiBitWidths.containsKey(abi)) {
                        // LinkedList values keep archive order within each ABI, which later
                        // decides which same-named file is taken first.
                        if (abiToEntries.get(abi) == null) {
                            abiToEntries.put(abi, new LinkedList<ZipEntry>());
                        }

                        abiToEntries.get(abi).add(entry);
                    }
                }
            }
        }

        ZeusLogger.i(StringDecryptor.decryptString(new byte[]{}, 3), NativeDecoder.decodeString(new byte[]{}, 141) + zipFile.getName() + NativeDecoder.decodeString(new byte[]{}, 31) + abiToEntries.toString());
        return abiToEntries;
    }

    /**
     * Host-shared libraries are copied before archive entries are extracted. extractEntry deletes
     * any existing file first, so an archive library with the same file name replaces the copied
     * host one.
     */
    public static void extractPluginLibs(File pluginTmpLibApk, File pluginLibWorkDir, String packageName, Map<String, List<ZipEntry>> allAbiToEntries) throws IOException {
        ZipFile zipFile = null;
        try {
            copyHostSharedSos(packageName, pluginLibWorkDir);

            zipFile = new ZipFile(pluginTmpLibApk);
            // A grouping already produced by loadLibEntries is reused; passing null makes this
            // method scan the archive itself.
            Map<String, List<ZipEntry>> abiToEntries = allAbiToEntries == null ? groupLibEntriesByAbi(zipFile) : allAbiToEntries;

            // When false, nothing is extracted and no error is raised; only the host copies
            // remain.
            boolean hasLibs = hasLibsForAbi(abiToEntries, selectedAbi);

            ZeusLogger.i(StringDecryptor.decryptString(new byte[]{}, 47), NativeDecoder.decodeString(new byte[]{}, 135) + hasLibs + NativeDecoder.decodeString(new byte[]{}, 224) + packageName);

            if (hasLibs) {
                List<ZipEntry> targetAbis = selectLibEntries(abiToEntries);
                if (targetAbis != null && !targetAbis.isEmpty()) {

                    if (!pluginLibWorkDir.exists()) {
                        pluginLibWorkDir.mkdirs();
                    }

                    for (ZipEntry entry : targetAbis) {
                        extractEntry(zipFile, entry, pluginLibWorkDir);
                    }
                } else {
                    ZeusLogger.i(NativeDecoder.decodeString(new byte[]{}, 106), StringDecryptor.decryptString(new byte[]{}, 66) + packageName);
                }
            }
        } finally {
            if (zipFile != null) {
                zipFile.close();
            }
        }
    }

    /**
     * Copies each library named in the plugin's shared-host list from the first app native library
     * directory that has it. soToCopy holds names not yet copied, so later directories skip them.
     * Example: with dirs [d1, d2] and a name present in both, only the d1 copy is made. An empty
     * nativeLibraryDir copies nothing.
     */
    private static void copyHostSharedSos(String packageName, File pluginLibWorkDir) throws IOException {
        Plugin plugin = Zeus.getPlugin(packageName);
        if (plugin.mSharedHostSos.size() == 0) {
            return;
        }

        List<String> soToCopy = new ArrayList<>(plugin.mSharedHostSos);

        String appLibDirStr = Zeus.getAppApplication().getApplicationInfo().nativeLibraryDir;
        if (TextUtils.isEmpty(appLibDirStr)) {
            return;
        }

        // nativeLibraryDir may hold several directories joined by the path separator; each is
        // searched in order.
        String[] appLibDirs = appLibDirStr.split(File.pathSeparator);

        for (String soName : plugin.mSharedHostSos) {
            for (String appLibDir : appLibDirs) {
                File externalSoFile = new File(appLibDir, soName);
                if (!soToCopy.contains(soName) || !externalSoFile.exists()) {
                    continue;
                }
                String copySoPath = new File(pluginLibWorkDir, soName).getAbsolutePath();
                FileUtils.copyFile(externalSoFile.getAbsolutePath(), copySoPath);
                ZeusLogger.i(NativeDecoder.decodeString(new byte[]{}, 179), NativeDecoder.decodeString(new byte[]{}, 0) + externalSoFile.getAbsolutePath());
                soToCopy.remove(soName);
            }
        }
    }

    /**
     * Maps selectedAbi to an ordered list of archive directories and gathers their entries,
     * skipping file names already taken. An earlier directory therefore wins on duplicates.
     * Returns null for a null or empty map, and an empty list when selectedAbi matches no branch.
     */
    private static List<ZipEntry> selectLibEntries(Map<String, List<ZipEntry>> abiToEntries) {
        List<ZipEntry> targetAbis = null;
        if (abiToEntries != null && !abiToEntries.isEmpty()) {
            targetAbis = new LinkedList<>();
            Set<String> loadedLibName = new HashSet<>();
            String abi = selectedAbi;
            if (abi.equals(NativeDecoder.decodeString(new byte[]{}, 174))) {
                addEntriesForAbi(abiToEntries, NativeDecoder.decodeString(new byte[]{}, 58), targetAbis, loadedLibName);
            } else if (abi.equals(NativeDecoder.decodeString(new byte[]{}, 181))) {
                // Two directories in priority order: libraries from the first shadow same-named
                // libraries from the second.
                addEntriesForAbi(abiToEntries, NativeDecoder.decodeString(new byte[]{}, 199), targetAbis, loadedLibName);
                addEntriesForAbi(abiToEntries, StringDecryptor.decryptString(new byte[]{}, 19), targetAbis, loadedLibName);
            } else if (abi.equals(StringDecryptor.decryptString(new byte[]{}, 193))) {
                addEntriesForAbi(abiToEntries, StringDecryptor.decryptString(new byte[]{}, 186), targetAbis, loadedLibName);
                addEntriesForAbi(abiToEntries, StringDecryptor.decryptString(new byte[]{}, 244), targetAbis, loadedLibName);
            } else if (abi.equals(NativeDecoder.decodeString(new byte[]{}, 72))) {
                addEntriesForAbi(abiToEntries, StringDecryptor.decryptString(new byte[]{}, 15), targetAbis, loadedLibName);
            } else if (abi.equals(StringDecryptor.decryptString(new byte[]{}, 195))) {
                addEntriesForAbi(abiToEntries, NativeDecoder.decodeString(new byte[]{}, 133), targetAbis, loadedLibName);
            } else if (abi.equals(NativeDecoder.decodeString(new byte[]{}, 167))) {
                addEntriesForAbi(abiToEntries, NativeDecoder.decodeString(new byte[]{}, 109), targetAbis, loadedLibName);
            } else if (abi.equals(NativeDecoder.decodeString(new byte[]{}, 93))) {
                addEntriesForAbi(abiToEntries, StringDecryptor.decryptString(new byte[]{}, 234), targetAbis, loadedLibName);
            }
        }
        return targetAbis;
    }

    /**
     * Appends entries in the order they appear in the given ABI's directory. Example: if the first
     * directory holds a and b and the second holds b and c, the result is a and b from the first,
     * then c from the second.
     */
    private static void addEntriesForAbi(Map<String, List<ZipEntry>> abiToEntries, String abi, List<ZipEntry> targetAbis, Set<String> loadedLibName) {
        List<ZipEntry> entries = abiToEntries.get(abi);
        if (entries == null || entries.size() == 0) {
            return;
        }

        for (ZipEntry entry : entries) {
            // lastIndexOf gives -1 when there is no separator, so adding 1 yields 0 and the whole
            // name is used.
            String name = entry.getName().substring(entry.getName().lastIndexOf(File.separator) + 1);
            if (!loadedLibName.contains(name)) {
                targetAbis.add(entry);
                loadedLibName.add(name);
            }
        }
    }

    // Retries a failed copy up to three times before giving up.
    private static void extractEntry(ZipFile zipFile, ZipEntry entry, File pluginLibWorkDir) throws IOException {
        String name = entry.getName();
        // Entries whose name contains a decoded substring are skipped without error.
        if (name.contains(NativeDecoder.decodeString(new byte[]{}, 180))) {
            return;
        }
        String soName = name.substring(name.lastIndexOf(File.separator) + 1);

        // The output file is named by the last path segment only, so directories are flattened and
        // one file per library name ends up in the work directory.
        File soFile = new File(pluginLibWorkDir, soName);
        boolean success = false;

        int retry = 0;
        do {
            // Each attempt starts from a deleted file, so partial output from a failed attempt is
            // not kept.
            if (soFile.exists()) {
                soFile.delete();
            }

            try {
                ZeusLogger.i(StringDecryptor.decryptString(new byte[]{}, 74), StringDecryptor.decryptString(new byte[]{}, 170) + entry + NativeDecoder.decodeString(new byte[]{}, 6) + soFile);
                // success is set before the copy so that only an IOException from opening or
                // copying resets it and causes another pass.
                success = true;
                FileUtils.copy(zipFile.getInputStream(entry), new FileOutputStream(soFile));
            } catch (IOException e) {
                success = false;
                // retry counts failures. The first three failures raise it to 1, 2 and 3; a fourth
                // failure sees 3 and rethrows, so there are at most four attempts.
                if (retry < 3) {
                    retry++;
                } else {
                    // The last IOException reaches extractPluginLibs, whose finally block closes
                    // the zip.
                    throw e;
                }
            }
        } while (!success);
    }
}
