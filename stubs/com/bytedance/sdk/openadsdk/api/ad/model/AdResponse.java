// Stand-in for an ad SDK internal not in the sources: an ad that a loader hands back.
package com.bytedance.sdk.openadsdk.api.ad.model;

public interface AdResponse {
}
