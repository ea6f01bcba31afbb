// Stand-in for the ad SDK's internal render-view type (not in the sources): what a video draws on, a TextureView
// or an UpieVideoView; its callers only test which one it is.
package com.bykv.vk.openvk.component.video.api.renderview;

public interface IRenderView {
}
