// Stand-in for the ad SDK's internal cy (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.vf;

public class cy {
    public qv qv() { return null; }
}
