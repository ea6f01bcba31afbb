// Stand-in for an ad SDK internal not in the sources: a splash ad's mediation manager.
package com.bytedance.sdk.openadsdk.mediation.manager.bridge.splash.api;

public interface MediationSplashManager {
}
