// Stand-in for an ad SDK internal not in the sources: the mediation manager a native ad answers when none mediates it.
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.mediation.manager.api.bridge.nativead.MediationNativeManager;

public class MediationNativeManagerDefault implements MediationNativeManager {
}
