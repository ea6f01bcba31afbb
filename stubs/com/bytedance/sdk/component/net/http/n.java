// Stand-in for the ad SDK's internal n (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

public class n {
    private g request;
    public n vf(g g) { request = g; return this; }
    /** Runs the request: no network here, so no response. */
    public q vf() { return null; }
}
