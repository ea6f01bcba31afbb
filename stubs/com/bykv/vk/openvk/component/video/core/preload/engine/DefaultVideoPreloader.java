// Stand-in for the ad SDK's internal DefaultVideoPreloader (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.core.preload.engine;

import com.bykv.vk.openvk.component.video.api.preload.IVideoPreloader;

public class DefaultVideoPreloader implements IVideoPreloader {
}
