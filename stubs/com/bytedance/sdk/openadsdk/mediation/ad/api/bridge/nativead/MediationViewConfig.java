// Stand-in for an ad SDK internal not in the sources: the ids of the host layout's logo and media frame views.
package com.bytedance.sdk.openadsdk.mediation.ad.api.bridge.nativead;

public class MediationViewConfig {
    private int adViewId;
    private int frameId;

    public int getAdViewId() { return adViewId; }

    public int getFrameId() { return frameId; }
}
