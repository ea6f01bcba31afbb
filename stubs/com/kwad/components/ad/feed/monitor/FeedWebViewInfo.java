package com.kwad.components.ad.feed.monitor;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model FeedWebViewInfo: the plain fields its JSON parser reads and writes. */
public class FeedWebViewInfo extends BaseResponseModel {
    public long durationMs;
    public String event;
    public String sceneId;
    public int timeType;
    public String url;
}
