// Stand-in for the ad SDK's internal cy (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x.s;

public class cy {
    public void vf(long l) {}
    public void s(long l) {}
    public void m(long l) {}
}
