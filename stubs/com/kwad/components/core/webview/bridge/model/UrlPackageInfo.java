package com.kwad.components.core.webview.bridge.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model UrlPackageInfo: the plain fields its JSON parser reads and writes. */
public class UrlPackageInfo extends BaseResponseModel {
    public String packageName;
    public String url;
}
