package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model DeviceInfoHandler: the plain fields its JSON parser reads and writes. */
public class DeviceInfoHandler extends BaseResponseModel {

    public static class DeviceAppInfo extends BaseResponseModel {
        public int apiLevel;
        public String appId;
        public String appName;
        public String appVersion;
        public String brand;
        public int cpuCount;
        public String deviceId;
        public String deviceName;
        public String language;
        public String locale;
        public String manufacturer;
        public String model;
        public int networkType;
        public int osType;
        public String osVersion;
        public int screenHeight;
        public int screenWidth;
        public int sdkType;
        public String timezone;
        public int totalMemory;
        public int totalStorage;
    }
}
