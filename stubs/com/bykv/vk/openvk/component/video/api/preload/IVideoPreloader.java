// Stand-in for the ad SDK's internal IVideoPreloader (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.preload;

public class IVideoPreloader {

    public static class Callback {
        public void onCached(com.bykv.vk.openvk.component.video.api.model.VideoModel videoModel, int i) {}
        public void onFailure(com.bykv.vk.openvk.component.video.api.model.VideoModel videoModel, int i, String string) {}
        public void onSuccess(com.bykv.vk.openvk.component.video.api.model.VideoModel videoModel, int i) {}
        public void onSuccess(com.bykv.vk.openvk.component.video.api.preload.IVideoPreloader.Callback.VideoModel videoModel, int i) {}
        public void onFailure(com.bykv.vk.openvk.component.video.api.preload.IVideoPreloader.Callback.VideoModel videoModel, int i, String string) {}

        public static class VideoModel {
        }
    }
}
