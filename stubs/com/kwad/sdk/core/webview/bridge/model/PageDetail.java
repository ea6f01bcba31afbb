package com.kwad.sdk.core.webview.bridge.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model PageDetail: the plain fields its JSON parser reads and writes. */
public class PageDetail extends BaseResponseModel {
}
