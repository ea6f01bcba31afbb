package com.kwad.components.ad.splashscreen.local;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model SplashSkipViewModel: the plain fields its JSON parser reads and writes. */
public class SplashSkipViewModel extends BaseResponseModel {
    public int skipSecond;
}
