package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model NativeAdExtraDataImpl: the plain fields its JSON parser reads and writes. */
public class NativeAdExtraDataImpl extends BaseResponseModel {
    public boolean enableShake;
    public int showLiveStatus;
    public int showLiveStyle;
}
