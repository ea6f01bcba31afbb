package com.kwad.components.ad.feed.monitor;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model FeedPageInfo: the plain fields its JSON parser reads and writes. */
public class FeedPageInfo extends BaseResponseModel {
    public String abParams;
    public int adNum;
    public int callbackType;
    public long convertDuration;
    public int expectedRenderType;
    public String extMsg;
    public long loadDataDuration;
    public int loadStatus;
    public long loadType;
    public java.util.List<Object> materialInfoList;
    public int materialType;
    public String materialUrl;
    public long renderDuration;
    public int renderType;
    public long resourceLoadDuration;
    public int status;
    public int type;

    public static class MaterialInfo extends BaseResponseModel {
        public long creativeId;
        public int materialType;
        public String materialUrl;
    }
}
