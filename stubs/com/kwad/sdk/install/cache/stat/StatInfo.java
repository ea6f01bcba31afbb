package com.kwad.sdk.install.cache.stat;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model StatInfo: the plain fields its JSON parser reads and writes. */
public class StatInfo extends BaseResponseModel {
    public long id;
    public int source;
}
