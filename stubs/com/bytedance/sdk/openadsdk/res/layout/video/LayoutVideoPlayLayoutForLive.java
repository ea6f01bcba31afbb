// Stand-in for the ad SDK's code-built video play layout (not in the sources): a plain frame.
package com.bytedance.sdk.openadsdk.res.layout.video;

import android.content.Context;
import android.widget.FrameLayout;

public class LayoutVideoPlayLayoutForLive extends FrameLayout {
    public LayoutVideoPlayLayoutForLive(Context context) { super(context); }
}
