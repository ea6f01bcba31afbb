// Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use.
package com.bytedance.sdk.openadsdk.core.if_;

import com.bytedance.sdk.component.net.http.n;

public class cy {
    public static cy vf() { return new cy(); }

    public cy s() { return this; }

    /** The HTTP client. */
    public n x() { return new n(); }
}
