// Stand-in for an ad SDK internal not in the sources: the mediation manager of a splash ad with no mediation.
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.mediation.manager.bridge.splash.api.MediationSplashManager;

public class MediationSplashManagerDefault implements MediationSplashManager {
}
