package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model TemplateConfig: the plain fields its JSON parser reads and writes. */
public class TemplateConfig extends BaseResponseModel {
    public String h5Checksum;
    public String h5Url;
    public String h5Version;
}
