// Stand-in for the ad SDK's internal RenderView (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.renderview;

public class RenderView extends SSRenderTextureView {
}
