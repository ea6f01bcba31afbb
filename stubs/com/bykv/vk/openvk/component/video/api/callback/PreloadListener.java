// Stand-in for the ad SDK's internal PreloadListener (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.callback;

import com.bykv.vk.openvk.component.video.api.model.VideoRequest;

public class PreloadListener {
    public void onPreloadSuccess(VideoRequest videoRequest, int i) {}
    public void onPreloadFailed(VideoRequest videoRequest, int i, String string) {}
}
