// Stand-in for an ad SDK internal not in the sources: the SDK's loading spinner (a plain progress bar).
package com.bytedance.sdk.openadsdk.widget;

public class TTProgressBar extends android.widget.ProgressBar {
    public TTProgressBar(android.content.Context context) { super(context); }
}
