package com.kwad.sdk.core.adlog.stat;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AdLogConfig: the plain fields its JSON parser reads and writes. */
public class AdLogConfig extends BaseResponseModel {
    public int batchSize;
    public boolean enabled;
    public long flushIntervalMs;
    public boolean isDebug;
    public int maxCacheSize;
    public long timeoutSeconds;
    public int maxRetryCount;
    public int maxQueueSize;
    public boolean discardEnabled;
}
