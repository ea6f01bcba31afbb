// Stand-in for the ad SDK's internal SurfaceCallback (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.controller;

public interface SurfaceCallback {
}
