// Stand-in for the ad SDK's reward video manager (not in the sources): only passed along by the built callers.
package com.bytedance.sdk.openadsdk.core.component.reward.playback;

public class RewardVideoManager {
}
