// Stand-in for the ad SDK's internal LocalVideoProxy (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.cache.proxy.local;

import com.bykv.vk.openvk.component.video.api.proxy.VideoProxy;

public class LocalVideoProxy extends VideoProxy {
}
