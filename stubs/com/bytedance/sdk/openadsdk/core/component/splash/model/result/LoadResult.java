// Stand-in for an ad SDK internal not in the sources: a splash load's result holder (resource and material).
package com.bytedance.sdk.openadsdk.core.component.splash.model.result;

public class LoadResult<R, M> {
    public void onCacheHit() {}
    public void onFailure(M result) {}
}
