// Stand-in for the ad SDK's internal cy (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x;

public class cy {
    public Object vf() { return null; }
    public boolean m() { return false; }
    public Object qv() { return null; }
    public boolean s() { return false; }
}
