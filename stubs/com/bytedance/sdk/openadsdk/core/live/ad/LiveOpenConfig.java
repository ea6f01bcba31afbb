// Stand-in for an internal class of the ad SDK (its code is not in the sources): the options a live room is preloaded with.
package com.bytedance.sdk.openadsdk.core.live.ad;

public class LiveOpenConfig {
}
