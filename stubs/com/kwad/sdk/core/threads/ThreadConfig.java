package com.kwad.sdk.core.threads;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ThreadConfig: the plain fields its JSON parser reads and writes. */
public class ThreadConfig extends BaseResponseModel {
    public int coreSize;
    public long delay;
    public long interval;
    public int keepAliveSeconds;
    public int maxSize;
    public String name;
    public long period;
    public int priority;
    public int queueSize;
    public int strategy;
    public long timeout;
}
