// Stand-in for the ad SDK's streaming video player (the video engine is not in the sources): a plain player that
// plays nothing.
package com.bytedance.sdk.component.media.stream;

import android.content.Context;

import com.bykv.vk.openvk.component.video.core.player.DefaultVideoPlayer;

import org.json.JSONObject;

public class StreamVideoPlayer extends DefaultVideoPlayer {
    public StreamVideoPlayer(Context context, boolean valid, double durationSeconds, JSONObject config, Object listener) {
    }
}
