// Stand-in for an ad SDK internal not in the sources: a loaded video (draw) ad of VideoPreloader's draw load.
package com.bytedance.sdk.openadsdk.core.component.preload;

import android.content.Context;

import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.entity.model.ad.VideoAdContainer;

public class VideoAdController implements VideoAdContainer {
    private final AdInfo3 adInfo;

    public VideoAdController(Context context, AdInfo3 adInfo, int sceneType, AdData adData) { this.adInfo = adInfo; }
}
