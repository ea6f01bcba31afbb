// Stand-in for an ad SDK internal not in the sources: a loaded feed ad handed to the feed load listener.
package com.bytedance.sdk.openadsdk.entity.model.ad;

public interface AdContainer {
}
