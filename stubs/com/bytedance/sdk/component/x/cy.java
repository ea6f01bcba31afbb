// Stand-in for the ad SDK's internal cy (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x;

public class cy {
    public String vf() { return null; }
    public boolean m() { return false; }
    public StateListener qv() { return null; }

    /** Hears the request's states. */
    public interface StateListener {
        void vf(int state, Object info);
    }
    public boolean s() { return false; }
}
