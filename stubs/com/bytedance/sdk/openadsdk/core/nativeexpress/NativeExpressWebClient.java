// Stand-in for an ad SDK internal not in the sources: the express ads' web client, an AdWebViewClient.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.widget.webclient.AdWebViewClient;

public class NativeExpressWebClient extends AdWebViewClient {
    public NativeExpressWebClient(Context context, AdModel model, String url) { super(context, model, url); }
}
