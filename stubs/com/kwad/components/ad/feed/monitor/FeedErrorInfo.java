package com.kwad.components.ad.feed.monitor;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model FeedErrorInfo: the plain fields its JSON parser reads and writes. */
public class FeedErrorInfo extends BaseResponseModel {
    public long errorType;
    public long feedType;
    public long materialType;
    public long width;
}
