package com.kwad.components.ad.splashscreen;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model SplashPreloadManager: the plain fields its JSON parser reads and writes. */
public class SplashPreloadManager extends BaseResponseModel {

    public static class PreLoadItem extends BaseResponseModel {
        public long cacheTime;
        public long expiredTime;
        public int materialType;
        public String preloadId;
    }
}
