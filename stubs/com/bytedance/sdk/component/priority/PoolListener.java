// Stand-in for the ad SDK's internal PoolListener (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.priority;

public class PoolListener {
    public String transform(String string) { return null; }
}
