package com.kwad.components.ad.splashscreen.local;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model SplashLocalInfo: the plain fields its JSON parser reads and writes. */
public class SplashLocalInfo extends BaseResponseModel {
    public int intValue;
    public long longValue;
}
