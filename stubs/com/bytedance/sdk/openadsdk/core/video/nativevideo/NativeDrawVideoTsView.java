// Stand-in for the ad SDK's native video view of a draw (full-screen feed) ad (not in the sources): a plain one.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class NativeDrawVideoTsView extends NativeVideoTsView {
    public NativeDrawVideoTsView(Context context, AdInfo3 adInfo) { super(context); }
}
