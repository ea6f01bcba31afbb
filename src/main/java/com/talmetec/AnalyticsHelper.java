package com.talmetec;

import android.content.Context;

import com.deviceinfo.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import app.promo.host.PromoManager;

/** The Umeng analytics glue: its start, the parameters every event carries, event names it accepts, errors. */
public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    public static void initAnalytics(Context context) {
        UMConfigure.preInit(context, DeviceInfo.getChannel(), DeviceInfo.getDeviceId());
    }

    /** The event's parameters with the device id, channel and version added. */
    public static HashMap buildCommonParams(Map params) {
        HashMap all = params == null ? new HashMap() : new HashMap(params);
        all.put("device_id", DeviceInfo.getDeviceId());
        all.put("channel", DeviceInfo.getChannel());
        all.put("version", DeviceInfo.getAppVersionName());
        return all;
    }

    public static HashMap<String, Object> buildCommonParamsObject(Map params) {
        return new HashMap<String, Object>(buildCommonParams(params));
    }

    /** Umeng event ids take letters, digits and '_' only. */
    public static String keepAllowedChars(String eventName) {
        return eventName == null ? "" : eventName.replaceAll("[^A-Za-z0-9_]", "_");
    }

    public static void reportError(String message) {
        Context context = PromoManager.getInstance().getContext();
        MobclickAgent.onEvent(context, "error_" + keepAllowedChars(String.valueOf(message)));
    }
}
