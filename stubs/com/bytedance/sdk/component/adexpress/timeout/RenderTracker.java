// Stand-in for the ad SDK's internal render tracker (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.timeout;

public class RenderTracker {
    public void markRenderStart(int renderType) {}
    public void markParseEnd(int renderType) {}
    public void markViewRenderStart(int renderType) {}
    public void setFromCache(boolean fromCache) {}
    public void onLoadStart() {}
    public void onResize() {}
    public void onError(int errorCode, String errorMsg) {}
}
