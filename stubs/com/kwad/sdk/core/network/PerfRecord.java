package com.kwad.sdk.core.network;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model PerfRecord: the plain fields its JSON parser reads and writes, and the timings NetworkPerfReporter keeps in it (it reads it as a NetworkRequestInfo). */
public class PerfRecord extends NetworkRequestInfo {
    public long startTime;
    public long connectCost;
    public long totalCost;
    public long firstByteCost;
    public long remainCost;
    public long responseCost;
    public long downloadCost;
    public long costTime;
    public long duration;
    public int status;
    public String sessionId;
    public String netType;
    public int recommendAvgLatency;
    public int backupAvgLatency;
    public int otherBestLatency;
    public int businessCode;
    public long callStartTime;
    public long callbackCostTime;
    public long connectCostTime;
    public long connectStartTime;
    public int connectionReused;
    public long dnsCostTime;
    public int dnsHostCount;
    public long dnsStartTime;
    public String errorMessage;
    public int hasData;
    public int httpCode;
    public int networkType;
    public long parseCostTime;
    public int protocolType;
    public long requestCostTime;
    public long requestSize;
    public long requestStartTime;
    public String requestUrl;
    public long responseCostTime;
    public long responseSize;
    public long responseStartTime;
    public int result;
    public int retryCount;
    public long tlsCostTime;
    public long tlsStartTime;
    public long totalCostTime;
    public long waitingResponseTime;
}
