package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model SplashExtraDataImpl: the plain fields its JSON parser reads and writes. */
public class SplashExtraDataImpl extends BaseResponseModel {
    public boolean disableRotate;
    public boolean disableShake;
    public boolean disableSlide;
}
