// Stand-in for an ad SDK internal not in the sources: the event code of a reward or full-screen ad.
package com.bytedance.sdk.openadsdk.core.component.reward.video;

public class RewardTypeHelper {
    public static int getType(boolean rewarded) { return rewarded ? 7 : 8; }
}
