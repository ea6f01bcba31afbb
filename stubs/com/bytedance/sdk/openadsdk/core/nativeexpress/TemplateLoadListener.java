// Stand-in for an ad SDK internal not in the sources: told when a template has loaded.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public interface TemplateLoadListener {
    void onLoaded(boolean success);
}
