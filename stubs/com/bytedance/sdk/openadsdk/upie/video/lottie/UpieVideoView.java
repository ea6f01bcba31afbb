// Stand-in for the Upie (lottie) video view of the ad SDK (the Upie engine is not in the sources): a plain frame a
// video would draw on.
package com.bytedance.sdk.openadsdk.upie.video.lottie;

import android.content.Context;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.component.video.api.renderview.IRenderView;

public class UpieVideoView extends FrameLayout implements IRenderView {
    public UpieVideoView(Context context) { super(context); }
}
