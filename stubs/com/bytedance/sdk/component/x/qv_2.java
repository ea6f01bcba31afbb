// Stand-in for the ad SDK's internal qv_2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x;

public interface qv_2 {
    com.bytedance.sdk.component.x.net.qv call(cy request);
}
