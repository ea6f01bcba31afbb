package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model TachikomaInfo: the plain fields its JSON parser reads and writes. */
public class TachikomaInfo extends BaseResponseModel {
    public int errorCode;
    public String errorMsg;
    public int resultCode;
    public int version;
    public String data;
}
