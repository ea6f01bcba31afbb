// Stand-in for the ad SDK's internal PreloadTask (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.preload.IVideoPreloader;

public class PreloadTask {

    public static class Listener extends IVideoPreloader.Callback {
    }
}
