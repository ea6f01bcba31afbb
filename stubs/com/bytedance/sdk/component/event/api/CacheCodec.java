// Stand-in for the ad SDK's internal CacheCodec (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.event.api;

public class CacheCodec {
    public boolean getExecutor() { return false; }
    public int getAdapterType() { return 0; }
    public boolean isConnected() { return false; }
    public boolean isEnabled() { return false; }
}
