package com.kwad.components.ad.splashscreen.monitor;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model SplashWebMonitorInfo: the plain fields its JSON parser reads and writes. */
public class SplashWebMonitorInfo extends BaseResponseModel {
    public long durationMs;
    public String event;
    public String sceneId;
    public int status;
    public int timeType;
    public String url;
}
