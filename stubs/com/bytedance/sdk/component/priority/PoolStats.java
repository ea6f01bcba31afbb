// Stand-in for the ad SDK's internal PoolStats (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.priority;

public class PoolStats {
}
