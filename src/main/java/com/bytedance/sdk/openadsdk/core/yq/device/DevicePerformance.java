/*
 * Rates the device's hardware, records the result, and reports a device model to a server. Total
 * memory is bucketed into a memory tier from 0 to 4, and the highest CPU max frequency into a CPU
 * level from 0 to 3. The two combine into a device tier, which is persisted, sent as an event and
 * pushed to SettingsCache. refresh() is the entry point: it runs the rating and the model request
 * only when the SDK config enables each one and its stored timestamp is empty or at least 180 days
 * old. Hardware figures come from ActivityManager or from files parsed by readIntFromFile and
 * parseProcValue, and -1 stands for unknown throughout.
 */
package com.bytedance.sdk.openadsdk.core.yq.device;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.download.file.UrlRequest;
import com.bytedance.sdk.component.utils.Base64Utils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.SettingsStore;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.config3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.plugin2.FrequencyStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as a FrequencyStore whose every setting lives in the single preferences store named by
 * getPrefsName().
 */
public class DevicePerformance implements FrequencyStore {
    private static volatile DevicePerformance instance;

    /**
     * Double-checked locking; the volatile field lets other threads see only a fully constructed
     * instance. The constructor is public, so extra instances can exist, but they all share the
     * same store.
     */
    public static DevicePerformance getInstance() {
        if (instance == null) {
            synchronized (DevicePerformance.class) {
                if (instance == null) {
                    instance = new DevicePerformance();
                }
            }
        }
        return instance;
    }

    /**
     * A lower tier means a stronger device. For example, 5000 MB and 2200 MHz give memLevel 3 and
     * cpuLevel 2, so tier 0. 5000 MB and 1800 MHz give cpuLevel 1, so tier 1. 2500 MB gives
     * memLevel 1 and therefore tier 2, whatever the CPU.
     */
    private int evaluateDevice() {
        int memLevel = getMemoryTier(SdkContext.getContext());
        int cpuLevel = getCpuLevel();
        int deviceTier;
        if (memLevel == 0 || memLevel == 1 || cpuLevel == 0) {
            deviceTier = 2;
        } else if (memLevel == 2 && cpuLevel > 0) {
            deviceTier = 1;
        } else if (memLevel <= 2) {
            deviceTier = -1000;
        } else if (cpuLevel <= 1) {
            deviceTier = 1;
        } else {
            deviceTier = 0;
        }
        // Persists the raw levels and the evaluation time before reporting, so they are kept even
        // if building the payload fails.
        setSetting(StringDecryptor.decryptString(new byte[]{}, 239), String.valueOf(memLevel));
        setSetting(StringDecryptor.decryptString(new byte[]{}, 11), String.valueOf(cpuLevel));
        setSetting(NativeDecoder.decodeString(new byte[]{}, 36), String.valueOf(System.currentTimeMillis()));
        JSONObject payload = new JSONObject();
        // A put failure is only logged, and the partly filled payload is still reported below.
        try {
            payload.put(NativeDecoder.decodeString(new byte[]{}, 231), memLevel);
            payload.put(NativeDecoder.decodeString(new byte[]{}, 8), cpuLevel);
            payload.put(NativeDecoder.decodeString(new byte[]{}, 79), deviceTier);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        EventReporter.getInstance().reportJsonCreative(payload);
        // saveLevel both stores the tier and pushes it to SettingsCache, so the returned value is
        // also visible there.
        saveLevel(deviceTier);
        return deviceTier;
    }

    /**
     * Sends the device model as Base64-encoded JSON in a query parameter and handles the reply in
     * one of three ways. On response code 200 it stores a timestamp and a score and reports the
     * score. On any other code it stores a fixed marker. On any exception it reports -1. A null or
     * unsuccessful HTTP response writes and reports nothing.
     */
    private void reportDeviceModel() {
        try {
            UrlRequest engine = AdRequestFactory.getInstance().getClient().newRequest();
            JSONObject params = new JSONObject();
            params.put(NativeDecoder.decodeString(new byte[]{}, 55), StringDecryptor.decryptString(new byte[]{}, 43));
            params.put(StringDecryptor.decryptString(new byte[]{}, 104), Build.MODEL);
            Uri baseUri = Uri.parse(AdUtils2.buildUrl(StringDecryptor.decryptString(new byte[]{}, 20)));
            Uri.Builder builder = baseUri.buildUpon();
            String fullUrl = builder.appendQueryParameter(StringDecryptor.decryptString(new byte[]{}, 247), StringDecryptor.decryptString(new byte[]{}, 205)).appendQueryParameter(StringDecryptor.decryptString(new byte[]{}, 165), Base64Utils.encode(params.toString())).toString();
            engine.setUrl(fullUrl);
            HttpResponse res = engine.execute();
            if (res != null && res.isSuccess()) {
                JSONObject responseBody = new JSONObject(res.getBody());
                // optInt yields 0 when the field is missing, so such a body takes the non-200
                // branch.
                int code = responseBody.optInt(StringDecryptor.decryptString(new byte[]{}, 151));
                if (code == 200) {
                    // optDouble yields NaN for a missing field. The settings below then store
                    // "NaN", and put() rejects NaN with a JSONException, which routes to the -1
                    // report in the catch block.
                    double score = responseBody.optDouble(NativeDecoder.decodeString(new byte[]{}, 182));
                    setSetting(NativeDecoder.decodeString(new byte[]{}, 234), String.valueOf(System.currentTimeMillis()));
                    setSetting(NativeDecoder.decodeString(new byte[]{}, 204), String.valueOf(score));
                    JSONObject landingUrlReport = new JSONObject();
                    landingUrlReport.put(NativeDecoder.decodeString(new byte[]{}, 251), score);
                    EventReporter.getInstance().reportJsonLanding(landingUrlReport);
                    return;
                }
                setSetting(NativeDecoder.decodeString(new byte[]{}, 171), NativeDecoder.decodeString(new byte[]{}, 35));
            }
        } catch (Exception e) {
            Logger2.logException(e);
            JSONObject failReport = new JSONObject();
            try {
                failReport.put(StringDecryptor.decryptString(new byte[]{}, 250), -1);
                EventReporter.getInstance().reportJsonLanding(failReport);
            } catch (JSONException jsonException) {
                Logger2.logException(jsonException);
            }
        }
    }

    /**
     * Divides bytes by 2^20. For example, 3758096384 bytes becomes 3584 MB, which is tier 2. An
     * unknown total of -1 becomes 0 under integer division, which is tier 0.
     */
    private static int getMemoryTier(Context context) {
        long memoryMB = getTotalMemory(context) / 1048576;
        return memoryMB <= 2000 ? 0 :
                memoryMB <= 3000 ? 1 :
                        memoryMB <= 4000 ? 2 :
                                memoryMB <= 6000 ? 3 : 4;
    }

    /**
     * The frequency is read in kHz and divided by 1000 to get MHz. For example, 2400000 becomes
     * 2400, which is level 2. An unknown value of -1 becomes 0, which is level 0.
     */
    private static int getCpuLevel() {
        int frequencyMHz = getCpuMaxFreq() / 1000;
        return frequencyMHz <= 1600 ? 0 :
                frequencyMHz <= 2000 ? 1 :
                        frequencyMHz <= 2500 ? 2 : 3;
    }

    /**
     * Tries two files in turn, then counts matching directory entries. On API 10 and below it
     * returns 1 without reading anything.
     */
    public static int getCpuCoreCount() {
        if (Build.VERSION.SDK_INT <= 10) return 1;
        try {
            int cores = readIntFromFile(StringDecryptor.decryptString(new byte[]{}, 142));
            if (cores != -1) return cores;
            cores = readIntFromFile(NativeDecoder.decodeString(new byte[]{}, 66));
            if (cores != -1) return cores;
            File devicesDir = new File(NativeDecoder.decodeString(new byte[]{}, 70));
            // listFiles returns null when the directory can't be listed. The resulting
            // NullPointerException is caught and the method returns -1.
            return devicesDir.listFiles(dirFilter).length;
        } catch (SecurityException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * Takes the largest per-core value, reading one file per core index. If no core yields a
     * value, it falls back to a named field in another file, scaled by 1000. Any IOException makes
     * the whole result -1.
     */
    public static int getCpuMaxFreq() {
        int maxFreq = -1;
        try {
            // The core count is fetched again on every iteration. A count of -1 skips the loop and
            // goes straight to the fallback.
            for (int i = 0; i < getCpuCoreCount(); i++) {
                String filename = StringDecryptor.decryptString(new byte[]{}, 149) + i + NativeDecoder.decodeString(new byte[]{}, 143);
                File cpuInfoMaxFreqFile = new File(filename);
                if (cpuInfoMaxFreqFile.exists() && cpuInfoMaxFreqFile.canRead()) {
                    byte[] buffer = new byte[128];
                    FileInputStream stream = new FileInputStream(cpuInfoMaxFreqFile);
                    try {
                        stream.read(buffer);
                        int endIndex = 0;
                        // Count the leading digits
                        while (Character.isDigit(buffer[endIndex]) && endIndex < 128) {
                            endIndex++;
                        }
                        String str = new String(buffer, 0, endIndex);
                        // A file that starts with no digit gives an empty string. Parsing it
                        // throws NumberFormatException, and that core is skipped.
                        Integer freqBound = Integer.parseInt(str);
                        if (freqBound > maxFreq) {
                            maxFreq = freqBound;
                        }
                    } catch (NumberFormatException e) {
                        // Fall through
                    } finally {
                        stream.close();
                    }
                }
            }
            if (maxFreq == -1) {
                FileInputStream stream = new FileInputStream(NativeDecoder.decodeString(new byte[]{}, 59));

                try {
                    // The fallback value is multiplied by 1000 to match the per-core unit. A parse
                    // failure of -1 becomes -1000, which does not beat -1, so the result stays -1.
                    int scaledFreq = parseProcValue(StringDecryptor.decryptString(new byte[]{}, 47), stream) * 1000;
                    if (scaledFreq > maxFreq) {
                        maxFreq = scaledFreq;
                    }
                } finally {
                    stream.close();
                }
            }

        } catch (IOException e) {
            maxFreq = -1;
        }
        return maxFreq;
    }

    /**
     * From API 16 on, returns MemoryInfo.totalMem in bytes. Below that, it parses a named field
     * from a file, converts it from kB to bytes, and returns -1 on IOException.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static long getTotalMemory(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) context.getSystemService(NativeDecoder.decodeString(new byte[]{}, 60));
            am.getMemoryInfo(info);
            return info.totalMem;
        } else {
            long totalMem = -1;
            try {
                FileInputStream is = new FileInputStream(NativeDecoder.decodeString(new byte[]{}, 185));
                try {
                    int value = parseProcValue(NativeDecoder.decodeString(new byte[]{}, 154), is);
                    // The long literal keeps the multiplication in 64 bits. As an int, any value
                    // above 2097151 kB would overflow.
                    totalMem = value * 1024l;
                } finally {
                    is.close();
                }
            } catch (IOException exc) {
                Logger2.logException(exc);
            }
            return totalMem;
        }
    }

    public DevicePerformance() {
    }

    /**
     * The two checks are independent: each needs its own config flag and its own expired
     * timestamp.
     */
    public void refresh() {
        if (SdkContext.getSdkConfig().isPerformanceCheckEnabled()) {
            if (isPerformanceExpired()) {
                evaluateDevice();
            }
        }
        if (SdkContext.getSdkConfig().isDeviceModelReportEnabled()) {
            if (isDeviceInfoExpired()) {
                reportDeviceModel();
            }
        }
    }

    /**
     * An empty string, the getSetting default, means nothing was ever recorded, so the data counts
     * as expired. A stored value that isn't numeric makes Long.parseLong throw
     * NumberFormatException to the caller.
     */
    public boolean isDeviceInfoExpired() {
        String lastTimeStr = getSetting(StringDecryptor.decryptString(new byte[]{}, 22));
        if (lastTimeStr.isEmpty()) {
            return true;
        } else {
            long lastTime = Long.parseLong(lastTimeStr);
            long timeNow = System.currentTimeMillis();
            return timeNow - lastTime >= 15552000000L; // 180天 = 180 * 24 * 60 * 60 * 1000
        }
    }

    /**
     * Follows the same 180-day rule as isDeviceInfoExpired, applied to a different key.
     */
    public boolean isPerformanceExpired() {
        String lastTimeStr = getSetting(StringDecryptor.decryptString(new byte[]{}, 120));
        if (lastTimeStr.isEmpty()) {
            return true;
        } else {
            long lastTime = Long.parseLong(lastTimeStr);
            long timeNow = System.currentTimeMillis();
            return timeNow - lastTime >= 15552000000L; // 180天 = 180 * 24 * 60 * 60 * 1000
        }
    }

    /**
     * try-with-resources closes both readers. A missing file or read error gives -1, as does a
     * line that parseLevel rejects.
     */
    private static int readIntFromFile(String filename) {
        try (InputStream is = new FileInputStream(filename); BufferedReader r = new BufferedReader(new InputStreamReader(is))) {
            return parseLevel(r.readLine());
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * For a line that matches the pattern, it parses everything after the first two characters and
     * adds one. For example, "0-7" gives 8.
     */
    private static int parseLevel(String line) {
        if (line != null && line.matches(NativeDecoder.decodeString(new byte[]{}, 23))) {
            return Integer.valueOf(line.substring(2)) + 1;
        } else {
            return -1;
        }
    }

    /**
     * Accepts only names that start with the prefix and have a digit at every position from index
     * 3 onward. A name with nothing past index 2 also passes.
     */
    private static final FileFilter dirFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            String filename = file.getName();
            if (filename.startsWith(StringDecryptor.decryptString(new byte[]{}, 169))) {
                for (int i = 3; i < filename.length(); i++) {
                    if (!Character.isDigit(filename.charAt(i))) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Only the first read of up to 1024 bytes is searched, so a field beyond that point is not
     * found. The stream is left open for the caller to close. Returns -1 when there is no match or
     * when read returns -1, since the loop then never runs.
     */
    private static int parseProcValue(String field, FileInputStream stream) {
        try {
            byte[] buffer = new byte[1024];
            int len = stream.read(buffer);

            for (int i = 0; i < len; i++) {
                // Matching starts only at the first byte or just after a newline, so a field name
                // in the middle of a line is ignored.
                if (buffer[i] == '\n' || i == 0) {
                    // Steps past the newline so matching begins at the next line's first
                    // character. This also advances the outer loop.
                    if (buffer[i] == '\n') i++;

                    for (int j = i; j < len; j++) {
                        int count = j - i;
                        if (buffer[j] != field.charAt(count)) {
                            break;
                        }

                        // A full match means every character of the field matched. The number is
                        // then parsed from the rest of that line.
                        if (count == field.length() - 1) {
                            return parseNumberAt(buffer, j);
                        }
                    }
                }
            }

        } catch (IOException | NumberFormatException e) {
            Logger2.logException(e);
        }
        return -1;
    }

    /**
     * Returns the first run of digits at or after offset on the same line, or -1 if a newline
     * comes first. For example, "Total:   8000 kB" gives 8000.
     */
    private static int parseNumberAt(byte[] buffer, int offset) {
        int len = buffer.length;
        for (int i = offset; i < len; i++) {
            if (buffer[i] == '\n') return -1;
            if (Character.isDigit(buffer[i])) {
                int start = i++;
                while (i < len && Character.isDigit(buffer[i])) i++;
                // The four-argument String constructor with a high byte of 0 turns each byte into
                // one ASCII character.
                return Integer.parseInt(new String(buffer, 0, start, i - start));
            }
        }
        return -1;
    }

    @Override
    public String getPrefsName() {
        return NativeDecoder.decodeString(new byte[]{}, 119);
    }

    @Override
    public String getSetting(String key) {
        // A missing key reads as "", which the expiry checks treat as never recorded.
        return SettingsStore.getStore(getPrefsName()).getString(key, "");
    }

    @Override
    public void setSetting(String key, String value) {
        SettingsStore.getStore(getPrefsName()).putString(key, value);
    }

    /**
     * Writes the tier to the store and also sets it as SettingsCache's log level.
     */
    private void saveLevel(int level) {
        setSetting(StringDecryptor.decryptString(new byte[]{}, 120), String.valueOf(level));
        SettingsCache.getInstance().setLogLevel(level);
    }
}
