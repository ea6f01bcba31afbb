package com.kwad.sdk.utils.params;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model IndexInfo: the plain fields its JSON parser reads and writes. */
public class IndexInfo extends BaseResponseModel {
    public int currentIndex;
    public int endIndex;
    public int startIndex;
}
