package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model VideoPlayerStatus: the plain fields its JSON parser reads and writes. */
public class VideoPlayerStatus extends BaseResponseModel {
    public int mVideoPlayerBehavior;
    public int mVideoPlayerType;
}
