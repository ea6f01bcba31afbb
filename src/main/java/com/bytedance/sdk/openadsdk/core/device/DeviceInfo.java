/*
 * Collects a fixed set of device facts once into cached string and JSON fields, then copies them
 * into an outgoing JSON object on request. The single shared instance must have init called with a
 * Context before fillInfo, or fillInfo writes the initial empty strings and empty array. Both init
 * and fillInfo do nothing when SdkContext reports device info as disabled. The readX helpers each
 * store their result in a field as a side effect; their return values are not used by init.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.ReportInfo;
import com.bytedance.sdk.openadsdk.core.device2.DeviceSettings;
import com.bytedance.sdk.openadsdk.core.device2.ReportInfoLoader;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfo {

    /**
     * Eagerly created single instance, so every caller of getInstance shares the same cached
     * fields.
     */
    private static final DeviceInfo instance = new DeviceInfo();
    /**
     * Becomes true only after every step in init finishes; a thrown exception leaves it false so
     * the next init call retries everything.
     */
    private boolean init = false;
    private String ipv6Address = "";
    private String totalStorage = "";
    private String totalMemory = "";
    private String bootTime = "";
    private JSONArray packageListShort = new JSONArray();
    private ReportInfo extraInfo;

    /**
     * Returns -1 and stores "-1" below API 18, where StatFs.getTotalBytes is unavailable;
     * otherwise the byte total of the external storage volume.
     */
    private Long readTotalStorage() {
        Long l = -1L;
        if (Build.VERSION.SDK_INT >= 18) {
            StatFs st = new StatFs(Environment.getExternalStorageDirectory().getPath());
            l = st.getTotalBytes();
        }
        this.totalStorage = l.toString();
        return l;
    }

    private Long readBootTime() {
        // Boot moment in wall-clock millis: for example, now 1,000,000 minus 400,000 elapsed since
        // boot gives 600,000. It shifts if the user changes the system clock.
        long l = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        this.bootTime = String.valueOf(l);
        return l;
    }

    private String readIpv6Address() {
        // Returns before assigning ipv6Address, so the field keeps its earlier value ("" on first
        // use) when the config check fails.
        if (!DeviceSettings.isEnabledByConfig()) {
            return null;
        }

        String ip6 = null;
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(NativeDecoder.decodeString(new byte[]{}, 62));
            if (networkInterface != null) {
                Enumeration<InetAddress> inetAddress = networkInterface.getInetAddresses();
                if (inetAddress != null) {
                    // Scans every address and overwrites ip6 on each match, so the last matching
                    // link-local IPv6 address wins.
                    while (inetAddress.hasMoreElements()) {
                        InetAddress nextElement = inetAddress.nextElement();
                        if (nextElement instanceof Inet6Address && nextElement.isLinkLocalAddress()) {
                            String address = nextElement.getHostAddress();
                            if (address != null && address.startsWith(StringDecryptor.decryptString(new byte[]{}, 81))) {
                                ip6 = address;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }

        // Null or empty results are stored as "" so fillInfo never writes a null value.
        this.ipv6Address = TextUtils.isEmpty(ip6) ? "" : ip6;
        return ip6;
    }

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (!SdkContext.getInstance().isDeviceInfoEnabled()) {
            init = false;
            return;
        }
        // Later successful calls are no-ops, but the enabled check above still runs and resets
        // init to false when disabled.
        if (!init) {
            try {
                readIpv6Address();
                readBootTime();
                readTotalStorage();
                // An exception here, for example from a null system service, skips
                // readInstalledApps and extraInfo loading and leaves init false.
                readMemoryInfo(context);
                readInstalledApps(context);
                // Replaces any value previously set through setExtraInfo.
                this.extraInfo = ReportInfoLoader.load();
                init = true;
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

    /**
     * Result and packageListShort stay empty below API 19.
     */
    private JSONArray readInstalledApps(Context context) {
        JSONArray result = new JSONArray();
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                final Map<String, String> targetApps =
                        new HashMap<String, String>() {{
                            put(NativeDecoder.decodeString(new byte[]{}, 61),
                                    StringDecryptor.decryptString(new byte[]{}, 150));
                            put(StringDecryptor.decryptString(new byte[]{}, 184),
                                    StringDecryptor.decryptString(new byte[]{}, 175));
                            put(StringDecryptor.decryptString(new byte[]{}, 109),
                                    StringDecryptor.decryptString(new byte[]{}, 117));
                            put(StringDecryptor.decryptString(new byte[]{}, 54),
                                    StringDecryptor.decryptString(new byte[]{}, 214));
                            put(NativeDecoder.decodeString(new byte[]{}, 174),
                                    StringDecryptor.decryptString(new byte[]{}, 202));
                        }};
                PackageManager pm = context.getPackageManager();
                // HashMap iteration order is not fixed, so the JSON array order can vary between
                // runs.
                for (Map.Entry<String, String> entry : targetApps.entrySet()) {
                    try {
                        // Each lookup has its own catch, so a package that is not installed is
                        // simply left out of the array.
                        PackageInfo pi = pm.getPackageInfo(entry.getKey(), 0);
                        long firstInstallTime = pi.firstInstallTime;
                        JSONObject appInfo = new JSONObject();
                        appInfo.put(StringDecryptor.decryptString(new byte[]{81, 65, 61, 61, 10}, 199), entry.getValue());
                        appInfo.put(StringDecryptor.decryptString(new byte[]{117, 81, 61, 61, 10}, 170), firstInstallTime);
                        // Only the two matched values also get the last update time recorded.
                        if (TextUtils.equals(entry.getValue(), StringDecryptor.decryptString(new byte[]{121, 119, 61, 61, 10}, 205))
                                || TextUtils.equals(entry.getValue(), StringDecryptor.decryptString(new byte[]{120, 65, 61, 61, 10}, 77))
                        ) {
                            long lastUpdateTime = pi.lastUpdateTime;
                            appInfo.put(NativeDecoder.decodeString(new byte[]{}, 174), lastUpdateTime);
                        }
                        result.put(appInfo);
                    } catch (Throwable ignored) {
                    }
                }
                packageListShort = result;
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    private ActivityManager.MemoryInfo readMemoryInfo(Context context) {
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        // The returned service is cast straight to ActivityManager and used without a null check.
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 139));
        am.getMemoryInfo(outInfo);
        totalMemory = String.valueOf(outInfo.totalMem);
        return outInfo;
    }

    /**
     * Overwritten again by the next init call that reaches the loader.
     */
    public void setExtraInfo(ReportInfo reportInfo) {
        this.extraInfo = reportInfo;
    }

    public void fillInfo(JSONObject result) {
        if (!SdkContext.getInstance().isDeviceInfoEnabled()) {
            return;
        }
        try {
            // Adds a copy of extraInfo's JSON with one extra key fixed to 0; when extraInfo is
            // null that entry is skipped.
            if (extraInfo != null) {
                JSONObject jsonObject = extraInfo.toJson();
                jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 201), 0);
                result.put(StringDecryptor.decryptString(new byte[]{}, 242), jsonObject);
            }
            // Keys written before a JSONException remain in result; the rest are skipped and the
            // error is logged.
            result.put(StringDecryptor.decryptString(new byte[]{}, 157), bootTime);
            result.put(StringDecryptor.decryptString(new byte[]{}, 124), totalMemory);
            result.put(NativeDecoder.decodeString(new byte[]{}, 14), totalStorage);
            result.put(StringDecryptor.decryptString(new byte[]{}, 210), ipv6Address);
            result.put(StringDecryptor.decryptString(new byte[]{}, 182), packageListShort);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

}
