// Stand-in for an ad SDK internal not in the sources: the e-commerce web view of a native ad (loads nothing here).
package com.bytedance.sdk.openadsdk.core.live;

import android.content.Context;

import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class EcMallWebView extends SSWebView {
    public EcMallWebView(Context context, AdInfo3 adInfo, int scene) { super((Object) context); }
}
