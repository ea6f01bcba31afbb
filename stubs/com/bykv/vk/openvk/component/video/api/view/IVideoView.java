// Stand-in for the ad SDK's internal IVideoView (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.view;

public class IVideoView {
    public enum Flag {
        hideCloseBtn, hideBackBtn
    }
}
