// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.bridge;

public class SizeProvider {
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
}
