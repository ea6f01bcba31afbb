// Stand-in for the ad SDK's video helpers over the ad model (not in the sources): the ad's primary and
// secondary video and its length, as the ad carries them.
package com.bytedance.sdk.openadsdk.core.config;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;

public class AdVideoInfo {
    public static VideoModel getPrimaryVideo(AdInfo3 ad) {
        return ad == null ? null : ad.getPrimaryVideo();
    }

    public static VideoModel getSecondaryVideo(AdInfo3 ad) {
        return ad == null ? null : ad.getSecondaryVideo();
    }

    /** The ad's video model: the primary video. */
    public static VideoModel getVideoModel(AdInfo3 ad) {
        return getPrimaryVideo(ad);
    }

    /** The video for a display mode: the secondary one for mode 1 when the ad has it, else the primary. */
    public static VideoModel buildVideoInfo(AdInfo3 ad, int mode) {
        VideoModel secondary = getSecondaryVideo(ad);
        return mode == 1 && secondary != null ? secondary : getPrimaryVideo(ad);
    }

    public static double getVideoDurationSeconds(AdInfo3 ad) {
        return ad == null ? 0D : ad.getVideoDurationSeconds();
    }
    /** A video request for the ad's video in the load mode given (the stand-in request carries nothing). */
    public static com.bykv.vk.openvk.component.video.api.model.VideoRequest buildVideoRequest(int mode, AdInfo3 ad) {
        return new com.bykv.vk.openvk.component.video.api.model.VideoRequest();
    }
    public static String getVideoUrl(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) { return null; }
    public static String getPrimaryVideoId(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) { return null; }
    public static boolean isVideoPlayable(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) { return false; }
    public static java.lang.String getVideoLocalPath(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return null; }
    public static java.lang.String getVideoSource(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return null; }
    public static int[] getVideoSize(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return null; }
    public static boolean isPrimaryComplete(AdInfo3 ad) { return false; }
    public static int getVideoWidth(AdInfo3 ad) { return 0; }
    public static int getVideoHeight(AdInfo3 ad) { return 0; }
    public static PlayerSettings getPlayerSettings(AdInfo3 ad) { return new PlayerSettings(); }

    /** The ad's player settings: how often a looping video may replay and how long a play counts. */
    public static class PlayerSettings {
        private double loopLimit;
        private double durationSeconds;
        public double getLoopLimit() { return loopLimit; }
        public double getDurationSeconds() { return durationSeconds; }
    }
}
