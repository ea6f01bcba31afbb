// Stand-in for the ad SDK's native video view (not in the sources): a plain frame the renderer looks for.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeVideoTsView extends FrameLayout {
    public NativeVideoTsView(Context context) { super(context); }
}
