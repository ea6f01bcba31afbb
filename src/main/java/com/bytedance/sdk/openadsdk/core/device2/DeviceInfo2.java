/*
 * Exposes device, OS, app and locale attributes as separate methods tagged with numeric @ATSMethod
 * ids under the "device_info" service. Most delegate to provider classes; the rest read Build,
 * Locale, TimeZone, SystemClock or Settings directly on each call without caching.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.DisplayUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.ATS;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.AppInfoProvider;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.analytics.DeviceInfoCollector;
import com.bytedance.sdk.openadsdk.core.identity.IdentifierStore;
import com.Oo.o.Oo.NativeDecoder;

import java.text.DecimalFormat;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

import app.common.text.StringDecryptor;

@ATS(single = true, value = "device_info")
public class DeviceInfo2 {
    @ATSMethod(22)
    public String getNetworkType() {
        return AppInfoProvider.getNetworkType();
    }

    @ATSMethod(23)
    public String getAppBuildId() {
        return AppInfoProvider.getAppBuildId();
    }

    @ATSMethod(7)
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @ATSMethod(13)
    public String getTimeZoneName() {
        try {
            // Short, non-daylight display name of the default zone in the default locale (0 is
            // TimeZone.SHORT); any failure is logged and yields an empty string.
            return TimeZone.getDefault().getDisplayName(false, 0);
        } catch (Throwable th) {
            Logger2.e(th);
            return "";
        }
    }

    @ATSMethod(3)
    public int getDensity() {
        return DisplayUtils.getDensity(SdkContext.getContext());
    }

    @ATSMethod(16)
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @ATSMethod(19)
    public String getOaid() {
        return AppInfoProvider.getOaid();
    }

    @ATSMethod(21)
    public String getCachedIdentifier() {
        return IdentifierStore.getCachedIdentifier();
    }

    @ATSMethod(18)
    public String getRomVersion() {
        return AppInfoProvider.getRomVersion();
    }

    @ATSMethod(30)
    public String getCollectedRomVersion() {
        return DeviceInfoCollector.getRomVersion();
    }

    @ATSMethod(29)
    public String getSystemUserAgent() {
        return AdUtils2.getSystemUserAgent();
    }

    @ATSMethod(28)
    public int getDeviceType() {
        return DeviceInfo.getDeviceType(SdkContext.getContext(), false);
    }

    @ATSMethod(27)
    public String getDeviceId() {
        return AppInfoProvider.getDeviceId();
    }

    @ATSMethod(26)
    public String getMacAddress() {
        return AppInfoProvider.getMacAddress();
    }

    @ATSMethod(25)
    public String getBootId() {
        return AppInfoProvider.getBootId();
    }

    @ATSMethod(24)
    public String getKernelVersion() {
        return AppInfoProvider.getKernelVersion();
    }

    @ATSMethod(11)
    public int getOsType() {
        // Constant 1 on every call.
        return 1;
    }

    @ATSMethod(10)
    public String getAppName() {
        return AppInfoProvider.getAppName();
    }

    @ATSMethod(9)
    public String getSdkVersionName() {
        return AppInfoProvider.getSdkVersionName();
    }

    @ATSMethod(20)
    public String getDeviceDescription() {
        return DeviceInfo.getDeviceDescription();
    }

    @ATSMethod(32)
    public String getDensityName() {
        return DeviceInfoCollector.getDensityName(ScreenUtils2.getDensityDpi(SdkContext.getContext()));
    }

    @ATSMethod(31)
    public int getTimeZoneOffset() {
        return DeviceInfoCollector.getTimeZoneOffset();
    }

    @ATSMethod(2)
    public String getOsApiLevel() {
        // API level as decimal text, e.g., 30 becomes "30".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Boot time in seconds since the epoch, formatted as text.
     */
    @ATSMethod(17)
    public String getBootTimeSeconds() {
        // Wall-clock time minus time since boot gives the boot instant; e.g., now at 10,000,000 ms
        // with 4,000,000 ms elapsed gives 6000.0 seconds.
        double currentTimeMillis = ((double) (System.currentTimeMillis() - SystemClock.elapsedRealtime())) / 1000.0d;
        String str = "";
        try {
            // A Formatter with a stored pattern is tried first; if it throws or gives empty text,
            // a DecimalFormat with another stored pattern is used, and if that also throws the
            // result is empty.
            str = new Formatter().format(NativeDecoder.decodeString(new byte[0], 78), new Object[]{Double.valueOf(currentTimeMillis)}).toString();
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(str)) {
            try {
                return new DecimalFormat(StringDecryptor.decryptString(new byte[0], 13)).format(currentTimeMillis);
            } catch (Exception e2) {
                return str;
            }
        } else {
            return str;
        }
    }

    @ATSMethod(12)
    public String getOsVersion() {
        // Concatenation turns a null release string into "null" instead of throwing.
        return "" + Build.VERSION.RELEASE;
    }

    @ATSMethod(15)
    public String getCacheTimeout() {
        return String.valueOf(AdUtils2.getCacheTimeout());
    }

    @ATSMethod(14)
    public String getScaledDeviceKey() {
        // The device key must parse as a long or NumberFormatException propagates; e.g., "3"
        // becomes "3072", and keys above Long.MAX_VALUE / 1024 wrap around.
        return String.valueOf(Long.parseLong(AdUtils2.getDeviceKey()) * 1024);
    }

    @ATSMethod(4)
    public String getSystemBuildInfo() {
        return AppInfoProvider.getSystemBuildInfo();
    }

    @ATSMethod(5)
    public String getGlobalSetting() {
        String string;
        Context context = SdkContext.getContext();
        if (context == null) {
            return "";
        }
        // Settings.Global exists only from API 17; older devices and a null context get an empty
        // string, while an unset setting comes back as null.
        if (Build.VERSION.SDK_INT >= 17) {
            string = Settings.Global.getString(context.getContentResolver(), StringDecryptor.decryptString(new byte[0], 224));
        } else {
            string = "";
        }
        return string;
    }

    @ATSMethod(8)
    public String getDeviceSignature() {
        return DeviceInfo.getDeviceSignature();
    }

    @ATSMethod(1)
    public String getAndroidId() {
        return AppInfoProvider.getAndroidId();
    }
}
