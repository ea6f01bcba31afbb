// Stand-in for the ad SDK's internal v (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.b;

public class v {
    public v() {}
    public v(String string) {}
    public void run() {}
}
