// Stand-in for the ad SDK's internal vf_2 (not in the sources): only the members its callers use.
package com.bytedance.adsdk.s.s.m;

import java.util.Deque;

public class vf_2 {
    public int vf(String string, int i, Deque<com.bytedance.adsdk.s.s.s.vf_2> deque) { return 0; }
}
