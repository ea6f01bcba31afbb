// Stand-in for the ad SDK's internal v (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x;

import com.bytedance.sdk.component.x.m.m_2;

public class v extends m_2 {
    public Object uv() { return null; }
    public void s() {}
    public void m() {}
    public void qv() {}
}
