// Stand-in for the ad SDK's internal q (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

public class q {
    public Body x() { return null; }
    public int m() { return 0; }
    public x uv() { return null; }

    /** The response body. */
    public static class Body {
        public byte[] qv() { return null; }
    }
}
