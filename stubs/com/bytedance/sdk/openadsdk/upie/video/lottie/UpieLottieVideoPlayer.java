// Stand-in for the Upie (lottie) video player of the ad SDK (the Upie engine is not in the sources): a plain
// player that plays nothing.
package com.bytedance.sdk.openadsdk.upie.video.lottie;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.renderview.IRenderView;
import com.bykv.vk.openvk.component.video.core.player.DefaultVideoPlayer;

import org.json.JSONObject;

public class UpieLottieVideoPlayer extends DefaultVideoPlayer {
    public UpieLottieVideoPlayer(IRenderView renderView, JSONObject config, DefaultVideoPlayer player, VideoModel video) {
    }
}
