// Stand-in for the ad SDK's internal Signer (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.event.api.sign;

import com.bytedance.sdk.component.dispatch.ErrorInfo;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import java.util.List;
import org.json.JSONObject;

public class Signer {
    public ErrorInfo sendBatch(List<CacheItem> list) { return null; }
    public ErrorInfo sendBatch(JSONObject jsonObject) { return null; }
}
