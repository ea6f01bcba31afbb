/** Stand-in for an ad SDK internal not in the sources: the live-room deep link's type of an ad (no live SDK here: 0). */
package com.bytedance.sdk.openadsdk.core.live.deeplink;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class LiveDeeplinkUtils {
    public static int getLiveType(AdInfo3 adInfo) { return 0; }
}
