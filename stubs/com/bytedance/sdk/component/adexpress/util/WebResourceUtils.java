// Stand-in for the ad SDK's internal WebResourceUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.util;

public class WebResourceUtils {
    public static Object Type;

    public static class Type {
        public Object getType() { return null; }
    }
}
