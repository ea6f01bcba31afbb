package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model StatusInfo: the plain fields its JSON parser reads and writes. */
public class StatusInfo extends BaseResponseModel {

    public static class NativeAdRequestInfo extends BaseResponseModel {
        public com.kwad.sdk.core.request.model.StatusInfo.NativeAdStyleControl nativeAdStyleControl;
    }

    public static class NativeAdStyleControl extends BaseResponseModel {
        public boolean enableShake;
    }

    public static class SplashAdInfo extends BaseResponseModel {
        public int dailyShowCount;
        public com.kwad.sdk.core.request.model.StatusInfo.SplashStyleControl splashStyleControl;
    }

    public static class SplashStyleControl extends BaseResponseModel {
        public boolean disableRotate;
        public boolean disableShake;
        public boolean disableSlide;
    }
    public int status;
    public int type;
    public SplashAdInfo splashAdInfo;
    public NativeAdRequestInfo nativeAdRequestInfo;
    public java.util.List<AdRequestParams> adRequestParams;
}
