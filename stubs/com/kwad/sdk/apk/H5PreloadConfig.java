package com.kwad.sdk.apk;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model H5PreloadConfig: the plain fields its JSON parser reads and writes. */
public class H5PreloadConfig extends BaseResponseModel {
    public java.util.List<com.kwad.sdk.apk.ApkInfo> apkInfos;
    public String sceneId;
}
