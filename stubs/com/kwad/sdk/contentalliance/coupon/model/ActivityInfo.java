package com.kwad.sdk.contentalliance.coupon.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ActivityInfo: the plain fields its JSON parser reads and writes. */
public class ActivityInfo extends BaseResponseModel {
    public int actTypeId;
    public int sceneTypeId;
}
