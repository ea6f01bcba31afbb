// Stand-in for the ad SDK's video click-chain link (not in the sources): takes the click for the playing video; here it never does.
package com.bytedance.sdk.openadsdk.core.webpage.launch;

import com.bytedance.sdk.openadsdk.core.action.handler.click.AdInterceptor;
import com.bytedance.sdk.openadsdk.core.video.controller.VideoController;

import java.util.Map;

public class VideoInterceptor implements AdInterceptor {
    private final VideoController videoController;

    public VideoInterceptor(VideoController videoController) {
        this.videoController = videoController;
    }

    @Override
    public boolean intercept(Map<String, Object> params) {
        return false;
    }
}
