// Stand-in for the ad SDK's internal vf (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.s;

import com.bytedance.sdk.component.ei.vf.cy;

public class vf {
    public static vf.Builder m(String string) { return null; }

    public static class Builder {
        public cy m() { return null; }
    }
}
