// Stand-in for the ad SDK's internal ThemeStatusBroadcastReceiver (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.theme;

import com.bytedance.sdk.component.adexpress.timeout.Renderer;

public class ThemeStatusBroadcastReceiver {
    public void addListener(Renderer webViewController) {}
}
