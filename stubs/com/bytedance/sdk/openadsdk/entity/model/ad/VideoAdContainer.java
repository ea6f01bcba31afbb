// Stand-in for an ad SDK internal not in the sources: a loaded video (draw) ad handed to the video load listener.
package com.bytedance.sdk.openadsdk.entity.model.ad;

public interface VideoAdContainer {
}
