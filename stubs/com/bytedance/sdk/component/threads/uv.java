// Stand-in for the ad SDK's internal uv (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.threads;

import com.bytedance.sdk.component.x.cache.vf_2;

public class uv {
    public static vf_2 vf() { return null; }
}
