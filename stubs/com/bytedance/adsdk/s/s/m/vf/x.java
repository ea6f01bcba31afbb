// Stand-in for the ad SDK's internal x (not in the sources): only the members its callers use.
package com.bytedance.adsdk.s.s.m.vf;

import com.bytedance.adsdk.s.s.s.vf_2;
import java.util.Deque;

public class x {
    public int vf(String string, int i, Deque<vf_2> deque, com.bytedance.adsdk.s.s.m.vf_2 vf_2) { return 0; }
    public char vf(int i, String string) { return 0; }
}
