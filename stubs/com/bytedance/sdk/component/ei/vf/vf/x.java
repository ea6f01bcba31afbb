// Stand-in for the ad SDK's internal x (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.vf.vf;

public class x {
    public void vf(Object object) {}
    public void s(String string) {}
    public void vf(String string, byte[] bs) {}
    public void vf(String string, String string2) {}
    public void vf(String string, Object object) {}
    public cy vf() { return null; }
    public void vf(m m) {}
}
