// Stand-in for the ad SDK's internal PreloadManager (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.preload;

import android.content.Context;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;

/** The preloader of video requests; asked under IVideoPreloader's vocabulary, it preloads the model when it is a request. */
public interface PreloadManager extends IVideoPreloader {
    void preload(Context context, VideoRequest videoRequest, Callback callback);

    @Override
    default void preload(Context context, VideoModel videoModel, IVideoPreloader.Callback callback) {
        if (videoModel instanceof VideoRequest) preload(context, (VideoRequest) videoModel, callback);
    }
}
