// Stand-in for the ad SDK's internal ConfigEntry (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.template.entry;

import com.bytedance.sdk.component.template.callback.EntryFactory;

public class ConfigEntry {
    public RequestInfo getRequestInfo() { return null; }
    /** The entry's request (its url). */
    public static class RequestInfo {
        private String url;
        public String getUrl() { return url; }
    }
    public void setFactory(EntryFactory entryFactory) {}
}
