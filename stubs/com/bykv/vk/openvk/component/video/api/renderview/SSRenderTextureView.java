// Stand-in for the ad SDK's internal SSRenderTextureView (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.renderview;

public class SSRenderTextureView {
}
