// Stand-in for an obfuscated ad SDK internal (not in the sources): the ad meta whose op() answers its attached yn bundle.
package com.bytedance.sdk.openadsdk.core.bz;

public class yr {
    private yn op;

    public yn op() { return op; }

    private int qg;
    private int dq;
    private int kc;
    private int un;
    private boolean ze;
    private hp px;
    private com.bytedance.sdk.openadsdk.kk.m.m.s mb;

    public int qg() { return qg; }
    public int dq() { return dq; }
    public int kc() { return kc; }
    public void un(int v) { un = v; }
    public boolean ze() { return ze; }
    public hp px() { return px; }
    public com.bytedance.sdk.openadsdk.kk.m.m.s mb() { return mb; }
}
