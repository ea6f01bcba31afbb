// Stand-in for an ad SDK internal not in the sources: hears a fetched template's JSON text.
package com.bytedance.sdk.openadsdk.core.ugeno;

public interface JsonCallback {
    void onResult(String json);
}
