package com.kwad.components.core.page.style;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model PageStyleInfo: the plain fields its JSON parser reads and writes. */
public class PageStyleInfo extends BaseResponseModel {
    public int adStyle;
    public int pageStyle;
}
