// Stand-in for an ad SDK internal not in the sources: the web page tracker's callback.
package com.bytedance.sdk.openadsdk.monitor;

public class ConfigEntry {
    public void onPageStart() {}
    public void onPageFinish() {}
    public void onPageError() {}
}
