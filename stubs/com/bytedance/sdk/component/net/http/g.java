// Stand-in for the ad SDK's internal g (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

public class g {

    public static class vf {
        public g.vf vf(Object object) { return null; }
        public Object vf() { return null; }
    }
}
