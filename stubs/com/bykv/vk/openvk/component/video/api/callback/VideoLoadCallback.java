// Stand-in for the ad SDK's internal VideoLoadCallback (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.callback;

import com.bykv.vk.openvk.component.video.api.model.VideoRequest;

public class VideoLoadCallback {
    public void onSuccess(VideoRequest videoRequest, int i) {}
    public void onFailure(VideoRequest videoRequest, int i, String string) {}
}
