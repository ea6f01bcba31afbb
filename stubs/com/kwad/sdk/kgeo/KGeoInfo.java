package com.kwad.sdk.kgeo;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model KGeoInfo: the plain fields its JSON parser reads and writes. */
public class KGeoInfo extends BaseResponseModel {
    public double latitude;
    public double longitude;
    public int range;
    public int rate;
}
