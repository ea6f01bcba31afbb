package com.kwad.sdk.crash.online.monitor.config;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AppConfig: the plain fields its JSON parser reads and writes. */
public class AppConfig extends BaseResponseModel {
    public String appId;
    public String appName;
    public String appVersion;
    public String channel;
    public String extraInfo;
    public String packageName;
    public String sdkVersion;
}
