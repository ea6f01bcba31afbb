// Stand-in for the ad SDK's internal cy (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.vf.vf;

import java.util.Map;

public class cy {
    public boolean vf() { return false; }
    public int m() { return 0; }
    public String qv() { return null; }
    public String s() { return null; }
    public Map<String, String> cy() { return null; }
}
