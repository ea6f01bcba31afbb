// Stand-in for the ad SDK's internal SSRenderTextureView (not in the sources): a TextureView a video draws on.
package com.bykv.vk.openvk.component.video.api.renderview;

import android.content.Context;
import android.view.TextureView;

public class SSRenderTextureView extends TextureView implements IRenderView {
    public SSRenderTextureView(Context context) { super(context); }
}
