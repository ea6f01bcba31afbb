package com.kwad.sdk.report;

import org.json.JSONObject;

import java.util.Map;

/** Stand-in for the report module's host device/app info (not in the sources): what RuleManager.init is given. */
public interface DeviceInfo {
    JSONObject getDeviceJson();

    JSONObject getBaseJson();

    Map<String, String> getRequestHeader();

    String getSdkVersion();

    String getAppId();

    String getReportUrl();

    boolean isRawMode();

    String getAndroidId();

    String getDeviceId();

    String getImei();

    String getOaid();
}
