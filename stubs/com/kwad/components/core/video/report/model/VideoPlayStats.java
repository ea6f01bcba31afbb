package com.kwad.components.core.video.report.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model VideoPlayStats: the plain fields its JSON parser reads and writes. */
public class VideoPlayStats extends BaseResponseModel {
    public long creativeId;
    public long endTime;
    public String extraData;
    public long llsid;
    public int playCount;
    public long playDuration;
    public long requestId;
    public long startTime;
    public long videoDuration;
    public String videoUrl;
}
