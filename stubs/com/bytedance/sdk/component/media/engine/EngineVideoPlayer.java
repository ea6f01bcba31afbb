// Stand-in for the ad SDK's engine-backed video player (the video engine is not in the sources): a plain player
// that plays nothing.
package com.bytedance.sdk.component.media.engine;

import android.content.Context;

import com.bykv.vk.openvk.component.video.core.player.DefaultVideoPlayer;

public class EngineVideoPlayer extends DefaultVideoPlayer {
    public EngineVideoPlayer(Context context, String tag) { super(tag); }
}
