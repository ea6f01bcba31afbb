// Stand-in for the ad SDK's internal v (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.b;

public class v {
    public Object b_2;
    public Object bz;
    public Object ei;
    public Object if__2;
    public Object mp_2;
    public v() {}
    public v(String string) {}
    public void run() {}
}
