// Stand-in for an ad SDK internal not in the sources: the video settings a player and its view are built with;
// no member is read.
package com.bytedance.sdk.openadsdk.core.model;

public class AdConfig {
}
