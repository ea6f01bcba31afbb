package com.kwad.components.ad.fullscreen.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model FullscreenInfo: the plain fields its JSON parser reads and writes. */
public class FullscreenInfo extends BaseResponseModel {
    public int intValue;
    public long longValue;
}
