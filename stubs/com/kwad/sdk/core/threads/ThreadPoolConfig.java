package com.kwad.sdk.core.threads;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ThreadPoolConfig: the plain fields its JSON parser reads and writes. */
public class ThreadPoolConfig extends BaseResponseModel {
    public int corePoolSize;
    public long interval;
    public int maxPoolSize;
}
