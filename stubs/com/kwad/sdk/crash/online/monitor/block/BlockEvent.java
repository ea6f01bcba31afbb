package com.kwad.sdk.crash.online.monitor.block;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model BlockEvent: the plain fields its JSON parser reads and writes. */
public class BlockEvent extends BaseResponseModel {
    public long blockDuration;
    public long blockLoopInterval;
    public long blockTimeThreshold;
    public long calcBlockOverhead;
    public String currentActivity;
    public String processName;
    public java.util.List<com.kwad.sdk.crash.online.monitor.block.BlockEvent.BlockEventInfo> stackTraceSample;

    public static class BlockEventInfo extends BaseResponseModel {
        public long blockDuration;
        public long lastTime;
        public int repeatCount;
        public boolean repeated;
        public String stackTrace;
    }
}
