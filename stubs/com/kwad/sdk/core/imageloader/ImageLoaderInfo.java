package com.kwad.sdk.core.imageloader;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ImageLoaderInfo: the plain fields its JSON parser reads and writes. */
public class ImageLoaderInfo extends BaseResponseModel {
    public double duration;
    public int failedCount;
    public int successCount;
    public int totalCount;
}
