/*
 * Collects device and environment details for crash reports into one JSONObject, params. The
 * static create method builds an instance and runs fixed steps over that object: app and OS
 * fields, display, locale, ROM build, network type, carrier, then extra parameters from the SDK
 * context. Each step catches its own exceptions, so one failed lookup only leaves out its fields
 * and the later steps still run. Once created, putUserId, putParams and putCategory add caller
 * data to the same object and return it. CrashReport.addErrorInfo then embeds getParams into a
 * report.
 */
package com.bytedance.report.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.device.info.LogUtils;
import com.bytedance.device.info.NetworkUtils;
import com.bytedance.device.info.RomDetector;
import com.bytedance.device.info.RomVersionProvider;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.vf.core.SdkContext;
import com.bytedance.vf.core.log.ReportInfo;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {

    private Context context;

    /**
     * Shared by every add step and public setter; getParams returns this same instance, not a
     * copy.
     */
    private JSONObject params = new JSONObject();

    private static final String[] intKeys = new String[]{
    };

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * Builds a firmware label. The first two RomDetector checks each add a fixed prefix and skip
     * the ROM property. Otherwise the label can get a vendor prefix, then the ROM property and a
     * separator when that property is not empty. Build.VERSION.INCREMENTAL is appended in every
     * case.
     */
    private void addBuildInfo(JSONObject json) {
        StringBuilder firmware = new StringBuilder();
        try {
            if (RomDetector.isClassPresent()) {
                firmware.append(NativeDecoder.decodeString(new byte[]{},232));
            } else if (RomDetector.isMarkedBuild()) {
                firmware.append(StringDecryptor.decryptString(new byte[]{},177));
            } else {
                String romVersion = RomDetector.getRomProperty();
                if (RomDetector.isVendorRom(romVersion)) {
                    firmware.append(StringDecryptor.decryptString(new byte[]{},57));
                }
                if (!TextUtils.isEmpty(romVersion)) {
                    firmware.append(romVersion);
                    firmware.append(StringDecryptor.decryptString(new byte[]{},212));
                }
            }
            firmware.append(Build.VERSION.INCREMENTAL);
            // The label is stored only when it is non-empty, which happens only when every
            // appended part was empty.
            if (firmware.length() > 0) {
                json.put(StringDecryptor.decryptString(new byte[]{},148), firmware.toString());
            }

            json.put(StringDecryptor.decryptString(new byte[]{},96), RomVersionProvider.getRomVersion());

        } catch (Throwable t) {
            /* ignore */
        }
    }

    private String getOsVersion() {
        String version = Build.VERSION.RELEASE;
        // If the release string already contains the decoded marker, it is returned as is;
        // otherwise a decoded suffix is added.
        if (version.contains(StringDecryptor.decryptString(new byte[]{},144))) {
            return version;
        }
        return version + StringDecryptor.decryptString(new byte[]{},91);
    }

    private void addLocaleInfo(JSONObject json) {
        try {
            String language = context.getResources().getConfiguration().locale.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                json.put(StringDecryptor.decryptString(new byte[]{},68), language);
            }

            String region = Locale.getDefault().getCountry();
            if (!TextUtils.isEmpty(region)) {
                json.put(NativeDecoder.decodeString(new byte[]{},17), region);
            }

            // Raw UTC offset in whole hours, clamped to [-12, 12]
            int tz = TimeZone.getDefault().getRawOffset() / (1000 * 60 * 60);
            // getRawOffset ignores daylight saving, and integer division truncates toward zero.
            // For example, +5:30 gives 19800000 / 3600000 = 5, -9:30 gives -9, and +14:00 gives
            // 14, which is then clamped to 12.
            tz = tz < -12 ? -12 : (tz <= 12 ? tz : 12);
            json.put(NativeDecoder.decodeString(new byte[]{},145), tz);
        } catch (Exception e) {
            /* ignore the exception */
        }
    }

    private String getCpuAbi() {
        try {
            StringBuilder abiBuilder = new StringBuilder();
            // On API 21 and later, all supported ABIs are joined with a separator placed between
            // items only. For example, two entries A and B give A, the separator, then B, with no
            // separator at the end.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.length > 0) {
                for (int i = 0; i < Build.SUPPORTED_ABIS.length; i++) {
                    abiBuilder.append(Build.SUPPORTED_ABIS[i]);
                    if (i != Build.SUPPORTED_ABIS.length - 1) {
                        abiBuilder.append(NativeDecoder.decodeString(new byte[]{},52));
                    }
                }
            } else {
                // Before API 21, only the single primary ABI field is used.
                abiBuilder = new StringBuilder(Build.CPU_ABI);
            }
            // If the ABI text is empty, one fallback string is returned; a different fallback is
            // returned when an exception is caught.
            if (TextUtils.isEmpty(abiBuilder.toString())) {
                return StringDecryptor.decryptString(new byte[]{},129);
            } else {
                return abiBuilder.toString();
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return StringDecryptor.decryptString(new byte[]{},184);
    }

    private void addOperatorInfo(JSONObject json) {
        try {
            // When the service is missing, getSystemService returns null and no carrier fields are
            // written.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(NativeDecoder.decodeString(new byte[]{},7));

            if (telephonyManager != null) {
                String operatorName = telephonyManager.getNetworkOperatorName();
                // Each carrier value is written only when it is non-empty, so a device without a
                // SIM may have neither field.
                if (!TextUtils.isEmpty(operatorName)) {
                    json.put(NativeDecoder.decodeString(new byte[]{},204), operatorName);
                }
                String operator = telephonyManager.getNetworkOperator();
                if (!TextUtils.isEmpty(operator)) {
                    json.put(NativeDecoder.decodeString(new byte[]{},30), operator);
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Steps run in this order, all on the same params object; a later step that writes a key
     * already present replaces the earlier value.
     */
    public static DeviceInfo create(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo(context);
        JSONObject json = deviceInfo.getParams();

        deviceInfo.addAppInfo(json);
        deviceInfo.addDisplayInfo(json);
        deviceInfo.addLocaleInfo(json);
        deviceInfo.addBuildInfo(json);
        deviceInfo.addDeviceId(json);
        deviceInfo.addOperatorInfo(json);
        deviceInfo.addExtraParams(json);

        return deviceInfo;
    }

    /**
     * Despite the method name, only the network type name from NetworkUtils is stored.
     */
    private void addDeviceId(JSONObject json) {
        try {
            String netType = NetworkUtils.getNetworkTypeName(context);
            json.put(StringDecryptor.decryptString(new byte[]{},40), netType);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    private void addDisplayInfo(JSONObject json) {
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int density = displayMetrics.densityDpi;
            String densityBucket;
            // Only the low, high and xhigh densities get named buckets. Every other value, such as
            // 480 or 160, falls to the default bucket; the raw densityDpi is stored alongside it.
            switch (density) {
                case DisplayMetrics.DENSITY_LOW:
                    densityBucket = StringDecryptor.decryptString(new byte[]{},213);
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    densityBucket = StringDecryptor.decryptString(new byte[]{},208);
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    densityBucket = NativeDecoder.decodeString(new byte[]{},145);
                    break;
                default:
                    densityBucket = NativeDecoder.decodeString(new byte[]{},253);
                    break;
            }

            json.put(NativeDecoder.decodeString(new byte[]{},36), density);
            json.put(NativeDecoder.decodeString(new byte[]{},77), densityBucket);
            // The screen string puts height first, then a decoded separator, then width; for
            // example, 2340 and 1080 give 2340, the separator and 1080.
            json.put(NativeDecoder.decodeString(new byte[]{},157), displayMetrics.heightPixels + NativeDecoder.decodeString(new byte[]{},106) + displayMetrics.widthPixels);
        } catch (Exception e) {
            /* ignore the exception */
        }
    }

    @SuppressLint("MissingPermission")
    private void addAppInfo(JSONObject json) {
        try {
            String packageName = context.getPackageName();
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            ApplicationInfo aInfo = pInfo.applicationInfo;
            if (aInfo != null) {
                // A label is added only when the app declares a label resource; apps that use a
                // plain label string get no label field.
                int stringInt = aInfo.labelRes;
                if (stringInt > 0) {
                    json.put(StringDecryptor.decryptString(new byte[]{},240), context.getString(stringInt));
                }
            }
            // These constants and Build fields are written one after another in one try, so a
            // failure partway leaves only the fields written before it.
            json.put(StringDecryptor.decryptString(new byte[]{},197), 137);
            json.put(NativeDecoder.decodeString(new byte[]{},6), NativeDecoder.decodeString(new byte[]{},120));
            json.put(StringDecryptor.decryptString(new byte[]{},140), StringDecryptor.decryptString(new byte[]{},206));
            json.put(StringDecryptor.decryptString(new byte[]{},190), getOsVersion()); // android系统版本
            json.put(StringDecryptor.decryptString(new byte[]{},120), Build.VERSION.SDK_INT); // android系统SDK
            json.put(StringDecryptor.decryptString(new byte[]{},6), Build.MODEL);
            json.put(NativeDecoder.decodeString(new byte[]{},85), Build.BRAND); // Android 名牌
            json.put(StringDecryptor.decryptString(new byte[]{},59), Build.MANUFACTURER); // Android 生产商
            json.put(StringDecryptor.decryptString(new byte[]{},53), getCpuAbi());
        } catch (Exception e) {
            /* ignore the exception */
        }
    }

    private void addExtraParams(JSONObject json) {
        ReportInfo reportInfo = SdkContext.getCoreManager();
        // No core manager, or no map of parameters from it, means no extra-parameter object is
        // added at all.
        if (reportInfo == null || json == null) {
            return;
        }
        Map<String, Object> extraParams = reportInfo.getParams();
        if (extraParams == null) {
            return;
        }
        try {
            JSONObject customJSONObject = new JSONObject();
            for (String key : extraParams.keySet()) {
                // Empty keys and null values are dropped, and the remaining pairs are nested under
                // one key instead of being merged into params.
                if (!TextUtils.isEmpty(key)) {
                    Object value = extraParams.get(key);
                    if (value != null) {
                        customJSONObject.put(key, value);
                    }
                }
            }
            json.put(NativeDecoder.decodeString(new byte[]{},95), customJSONObject);
        } catch (Exception e) {
            LogUtils.logError(e);
        }
    }

    //===========================公共方法================================

    public JSONObject putUserId(String uid) {
        // A null or empty uid is ignored, and params is returned unchanged.
        try {
            if (!TextUtils.isEmpty(uid)) {
                this.params.put(NativeDecoder.decodeString(new byte[]{},87), uid);
            }

        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return params;

    }

    /**
     * Merges caller data into params and returns params in every path; a null map returns it
     * untouched.
     */
    public JSONObject putParams(@Nullable Map<String, Object> customJsonData) {
        try {
            if (customJsonData == null) {
                return params;
            }
            for (Map.Entry<String, Object> obj : customJsonData.entrySet()) {
                // Keys already in params are kept, so values set by create win over the caller's,
                // and the caller's later duplicates are ignored.
                if (!this.params.has(obj.getKey())) {
                    this.params.put(obj.getKey(), obj.getValue());
                } //不允许重复
            }

            for (String key : intKeys) {
                if (customJsonData.containsKey(key)) {
                    try {
                        int value = Integer.parseInt((String) customJsonData.get(key));
                        this.params.put(key, value);
                    } catch (Exception e) {
                        // ignore set fail
                        this.params.put(key, customJsonData.get(key));
                    }
                }
            }

            // This runs only when the first key is present and the second absent. It casts the
            // stored value to String and parses an int from it. A failed cast or parse jumps to
            // the outer catch, which skips the steps below, but entries already merged stay.
            if (customJsonData.containsKey(NativeDecoder.decodeString(new byte[]{},26)) && !customJsonData.containsKey(StringDecryptor.decryptString(new byte[]{},141))) {
                int src = Integer.parseInt((String) customJsonData.get(NativeDecoder.decodeString(new byte[]{},45)));
                this.params.put(StringDecryptor.decryptString(new byte[]{},136), src);
            }

            // When this key is present, one key is set from the caller's map and another key is
            // removed from params.
            if (customJsonData.containsKey(NativeDecoder.decodeString(new byte[]{},195))) {
                this.params.put(StringDecryptor.decryptString(new byte[]{},180), customJsonData.get(StringDecryptor.decryptString(new byte[]{},237)));
                this.params.remove(StringDecryptor.decryptString(new byte[]{},228));
            }
        } catch (Throwable e) {
        }
        return params;
    }

    /**
     * Unlike putUserId, the category is written even when null or empty; per JSONObject.put, null
     * removes any earlier category.
     */
    public JSONObject putCategory(String category) {
        try {
            params.put(NativeDecoder.decodeString(new byte[]{},199), category);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return params;
    }

    public JSONObject getParams() {
        return params;
    }

    //===========================公共方法================================


}
