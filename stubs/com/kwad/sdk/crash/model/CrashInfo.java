package com.kwad.sdk.crash.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model CrashInfo: the plain fields its JSON parser reads and writes. */
public class CrashInfo extends BaseResponseModel {
    public int crashType;
    public String deviceBrand;
    public String deviceModel;
    public String exceptionMessage;
    public String exceptionName;
    public String osVersion;
    public int sdkType;
    public String stackTrace;
    public String version;
}
