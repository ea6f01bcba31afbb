// Stand-in for an ad SDK internal not in the sources: maps event tags.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class TagConverter {
    public static int convert(String p0) { return 0; }
}
