// Stand-in for an ad SDK internal not in the sources: a page (activity) that is told where the click it shows came from.
package com.bytedance.sdk.openadsdk.core.appinfo;

public interface ClickSourceAware {
    void setClickSource(int source);
}
