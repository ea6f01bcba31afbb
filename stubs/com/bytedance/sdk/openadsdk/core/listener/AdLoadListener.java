// Stand-in for the ad SDK's ad-load callback (not in the sources): the ads a load brought, and whether they were
// preloaded.
package com.bytedance.sdk.openadsdk.core.listener;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import java.util.List;

public interface AdLoadListener {
    void onAdsLoaded(boolean success, List<AdInfo3> ads, boolean preloaded);
}
