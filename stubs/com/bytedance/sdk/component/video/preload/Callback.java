// Stand-in for the ad SDK's internal Callback (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.video.preload;

import com.bykv.vk.openvk.component.video.api.model.VideoRequest;

public class Callback {
    public void onComplete(VideoRequest videoRequest, int i) {}
    public void onError(VideoRequest videoRequest, int i, String string) {}
    public void onStatus(VideoRequest videoRequest, int i) {}
}
