// Stand-in for the ad SDK's internal qv (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.vf;

public class qv {
    public boolean cy() { return false; }
    public ei g() { return null; }
    public Object fc() { return null; }
}
