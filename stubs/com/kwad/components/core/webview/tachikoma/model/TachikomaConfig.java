package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model TachikomaConfig: the plain fields its JSON parser reads and writes. */
public class TachikomaConfig extends BaseResponseModel {
    public int configValue;
    public int status;
}
