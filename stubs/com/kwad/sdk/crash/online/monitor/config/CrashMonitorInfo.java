package com.kwad.sdk.crash.online.monitor.config;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model CrashMonitorInfo: the plain fields its JSON parser reads and writes. */
public class CrashMonitorInfo extends BaseResponseModel {
    public com.kwad.sdk.crash.online.monitor.config.MonitorConfig monitorConfig;
}
