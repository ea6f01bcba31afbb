// Stand-in for the ad SDK's internal q (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

public class q {
    public Object x() { return null; }
    public Object m() { return null; }
    public x uv() { return null; }
}
