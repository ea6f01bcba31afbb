// Stand-in for the ad SDK's internal ContextInfo (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

public class ContextInfo {
    public static From from(android.content.Context p0) { return FROM_INSTANCE; }
    private static final From FROM_INSTANCE = new From();
    /** What from() answers; members as its callers use them. */
    public static class From {
        private String value;
        public String getValue() { return value; }
    }
}
