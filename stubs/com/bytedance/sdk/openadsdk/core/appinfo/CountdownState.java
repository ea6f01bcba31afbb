/** Stand-in for an ad SDK internal not in the sources: the reward page's remaining countdown seconds, shared. */
package com.bytedance.sdk.openadsdk.core.appinfo;

public class CountdownState {
    public static int remainingSeconds;
}
