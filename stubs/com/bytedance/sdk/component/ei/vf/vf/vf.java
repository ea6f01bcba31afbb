// Stand-in for the ad SDK's internal event-upload contract (not in the sources): packs a batch of events or one
// JSON payload into a request.
package com.bytedance.sdk.component.ei.vf.vf;

import java.util.List;

import org.json.JSONObject;

public interface vf<T> {
    com.bytedance.sdk.component.ei.s.s.m.vf vf(List<T> list);

    com.bytedance.sdk.component.ei.s.s.m.vf vf(JSONObject json);
}
