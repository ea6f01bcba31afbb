// Stand-in for the ad SDK's internal PreloadManager (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.preload;

import android.content.Context;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bytedance.sdk.component.video.preload.Callback;

public interface PreloadManager {
    void preload(Context context, VideoRequest videoRequest, Callback callback);
}
