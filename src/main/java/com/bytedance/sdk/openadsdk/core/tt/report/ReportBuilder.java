/*
 * Collects report fields through chained setters and turns them into a JSON object for a request.
 * build reads each field through its getter. It adds most string fields only when they are
 * non-empty and numeric ones only when they are positive, and it adds position and a few SDK and
 * OS values without a check. It then nests a device-info object from buildDeviceInfo. Fields keep
 * their defaults until set: sdkVersion starts as SdkVersion.VERSION and timestamp as the creation
 * time in seconds.
 */
package com.bytedance.sdk.openadsdk.core.tt.report;

import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.AppInfoProvider;
import com.bytedance.sdk.openadsdk.core.ReportManager;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device2.DeviceHelper;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.crash.AppInfoUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * The self-referencing parameter T lets a subclass declared as Sub extends ReportBuilder<Sub>
 * chain setters that return Sub, not the base type.
 */
public class ReportBuilder<T extends ReportBuilder> implements RequestBuilder {

    private String placementId;
    private String networkName;
    private String extra;
    private String appName;
    private String type;
    private String sessionId;
    private String errorCode;
    private int position;
    private String errorMsg;
    private String appId;
    private String sourceName;
    /**
     * No setter exists for this field, so build writes this constant unless it is empty.
     */
    private String sdkVersion = SdkVersion.VERSION;

    /**
     * Holds seconds, not milliseconds, and is fixed when the builder is created rather than when
     * build runs. For example, 1700000000123 ms gives 1700000000.
     */
    private long timestamp = System.currentTimeMillis() / 1000;

    /**
     * Left at 0, the priority is omitted from the output, because build writes it only when it is
     * above zero.
     */
    private int priority = 0;
    private String packageName;

    /**
     * Gathers device and app identifiers into a separate object. All puts share one try, so the
     * first exception skips the remaining entries, and the partly filled object is returned
     * instead of an error.
     */
    private JSONObject buildDeviceInfo() {
        JSONObject deviceInfo = new JSONObject();
        try {
           deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 220), 1);
            // Unlike the other entries, the app id is added by a helper that receives the object
            // itself.
            AppInfoUtils.putAppId(deviceInfo);
            deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 178), DeviceHelper.getDeviceId(false));
            deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 110), AppInfoProvider.getAppChannel());
            deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 67), AppInfoProvider.getAppKey());
            deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 88), Build.MANUFACTURER);
            deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 29), AdUtils2.getAppPackageName());
            deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 249), AdUtils2.getUserAgentOrLoad());
            deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 193), ReportManager.getInstanceLazy().getReportConfig());
            deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 180),DeviceInfo.getIpv4Address());

        } catch (Exception ignored) {

        }
        return deviceInfo;
    }

    /**
     * Uses the raw builder type as T, so setters on this instance return ReportBuilder.
     */
    public static ReportBuilder<ReportBuilder> create() {
        return new ReportBuilder<>();
    }

    public int getPriority() {
        return priority;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getType() {
        return type;
    }

    public String getAppName() {
        return appName;
    }

    public int getPosition() {
        return position;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getAppId() {
        return appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getExtra() {
        return extra;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public JSONObject build() {
        // Each value is read through its getter rather than the field, so a subclass that
        // overrides a getter changes what is written.
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getType())) {
                data.put(StringDecryptor.decryptString(new byte[]{}, 164), getType());
            }

            if (!TextUtils.isEmpty(getSessionId())) {
                data.put(StringDecryptor.decryptString(new byte[]{}, 27), getSessionId());
            }


            if (!TextUtils.isEmpty(getPlacementId())) {
                data.put(NativeDecoder.decodeString(new byte[]{}, 235), getPlacementId());
            }


            if (!TextUtils.isEmpty(getSdkVersion())) {
                data.put(NativeDecoder.decodeString(new byte[]{}, 98), getSdkVersion());
            }

            // When no network name is set, the app version name is written under a different key
            // instead, so the output has one of the two.
            if (!TextUtils.isEmpty(getNetworkName())) {
                data.put(NativeDecoder.decodeString(new byte[]{}, 80), getNetworkName());
            } else {
                data.put(StringDecryptor.decryptString(new byte[]{}, 187), AdUtils2.getAppVersionName());
            }

            // A timestamp of zero or below set through setTimestamp is dropped from the output.
            if (getTimestamp() > 0) {
                data.put(StringDecryptor.decryptString(new byte[]{}, 128), getTimestamp());
            }

            if (getPriority() > 0) {
                data.put(StringDecryptor.decryptString(new byte[]{}, 193), getPriority());
            }

            if (!TextUtils.isEmpty(getErrorMsg())) {
                data.put(NativeDecoder.decodeString(new byte[]{}, 90), getErrorMsg());
            }

            // Written without a check, so an unset position appears as 0.
            data.put(NativeDecoder.decodeString(new byte[]{}, 17), getPosition());

            if (!TextUtils.isEmpty(getSourceName())) {
                data.put(StringDecryptor.decryptString(new byte[]{}, 29), getSourceName());
            }

            if (!TextUtils.isEmpty(getErrorCode())) {
                data.put(NativeDecoder.decodeString(new byte[]{}, 162), getErrorCode());
            }

            if (!TextUtils.isEmpty(getPackageName())) {
                data.put(StringDecryptor.decryptString(new byte[]{}, 58), getPackageName());
            }

            if (!TextUtils.isEmpty(getAppName())) {
                data.put(NativeDecoder.decodeString(new byte[]{}, 234), getAppName());
            }

            if (!TextUtils.isEmpty(getExtra())) {
                data.put(NativeDecoder.decodeString(new byte[]{}, 167), getExtra());
            }

            // The SDK-wide app id from the manager singleton is written on its own key, separately
            // from this builder's appId field below, so both can appear.
            if (!TextUtils.isEmpty(AdSdkManager.getInstance().getAppId())) {
                data.put(NativeDecoder.decodeString(new byte[]{}, 184), AdSdkManager.getInstance().getAppId());
            }

            if (!TextUtils.isEmpty(getAppId())) {
                data.put(NativeDecoder.decodeString(new byte[]{}, 111), getAppId());
            }


            // A fixed key and value pair is added to every report that gets this far.
            data.put(StringDecryptor.decryptString(new byte[]{}, 53), StringDecryptor.decryptString(new byte[]{}, 7));

            data.put(StringDecryptor.decryptString(new byte[]{}, 68), SdkVersion.getVersionName());

            data.put(StringDecryptor.decryptString(new byte[]{}, 79), Build.VERSION.SDK_INT);

            data.put(StringDecryptor.decryptString(new byte[]{}, 68), NetworkUtils.getNetworkType(SdkContext.getContext()));
        } catch (Exception e) {
            // A failure is logged, the object keeps the entries already added, and the device-info
            // step below still runs.
            LogUtils.printException(e);
        }
        // Has its own try that catches Throwable, so even an Error while gathering device data
        // leaves the rest of the report in place.
        try {
            data.put(StringDecryptor.decryptString(new byte[]{}, 75), buildDeviceInfo());
        } catch (Throwable ignored) {

        }
        return data;
    }

    public T setExtra(String extra) {
        this.extra = extra;
        return getThis();
    }

    public T setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return getThis();
    }

    public T setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return getThis();
    }

    public T setPlacementId(String placementId) {
        this.placementId = placementId;
        return getThis();
    }

    public T setAppName(String appName) {
        this.appName = appName;
        return getThis();
    }

    public T setNetworkName(String networkName) {
        this.networkName = networkName;
        return getThis();
    }

    public T setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return getThis();
    }

    public T setAppId(String appId) {
        this.appId = appId;
        return getThis();
    }

    public T setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return getThis();
    }

    /**
     * Unchecked cast, correct only when the runtime class really is T, as with the create factory
     * or a properly declared subclass.
     */
    private T getThis() {
        return ((T) this);
    }

    public T setPosition(int position) {
        this.position = position;
        return getThis();
    }

    public T setType(String type) {
        this.type = type;
        return getThis();
    }

    /**
     * Stores the number as its decimal text, so 3 becomes "3" and build writes it like any string
     * type.
     */
    public T setType(int type) {
        return setType(String.valueOf(type));
    }

    public T setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return getThis();
    }

    public T setPriority(int priority) {
        this.priority = priority;
        return getThis();
    }
}
