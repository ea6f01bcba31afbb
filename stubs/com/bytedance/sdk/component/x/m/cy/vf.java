// Stand-in for the ad SDK's internal vf (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x.m.cy;

import com.bytedance.sdk.component.x.cache.vf_2;
import com.bytedance.sdk.component.x.cy;
import com.bytedance.sdk.component.x.net.qv;
import com.bytedance.sdk.component.x.qv_2;

public class vf {
    public qv call(cy cy) { return null; }
    private vf_2 cacheConfig;
    private qv_2 fetcher;
    public vf vf(vf_2 vf_2) { cacheConfig = vf_2; return this; }
    public vf vf(qv_2 qv_2) { fetcher = qv_2; return this; }
    public com.bytedance.sdk.component.x.p vf() { return new com.bytedance.sdk.component.x.p(); }
}
