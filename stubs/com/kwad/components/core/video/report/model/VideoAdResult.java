package com.kwad.components.core.video.report.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model VideoAdResult: the plain fields its JSON parser reads and writes. */
public class VideoAdResult extends BaseResponseModel {
    public int code;
    public long creativeId;
    public String extraData;
    public long llsid;
    public String msg;
    public long requestId;
    public String videoUrl;
}
