// Stand-in for an ad SDK internal not in the sources: keeps an ugeno list's last scroll state.
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

public class ScrollStateTracker {
    private int state;

    public int getState() { return state; }
    public void setState(int v) { state = v; }
}
