// Stand-in for the ad SDK's internal IVideoPreloader (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.preload;

public interface IVideoPreloader {
    /** Preloads the video of the model; the stand-in engine loads nothing and does not call back. */
    default void preload(android.content.Context context, com.bykv.vk.openvk.component.video.api.model.VideoModel videoModel, Callback callback) {}

    /** The preload callback; the engine's second vocabulary (complete / error / status) is joined to it. */
    class Callback extends com.bytedance.sdk.component.video.preload.Callback {
        public void onCached(com.bykv.vk.openvk.component.video.api.model.VideoModel videoModel, int i) {}
        public void onFailure(com.bykv.vk.openvk.component.video.api.model.VideoModel videoModel, int i, String string) {}
        public void onSuccess(com.bykv.vk.openvk.component.video.api.model.VideoModel videoModel, int i) {}

        @Override
        public void onComplete(com.bykv.vk.openvk.component.video.api.model.VideoRequest videoRequest, int i) { onSuccess(videoRequest, i); }

        @Override
        public void onError(com.bykv.vk.openvk.component.video.api.model.VideoRequest videoRequest, int i, String string) { onFailure(videoRequest, i, string); }

        @Override
        public void onStatus(com.bykv.vk.openvk.component.video.api.model.VideoRequest videoRequest, int i) { onCached(videoRequest, i); }
    }
}
