// Stand-in for the ad SDK's internal VideoViewCallback (not in the sources): what a video view's controls tell
// the controller.
package com.bykv.vk.openvk.component.video.api.view;

import android.view.View;

public interface VideoViewCallback {
    void onMoreClick(IVideoView videoView, View view);
    void onCloseClick(IVideoView videoView, View view);
    void onBackClick(IVideoView videoView, View view);
    void onSeekStart(IVideoView videoView, int progress);
    void onSurfaceToggle(IVideoView videoView, View view, boolean show, boolean animate);
    void onProgressChanged(IVideoView videoView, int progress, boolean fromUser);
    void onSeekTo(IVideoView videoView, int progress);
    void onPlayPauseClick(IVideoView videoView, View view);
    void onFullScreenClick(IVideoView videoView, View view);
}
