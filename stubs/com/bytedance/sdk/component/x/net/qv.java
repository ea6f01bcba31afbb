// Stand-in for the ad SDK's internal qv (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x.net;

import com.bytedance.sdk.component.x.s.cy;

public class qv<T> {
    public void vf(cy cy) {}
}
