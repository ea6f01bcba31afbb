// Stand-in for an ad SDK internal not in the sources: one stats report, written out as JSON by the sender.
package com.bytedance.sdk.openadsdk.core.tt.report;

import org.json.JSONObject;

public interface RequestBuilder {
    JSONObject build();
}
