// Stand-in for an ad SDK internal not in the sources: the mediation manager of a native ad.
package com.bytedance.sdk.openadsdk.mediation.manager.api.bridge.nativead;

public interface MediationNativeManager {
}
