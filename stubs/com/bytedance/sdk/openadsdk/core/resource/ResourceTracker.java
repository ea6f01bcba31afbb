// Stand-in for an ad SDK internal not in the sources: tracks a page's resource loads.
package com.bytedance.sdk.openadsdk.core.resource;

public class ResourceTracker {
    /** Load counts of one resource type. */
    public static class ResourceStats {
        private String url;
        public String getUrl() { return url; }
        private int successCount;
        public int getSuccessCount() { return successCount; }
        private int failCount;
        public int getFailCount() { return failCount; }
    }
}
