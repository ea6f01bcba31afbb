// Stand-in for the ad SDK's plugin listener type (not in the sources): a host object that wants plugin news.
package com.bytedance.sdk.openadsdk;

public interface TTPluginListener {
}
