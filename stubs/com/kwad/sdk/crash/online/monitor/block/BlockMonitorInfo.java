package com.kwad.sdk.crash.online.monitor.block;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model BlockMonitorInfo: the plain fields its JSON parser reads and writes. */
public class BlockMonitorInfo extends BaseResponseModel {
    public String errorMsg;
    public boolean isAnr;
    public boolean isStuck;
    public String threadName;
}
